package tool.video.mobilenumber.callerscreenid.GPSMAP.clock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The clickable centre of the clock, where the hands meet.
 */
public class ClockCenterPoint extends AppCompatImageView {

    public ClockCenterPoint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Clickable, so it takes taps itself instead of passing them to the views beneath.
        setClickable(true);
    }
}

/*
 * A text view that only passes its context and attributes up to AppCompatTextView, adding no
 * typeface or behaviour of its own.
 */
package tool.video.mobilenumber.callerscreenid.COMPASSMAP.TextViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoLightTextview extends AppCompatTextView {
    public RobotoLightTextview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }
}

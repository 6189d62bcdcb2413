/*
 * A text view that sets its typeface from the bundled asset fonts/roboto_regular.ttf when built,
 * loading the font file again for each instance.
 */
package tool.video.mobilenumber.callerscreenid.COMPASSMAP.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoRegularTextView extends AppCompatTextView {
    public RobotoRegularTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto_regular.ttf"));
    }
}

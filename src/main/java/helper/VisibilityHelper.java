package helper;

import android.content.Context;

/**
 * Tells the compass screen whether its degree and direction texts are shown.
 */
public class VisibilityHelper {

    Context context;

    public VisibilityHelper(Context context) {
        this.context = context;
    }

    /**
     * The texts are always shown.
     */
    public boolean isVisible() {
        // Fixed true, so the compass screen never hides those texts.
        return true;
    }
}

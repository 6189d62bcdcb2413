/*
 * Builds a color filter that uses the tint's color for the drawable's current state, falling back
 * to 0 when no state matches. It returns null when the tint or the mode is null.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintHelper {
    public static PorterDuffColorFilter createColorFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        return new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), 0), tintMode);
    }
}

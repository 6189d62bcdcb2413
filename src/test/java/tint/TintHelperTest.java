/*
 * Robolectric test of TintHelper.createColorFilter, which turns a tint list and a blend mode into
 * a PorterDuffColorFilter for the drawable's current state.
 */
package tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TintHelperTest {

    @Test
    public void filterTakesTintColourForDrawableStateOrIsNullWithoutTintOrMode() {
        // Pressed maps to red; the empty state set matches any state, so it sits last as the blue
        // fallback.
        ColorStateList tint = new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE});
        ColorDrawable drawable = new ColorDrawable();

        // A pressed drawable gets the red entry and an unpressed one the blue fallback, each with
        // the mode passed in.
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN),
                TintHelper.createColorFilter(drawable, tint, PorterDuff.Mode.SRC_IN));
        drawable.setState(new int[0]);
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY),
                TintHelper.createColorFilter(drawable, tint, PorterDuff.Mode.MULTIPLY));

        // A null tint or a null mode must yield no filter.
        assertNull(TintHelper.createColorFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(TintHelper.createColorFilter(drawable, tint, null));
    }
}

/*
 * Robolectric tests for the mobile-number lookup screen. search() types a number, presses search
 * and returns the next started intent, or null when nothing started. shown() joins the operator
 * and circle texts with "/", so blank fields read "/". The tests cover a known number, empty,
 * unknown and short input, and a number written with a country prefix and separators.
 */
package tool.video.mobilenumber.callerscreenid.NumberSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__MapsActivityLoction;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallerTest {

    private static Intent search(Activity_caller screen, String number) {
        ((EditText) screen.findViewById(R.id.et_number)).setText(number);
        screen.findViewById(R.id.btn_search).performClick();
        // This returns null when the click started no activity, which the failure test relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String shown(Activity_caller screen) {
        return ((TextView) screen.findViewById(R.id.tv_operator)).getText() + "/" + ((TextView) screen.findViewById(R.id.tv_circle)).getText();
    }

    @Test
    public void knownNumberShowsOperatorAndOpensMap() {
        Activity_caller screen = Robolectric.buildActivity(Activity_caller.class).setup().get();
        Intent map = search(screen, "9810012345");
        // The lookup fills the operator and circle fields from the number series.
        assertEquals("Airtel/Delhi", shown(screen));
        assertEquals(HGCH__MapsActivityLoction.class.getName(), map.getComponent().getClassName());
        assertEquals("New Delhi", map.getStringExtra("key_city"));
        // The map extras are doubles compared within 1e-6, so small rounding in the stored
        // coordinates still passes.
        assertEquals(28.6139, map.getDoubleExtra("key_lat", 0), 1e-6);
        assertEquals(77.2090, map.getDoubleExtra("key_longi", 0), 1e-6);
        // The PHONE extra carries the number as it was searched.
        assertEquals("9810012345", map.getStringExtra("PHONE"));
    }

    @Test
    public void unknownOrEmptyNumberIsToldAndOpensNothing() {
        Activity_caller screen = Robolectric.buildActivity(Activity_caller.class).setup().get();
        // Empty input starts nothing and shows a prompt to enter a number.
        assertNull(search(screen, ""));
        assertEquals("Please enter a mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(search(screen, "1234567890"));
        assertEquals("Number not found", ShadowToast.getTextOfLatestToast());
        // A failed lookup leaves both fields blank, so shown() returns just "/".
        assertEquals("/", shown(screen));
        // a known series with too few digits is no mobile number
        assertNull(search(screen, "98100"));
        // The third toast comes from the five-digit input; only the count is checked here, giving
        // three toasts from three failed searches.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void countryPrefixAndSeparatorsAreDropped() {
        Activity_caller screen = Robolectric.buildActivity(Activity_caller.class).setup().get();
        // For example, "+91 94440-12345" loses "+91", the space and the hyphen, leaving the ten
        // digits "9444012345".
        Intent map = search(screen, "+91 94440-12345");
        assertEquals("BSNL/Chennai", shown(screen));
        assertEquals("9444012345", map.getStringExtra("PHONE"));
        assertEquals("Chennai", map.getStringExtra("key_city"));
    }
}

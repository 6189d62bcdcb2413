/*
 * Robolectric tests for the clock MainActivity. Its hands show the current time, a click on the
 * centre switches to editing a password time set by dragging the hands, and a GPS fix writes its
 * time to a text view. touch() and setThreeThirty() drive the hands with raw touch events whose
 * coordinates come from each hand's pivot and size, so the activity must be laid out first.
 */
package tool.video.mobilenumber.callerscreenid.GPSMAP.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GpsClockTest {

    /**
     * Builds one event at the current uptime, with equal down and event times and no meta state,
     * and dispatches it straight to the view.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // Drags the hour hand to 3 o'clock (right of the centre) and the minute hand to 30 (below it).
    static void setThreeThirty(MainActivity activity) {
        View hour = activity.hourHand, minute = activity.minuteHand;
        // From the top of the hand at its pivot X to its right edge at pivot height is a quarter
        // turn, 90 degrees, which reads 03.
        touch(hour, MotionEvent.ACTION_DOWN, hour.getPivotX(), 0);
        touch(hour, MotionEvent.ACTION_MOVE, hour.getWidth(), hour.getPivotY());
        touch(hour, MotionEvent.ACTION_UP, hour.getWidth(), hour.getPivotY());
        // From top to bottom at the pivot X is a half turn, which reads 30 minutes.
        touch(minute, MotionEvent.ACTION_DOWN, minute.getPivotX(), 0);
        touch(minute, MotionEvent.ACTION_MOVE, minute.getPivotX(), minute.getHeight());
        assertEquals(90f, hour.getRotation(), 0.01f);
        assertEquals("03", activity.hourText.getText().toString());
        assertEquals("30", activity.minuteText.getText().toString());
    }

    @Test
    public void handsShowTheTimeAndTheCentreSetsAndMatchesThePassword() {
        // Time is sampled before and after setup, so a minute change during setup cannot fail the
        // check; hh is the 12-hour field.
        String before = new SimpleDateFormat("hh:mm").format(new Date());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = activity.hourText.getText() + ":" + activity.minuteText.getText();
        String after = new SimpleDateFormat("hh:mm").format(new Date());
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        // A positive width shows layout ran, which the touch coordinates depend on.
        assertTrue(activity.hourHand.getWidth() > 0);

        // Entering edit mode must hide the second hand and reset the display to 12:00.
        activity.clockCenter.performClick();
        assertTrue(activity.editing);
        assertEquals(View.GONE, activity.secondHand.getVisibility());
        assertEquals("12", activity.hourText.getText().toString());
        assertEquals("00", activity.minuteText.getText().toString());
        setThreeThirty(activity);
        // A second centre click stores the shown time as hhmm, "0330", and leaves edit mode.
        activity.clockCenter.performClick();
        assertEquals("Password set Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("0330", activity.password);
        assertFalse(activity.editing);
        assertEquals(View.VISIBLE, activity.secondHand.getVisibility());

        // A wrong time keeps editing; the stored time matches.
        activity.clockCenter.performClick();
        // This click compares the 12:00 shown on entering edit mode with "0330", so editing stays
        // on.
        activity.clockCenter.performClick();
        assertTrue(activity.editing);
        setThreeThirty(activity);
        activity.clockCenter.performClick();
        assertEquals("Password match Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.editing);
    }

    @Test
    public void aGpsFixWritesItsTimeAndLeavingStopsTheUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location permission and an enabled gps provider let the activity register for
        // updates during setup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService("location");
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled("gps", true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();

        Location fix = new Location("gps");
        // The fix carries only a time; weekText must show it as HH:mm:ss in the default time zone,
        // formatted the same way here.
        fix.setTime(1700000000042L);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(new Date(1700000000042L)), screen.get().weekText.getText().toString());

        // Running the lifecycle through to destroy must leave no location listener registered.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}

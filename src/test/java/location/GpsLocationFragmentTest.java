/*
 * Robolectric tests that GpsLocationFragment registers its location listeners once per view and
 * none without permission. open() enables location and the gps provider on the shadow
 * LocationManager, hosts the fragment in a bare activity and advances the main looper 600 ms. The
 * tests then count listeners on that shadow.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsLocationFragmentTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's LocationManager; all listener counts are read from it.
     */
    ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService("location"));

    // Shows the coordinates page with GPS on and waits for its delayed registration.
    GpsLocationFragment open() {
        locations.setLocationEnabled(true);
        locations.setProviderEnabled("gps", true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GpsLocationFragment fragment = new GpsLocationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return fragment;
    }

    @Test
    public void aRecreatedViewRegistersItsListenersOnlyOnce() {
        // With fine location granted, the fragment is expected to register two listeners.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GpsLocationFragment fragment = open();
        assertEquals(2, locations.getLocationUpdateListeners().size());

        FragmentManager manager = fragment.getParentFragmentManager();
        // Detaching destroys the view and must unregister both; reattaching builds a new view, and
        // after the same 600 ms wait the count must be two again, not four.
        manager.beginTransaction().detach(fragment).commitNow();
        assertEquals(0, locations.getLocationUpdateListeners().size());
        manager.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, locations.getLocationUpdateListeners().size());
    }

    @Test
    public void withoutALocationPermissionTheWaitDialogDoesNotStay() {
        // No permission is granted here, so no listener may register; getLatestDialog must return
        // the wait dialog, or isShowing would throw, and that dialog must not be showing.
        open();
        assertEquals(0, locations.getLocationUpdateListeners().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Checks the two map screens and provides the map helper that other test classes reuse. A test
 * plants location state on the Robolectric location manager or passes intent extras, builds the
 * screen, then fetches the same GoogleMap the screen received to read its markers and camera. The
 * first test also runs the lifecycle through destroy to see that location updates are dropped.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
public class MapsActivitiesTest {

    /** The map the screen's fragment handed to the screen (the stand-in keeps one map per fragment). */
    public static GoogleMap mapOf(AppCompatActivity activity, int fragmentId) {
        // Idling first runs anything the screen's setup posted to the main thread, so the map is
        // read after the screen has configured it.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-slot array, because the lambda cannot assign a local variable.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId))
                .getMapAsync(googleMap -> map[0] = googleMap);
        // Idling again lets a callback posted to the main looper run before the slot is read;
        // without it null could come back.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void currentLocationMapMarksLastKnownFixAtZoom16() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        // The network provider is enabled and given a last known fix before the screen is built,
        // so the screen finds that fix during setup.
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.6139);
        fix.setLongitude(77.209);
        shadow.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        ActivityController<HGCH__MapsActivity> screen = Robolectric.buildActivity(HGCH__MapsActivity.class).setup();
        HGCH__MapsActivity activity = screen.get();
        GoogleMap map = mapOf(activity, R.id.map);
        // Exactly one marker, placed at the fix, with the camera centred on it at zoom 16.
        assertEquals(1, map.getMarkers().size());
        assertEquals(28.6139, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(77.209, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        assertEquals("Current Location", MenuScreensTest.text(activity, R.id.toolbar_titaltext));
        // While shown, the screen keeps exactly one listener registered for updates.
        assertEquals(1, shadow.getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        assertTrue("leaving the map stops its updates", shadow.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void currentLocationWithoutProviderMarksOrigin() {
        HGCH__MapsActivity activity = Robolectric.buildActivity(HGCH__MapsActivity.class).setup().get();
        GoogleMap map = mapOf(activity, R.id.map);
        // With no provider set up and no fix, a marker still appears, at latitude 0.
        assertEquals(0.0, map.getMarkers().get(0).getPosition().latitude, 0);
        activity.findViewById(R.id.img1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cityMapMarksCityAtExtrasWithPhoneAsTitle() {
        // City, coordinates and phone number travel as extras under these keys; the screen reads
        // them at creation, so the intent must go to buildActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HGCH__MapsActivityLoction.class)
                .putExtra("key_city", "Pune").putExtra("key_lat", 18.52).putExtra("key_longi", 73.85)
                .putExtra("PHONE", "9822012345");
        HGCH__MapsActivityLoction activity = Robolectric.buildActivity(HGCH__MapsActivityLoction.class, intent)
                .setup().get();
        // The phone number, not the city, becomes the toolbar title.
        assertEquals("9822012345", MenuScreensTest.text(activity, R.id.toolbarTitle));
        GoogleMap map = mapOf(activity, R.id.showonmap1);
        Marker marker = map.getMarkers().get(0);
        assertEquals("Pune", marker.getTitle());
        // The city marker's info window is already open, and the camera sits on the city at zoom
        // 5, farther out than the zoom 16 of the current-location screen.
        assertTrue(marker.isInfoWindowShown());
        assertEquals(18.52, marker.getPosition().latitude, 1e-9);
        assertEquals(73.85, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(5f, map.getCameraPosition().zoom, 0f);
    }
}

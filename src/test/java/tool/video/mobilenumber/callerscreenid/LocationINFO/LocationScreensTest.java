/*
 * Robolectric tests for the location tool menu and the location-info screen. Each test uses the
 * test application and a shadowed location manager, where location and the network provider are on
 * and both location permissions are granted. open() sets the GPS provider, builds the info screen
 * with a "header" extra and keeps its controller in screen so a test can drive the rest of its
 * lifecycle. sendFix() feeds one location and drains the main looper so the screen's responses run
 * before any assertion. The tests cover menu navigation, filling the fields from a fix, a fix with
 * no address, a late permission grant, the GPS-off prompt and the offline panel.
 */
package tool.video.mobilenumber.callerscreenid.LocationINFO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import location.FixedGeocoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tool.video.mobilenumber.callerscreenid.COMPASSMAP.CompassActivity;
import tool.video.mobilenumber.callerscreenid.FINDADDRESS.HGCH__FindAddressActivity;
import tool.video.mobilenumber.callerscreenid.GPSMAP.clock.MainActivity;
import tool.video.mobilenumber.callerscreenid.NumberSearch.Activity_caller;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.Trueidcaller.HGCH_truecaller_Menu_Activity;
import tool.video.mobilenumber.callerscreenid.mobiletools.HGCH_SettingActivity;
import tool.video.mobilenumber.callerscreenid.weather.HGCH__WeatherActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class LocationScreensTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The string "location" is the Context.LOCATION_SERVICE name, so this is the same manager the
     * screen gets from its context.
     */
    LocationManager locationManager = (LocationManager) app.getSystemService("location");

    @Before
    public void grant() {
        // Both permissions are granted so the screen may register for updates; the late-permission
        // test revokes them again with denyPermissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setLocationEnabled(true);
        // The network provider stays on in every test, and only the gps provider changes per
        // screen through open().
        shadowOf(locationManager).setProviderEnabled("network", true);
    }

    /**
     * The controller is kept so a test can pause, stop and destroy the screen and then check that
     * its listeners were removed.
     */
    ActivityController<HGCH_LocationInfoActivity> screen;

    /**
     * The gps flag is applied before the activity is built so the screen sees it during setup(),
     * which runs create, start and resume. The tests expect the header "none" to show "LIVE
     * LOCATION" and "name" to show "LOCATION".
     */
    HGCH_LocationInfoActivity open(String header, boolean gps) {
        shadowOf(locationManager).setProviderEnabled("gps", gps);
        Intent intent = new Intent(app, HGCH_LocationInfoActivity.class).putExtra("header", header);
        screen = Robolectric.buildActivity(HGCH_LocationInfoActivity.class, intent).setup();
        return screen.get();
    }

    void sendFix() {
        Location fix = new Location("gps");
        fix.setLatitude(21.17);
        fix.setLongitude(72.83);
        // simulateLocation hands the fix to each listener registered with the shadowed manager;
        // the idle() call then runs whatever the screen posts to the main looper in reply.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException; an id missing from
        // the layout ends in NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensEachToolAfterTheAdAndBackCloses() {
        HGCH_LocationPortionActivity menu = Robolectric.buildActivity(HGCH_LocationPortionActivity.class).setup().get();
        // Each row pairs a button id with the activity class it must start.
        Object[][] buttons = {
                {R.id.locationinfo, HGCH_LocationInfoActivity.class}, {R.id.compassstand, CompassActivity.class},
                {R.id.gpsTime, MainActivity.class}, {R.id.findAddress, HGCH__FindAddressActivity.class},
                {R.id.Weather, HGCH__WeatherActivity.class}, {R.id.numberLocattion, Activity_caller.class},
                {R.id.numberLocator, HGCH_truecaller_Menu_Activity.class}, {R.id.mobileTOOLSS, HGCH_SettingActivity.class}};
        for (Object[] button : buttons) {
            // performClick returns true only when a click listener is set, so this also checks
            // that every button is wired.
            assertTrue(menu.findViewById((Integer) button[0]).performClick());
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own click.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
        }
        menu.findViewById(R.id.id_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void liveLocationFillsTheFixAndItsAddress() {
        // This prepares the shadowed geocoder; the assertions below expect its address, city,
        // state and country.
        FixedGeocoder.surat();
        HGCH_LocationInfoActivity activity = open("none", true);
        assertEquals("LIVE LOCATION", text(activity, R.id.header));
        // The waiting dialog is expected to be on screen once 600 ms of main-looper time have
        // passed and before any fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sendFix();

        // The coordinates are shown exactly as given, so 21.17 reads "21.17" with no padding.
        assertEquals("21.17", text(activity, R.id.txt_latitude));
        assertEquals("72.83", text(activity, R.id.txt_longitude));
        assertEquals("Ring Road, Surat", text(activity, R.id.addresscurrent));
        assertEquals("Surat", text(activity, R.id.txt_city));
        assertEquals("Gujarat", text(activity, R.id.txt_state));
        assertEquals("India", text(activity, R.id.txt_country));
        // The dialog must be dismissed once the fix and its address have been shown.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Refresh starts the same screen again and closes this one.
        activity.findViewById(R.id.refresh).performClick();
        // Refresh restarts the same activity class and finishes this instance.
        assertEquals(HGCH_LocationInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // finish() only marks the activity as finishing, so the controller drives it through
        // pause, stop and destroy before the listener check.
        screen.pause().stop().destroy();
        assertTrue("the closed screen stops its updates", shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aFixWithoutAddressShowsTheCoordinatesAndEndsTheWait() {
        // An empty address list makes the geocoder return no match for the fix.
        FixedGeocoder.addresses = new ArrayList<>();
        HGCH_LocationInfoActivity activity = open("none", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        sendFix();
        assertEquals("21.17", text(activity, R.id.txt_latitude));
        // The coordinates still fill in, and the wait ends even though no address was found.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPermissionGrantedAfterTheWaitStartsTheUpdates() {
        // This revokes the grant from the @Before method, so the screen starts without location
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HGCH_LocationInfoActivity activity = open("none", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse("nothing can end the wait, so it is not shown", ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The test calls the permission callback directly, as the system would, with request code
        // 1 and a granted result.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With both gps and network on, two update listeners are expected after the grant.
        assertEquals(2, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void gpsOffAsksToEnableItAndOfflineShowsTheNoNetworkPanel() {
        // gps is off here, so the screen opens with an enable-location prompt.
        HGCH_LocationInfoActivity activity = open("name", false);
        assertEquals("LOCATION", text(activity, R.id.header));
        // The prompt must be an androidx AlertDialog for getButton to reach its positive button.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets the click handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // A null active network makes the device look offline. It is set before the second open()
        // so the new screen sees it during setup.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
        activity = open("none", true);
        // When offline, the scrolling content is hidden and the no-network panel takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.nesScroll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNet).getVisibility());
    }
}

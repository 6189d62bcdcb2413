/*
 * Robolectric tests for CompassActivity with the FixedGeocoder shadow. Before each test, camera
 * and location permissions are granted, GPS is enabled, orientation and magnetic sensors are
 * registered, and bindService for FlashServiceForMotorola is mapped to a created service's binder.
 * The tests push sensor events and a location fix, then read the activity's static views and map
 * fields along with pager and handler state. The marker is static, so it is cleared first to keep
 * an earlier test's marker out.
 */
package tool.video.mobilenumber.callerscreenid.COMPASSMAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.animation.RotateAnimation;

import java.time.Duration;

import location.FixedGeocoder;
import location.GpsLocationFragment;
import location.LocationInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import tool.video.mobilenumber.callerscreenid.COMPASSMAP.services.FlashServiceForMotorola;
import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class CompassTest {

    Application app = RuntimeEnvironment.getApplication();
    ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService("sensor"));
    Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    FlashServiceForMotorola service;
    CompassActivity activity;
    ActivityController<CompassActivity> screen;

    @Before
    public void openWithBoundService() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService("location");
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled("gps", true);
        sensors.addSensor(orientation);
        sensors.addSensor(magnetic);
        service = Robolectric.buildService(FlashServiceForMotorola.class).create().get();
        // Maps bindService for this component to the created service's binder, so the activity
        // connects to that instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlashServiceForMotorola.class), service.onBind(null));
        CompassActivity.marker = null;
        screen = Robolectric.buildActivity(CompassActivity.class).setup();
        activity = screen.get();
        // Runs tasks posted during setup before any test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one orientation reading with the heading in values[0] and returns the degree and
     * direction texts as shown.
     */
    String turnTo(float degrees) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{degrees, 0, 0}).build());
        return CompassActivity.degreeText.getText() + " " + CompassActivity.directionText.getText();
    }

    @Test
    public void readingsTurnTheCompassFillThePagesAndMoveTheMarker() {
        assertTrue(activity.serviceBound);
        // 44.6 rounds to 45, shown with one decimal and NE.
        assertEquals("45.0° NE", turnTo(44.6f));
        assertTrue(CompassActivity.compassImage.getAnimation() instanceof RotateAnimation);

        // Field strength is the vector length, sqrt(30² + 40² + 0²) = 50, shown as "50 ut".
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(new float[]{30, 40, 0}).build());
        assertEquals("50 ut", LocationInfoFragment.emfText.getText().toString());

        FixedGeocoder.surat();
        Location fix = new Location("gps");
        fix.setLatitude(21.17);
        fix.setLongitude(72.83);
        shadowOf((LocationManager) activity.getSystemService("location")).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Coordinates appear with eight decimals, and the place text joins the sub-admin area and
        // country of the FixedGeocoder address.
        assertEquals("21.17000000", GpsLocationFragment.latitudeText.getText().toString());
        assertEquals("72.83000000", GpsLocationFragment.longitudeText.getText().toString());
        assertEquals("Surat District India", LocationInfoFragment.locationText.getText().toString());
        // The same fix must move the single map marker and the camera to that point.
        assertEquals(21.17, CompassActivity.marker.getPosition().latitude, 1e-9);
        assertEquals(1, CompassActivity.googleMap.getMarkers().size());
        assertEquals(72.83, CompassActivity.googleMap.getCameraPosition().target.longitude, 1e-9);

        // The pager moves to its next page every ten seconds.
        assertEquals(0, activity.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Back must unbind the same connection that was bound, finish the activity and remove the
        // pending page turn.
        activity.findViewById(R.id.myback).performClick();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.serviceConnection));
        assertTrue(activity.isFinishing());
        assertFalse(activity.handler.hasCallbacks(activity.pageRotator));
    }

    @Test
    public void aScreenDestroyedWithoutBackStopsTurningItsPages() {
        // Destroying through the lifecycle must also drop the page turn, not only the back button.
        screen.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.pageRotator));
    }

    @Test
    public void directionFollowsTheRoundedHeading() {
        // Headings are rounded first, so 0.4 reads 0 and 89.5 reads 90 before a compass point is
        // picked.
        assertEquals("0.0° N", turnTo(0.4f));
        assertEquals("90.0° E", turnTo(89.5f));
        assertEquals("135.0° SE", turnTo(135f));
        assertEquals("180.0° S", turnTo(180f));
        assertEquals("200.0° SW", turnTo(200f));
        assertEquals("270.0° W", turnTo(270f));
        // Keep this reading just before the 359.6 one, since that case expects the NW it leaves
        // behind.
        assertEquals("300.0° NW", turnTo(300f));
        // 359.6 rounds to 360, which matches no range: the last direction stays.
        assertEquals("360.0° NW", turnTo(359.6f));
    }
}

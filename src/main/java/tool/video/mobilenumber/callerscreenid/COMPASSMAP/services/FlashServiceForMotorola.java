/*
 * Runs as a bound and started service that feeds a compass screen: orientation and magnetic
 * readings, location fixes and a camera preview go into static views held by CompassActivity,
 * GpsLocationFragment and LocationInfoFragment. Clients get the instance through LocalBinder, then
 * call startSensors and startLocationUpdates and later stopSensors and stopLocationUpdates. prefs
 * and prefsEditor are created only in onStartCommand, which also sets the service_started flag in
 * the MyNewFlash preferences; onDestroy clears that flag, and the camera path passes both objects
 * on to CameraHelper. The camera opens when a TextureView surface becomes available, is sized by
 * chooseOptimalSize and is released when that surface is destroyed.
 */
package tool.video.mobilenumber.callerscreenid.COMPASSMAP.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.TextureView;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import tool.video.mobilenumber.callerscreenid.COMPASSMAP.CompassActivity;

import helpers.CameraHelper;
import helpers.LocationHelper;
import location.GpsLocationFragment;
import location.LocationInfoFragment;

public class FlashServiceForMotorola extends Service implements TextureView.SurfaceTextureListener, SensorEventListener, com.google.android.gms.location.LocationListener, LocationListener {

    /**
     * Static, so it is shared by every instance; it stays null until onStartCommand or
     * startLocationUpdates assigns it.
     */
    public static LocationManager locationManager;
    Camera camera;
    Camera.Parameters cameraParameters;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    IBinder binder = new LocalBinder();
    public CameraHelper cameraHelper;
    /**
     * Holds the negated heading the compass image was last rotated to; the next animation starts
     * from it, so rotations chain without jumping.
     */
    private float lastAzimuth = 0f;
    private SensorManager sensorManager;
    /**
     * Exposes this service as a Play services location listener.
     */
    public com.google.android.gms.location.LocationListener callback = this;


    /**
     * Picks a preview size for a view of width by height. The target ratio is height over width,
     * while each size is rated as width over height, so with the 90 degree display rotation a
     * portrait view of 1080 by 1920 (target 1.778) matches a 1920 by 1080 size (1.778). Among
     * sizes within 0.1 of the target, the one whose height is closest to the view height wins; a
     * null list returns null.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height) {
        double aspectTolerance = 0.1;
        double targetRatio = ((double) height) / width;
        if (choices == null) {
            return null;
        }

        // Try to find a size that matches the aspect ratio and the height
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : choices) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aspectTolerance) continue;
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // With no ratio match, the size closest in height wins whatever its shape; an empty
            // list still yields null.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : choices) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }


    public void stopSensors() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }


    /**
     * Registers this service for both sensor types, and onSensorChanged tells the events apart by
     * type; stopSensors removes this listener from every sensor at once.
     */
    @SuppressLint("WrongConstant")
    public void startSensors() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // SENSOR_DELAY_UI is faster than the magnetic field's normal rate and
        // suits the compass animation.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * Coordinates, area and LocationHelper update only when the geocoder returns an address. The
     * map moves with every fix, also when the geocoder has no address or fails.
     */
    public void updateLocation(Location location) {
        double longi = location.getLongitude();
        double lati = location.getLatitude();
        List<Address> addresses;
        // Only IOException from the geocoder is caught; the text fields then keep their old
        // values, but the map below still moves.
        try {

            Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
            // call this to get address
            addresses = geocoder.getFromLocation(lati, longi, 1);

            if (addresses != null && addresses.size() > 0) {
                // Eight fixed decimals with an optional integer digit: 12.3456789 becomes
                // 12.34567890 and 0.5 becomes .50000000.
                DecimalFormat df = new DecimalFormat("#.00000000");

                // The fragment views are static fields that are null while no fragment has set
                // them, so each is written only when present.
                if (GpsLocationFragment.latitudeText != null && GpsLocationFragment.longitudeText != null) {
                    GpsLocationFragment.latitudeText.setText(df.format(lati));
                    GpsLocationFragment.longitudeText.setText(df.format(longi));
                }
                if (LocationInfoFragment.locationText != null) {
                    LocationInfoFragment.locationText.setText(addresses.get(0).getSubAdminArea() + " " + addresses.get(0).getCountryName());
                }
                new LocationHelper(this).onLocationUpdate(lati, longi);
            }
        } catch (IOException ignored) {
        }

        // Centers the map on the fix at zoom level 16.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CompassActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
        // The marker is created once with hue 120, which is green, and is only moved after that,
        // so repeated fixes never stack markers.
        if (CompassActivity.marker == null) {
            CompassActivity.marker = CompassActivity.googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(120.0F)));
        } else {
            CompassActivity.marker.setPosition(latLng);
        }
    }


    /**
     * Registers this service with the GPS and network providers that exist and are enabled, at
     * most every 30 s and only after 2 m of movement. When both are on, updateLocation runs for
     * fixes from each. Without either location permission nothing is registered and no error is
     * raised.
     */
    @SuppressLint("WrongConstant")
    public void startLocationUpdates() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either permission is enough.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000L, 2.0F, this);
            }
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000L, 2.0F, this);
            }
        }
    }


    public void stopLocationUpdates() {
        // Before locationManager is assigned, removeUpdates throws a NullPointerException, which
        // is swallowed here.
        try {
            locationManager.removeUpdates(this);
        } catch (NullPointerException e) {
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Clear the started flag
        try {
            super.onDestroy();
            // prefsEditor exists only after onStartCommand, so for a service that was only bound
            // this write throws and is logged after super.onDestroy has already run.
            prefsEditor.putBoolean("service_started", false);
            prefsEditor.commit();


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor source = event.sensor;
        float[] values = event.values;
        // For orientation events, values[0] is the azimuth in degrees; it is rounded so the exact
        // cardinal checks below can match.
        if (source.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = Math.round(event.values[0]);
            CompassActivity.degreeText.setText(azimuth + "\u00B0");

            // Rotates the dial about its centre from the last angle to minus the heading, so a
            // heading of 45 turns the image to -45 and its north keeps pointing north; fillAfter
            // holds the final angle once the 10 ms animation ends.
            RotateAnimation animation = new RotateAnimation(lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(10);
            animation.setFillAfter(true);
            CompassActivity.compassImage.startAnimation(animation);
            lastAzimuth = -azimuth;
            // Exactly 0, 90, 180 and 270 give a single letter, and values strictly between them
            // give the quadrant, so 200 gives SW. A reading rounded up to 360 matches no branch
            // and leaves the previous text in place.
            if (azimuth == 0) {
                CompassActivity.directionText.setText("N");
            } else if (azimuth == 90) {
                CompassActivity.directionText.setText("E");
            } else if (azimuth == 180) {
                CompassActivity.directionText.setText("S");
            } else if (azimuth == 270) {
                CompassActivity.directionText.setText("W");
            } else if((azimuth>0) && (azimuth<90)){
                CompassActivity.directionText.setText("NE");
            } else if((azimuth>90) && (azimuth<180)){
                CompassActivity.directionText.setText("SE");
            } else if((azimuth>180) && (azimuth<270)){
                CompassActivity.directionText.setText("SW");
            } else if((azimuth>270) && (azimuth<360)){
                CompassActivity.directionText.setText("NW");
            }
        }

        // Orientation events end here; only magnetic events go on.
        if (source.getType() != Sensor.TYPE_MAGNETIC_FIELD) return;
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            // Field strength is the vector length in microtesla, truncated to an int: readings of
            // (30, 0, 40) show as 50 ut.
            int uT = (int) Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
            if (LocationInfoFragment.emfText != null)
                LocationInfoFragment.emfText.setText(String.valueOf(uT) + " ut");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // prefs and prefsEditor are created again on each start command, and the flag is written
        // with a blocking commit.
        prefs = getSharedPreferences("MyNewFlash", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("service_started", true);
        prefsEditor.commit();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Opens the first camera only when none is held. A failed open is swallowed and leaves
        // camera null, so the calls below throw into the catch and no preview starts.
        if (camera == null) {
            try {
                camera = Camera.open(0);
            } catch (Exception e) {
            }

        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            // Rotates the preview 90 degrees for a portrait layout.
            camera.setDisplayOrientation(90);
            cameraParameters = camera.getParameters();
            // A new CameraHelper is built for each surface, sharing this camera, its parameters
            // and the preference objects.
            cameraHelper = new CameraHelper(this, camera, cameraParameters, prefs, prefsEditor);

            Camera.Size size = chooseOptimalSize(cameraParameters.getSupportedPreviewSizes(), width, height);
            cameraParameters.setPreviewSize(size.width, size.height);
            // 100 is the highest JPEG quality.
            cameraParameters.setJpegQuality(100);
            camera.setParameters(cameraParameters);
            camera.startPreview();
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        try {
            // Releasing and nulling the camera lets the next onSurfaceTextureAvailable open it
            // again; returning true tells the TextureView it may release the surface texture.
            camera.stopPreview();
            camera.release();
            camera = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Reuses the parameters read in onSurfaceTextureAvailable, so it relies on that callback
        // having set up the camera first.
        Camera.Size size = chooseOptimalSize(cameraParameters.getSupportedPreviewSizes(), width, height);
        cameraParameters.setPreviewSize(size.width, size.height);
        camera.setParameters(cameraParameters);
        camera.startPreview();


    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Binder handed to clients that bind to this service.
     */
    public class LocalBinder extends Binder {

        /**
         * Returns this service instance to the caller.
         */
        public FlashServiceForMotorola getService() {
            return FlashServiceForMotorola.this;
        }
    }
}

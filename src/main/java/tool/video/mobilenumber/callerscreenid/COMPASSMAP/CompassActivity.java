/*
 * Runs a compass screen that combines a map, an auto-rotating pager, ad views and a bound
 * FlashServiceForMotorola that receives sensor and fused-location updates. onCreate builds the
 * views, starts the pager rotation and records which heading sensor exists; onMapReady builds the
 * location client, and its onConnected creates the LocationRequest. onResume starts and binds the
 * service once camera permission is held. Because binding, client connection and permission
 * results arrive in no fixed order, location updates are requested from several callbacks, each
 * once its own checks pass. onPause stops sensors and updates, and a back press unbinds the
 * service, releases the camera and finishes after an interstitial ad closes.
 */
package tool.video.mobilenumber.callerscreenid.COMPASSMAP;

import adapter.CompassPagerAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import helper.VisibilityHelper;

import java.util.List;

import tool.video.mobilenumber.callerscreenid.COMPASSMAP.services.FlashServiceForMotorola;
import tool.video.mobilenumber.callerscreenid.R;

import util.ServiceUtils;

@SuppressLint ("WrongConstant")
public class CompassActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

   // Static, so it outlives this instance; onBackPressed releases and clears it only when the
   // service is bound.
   public static Camera camera;
  // Set by onMapReady; being static, it stays reachable after the activity is destroyed.
  public static GoogleMap googleMap;

  public static Marker marker;
  // Created in onCreate on the main thread, so pageRotator and its posts run on the main looper.
  Handler handler;
  Intent serviceIntent;
  LocationManager locationManager;
  // Set in onServiceConnected; no method here sets it back to false.
  boolean serviceBound;
  // Created only in onConnected, so it stays null until the location client has connected.
  LocationRequest locationRequest;
  // Cycles the view pager through its pages every ten seconds
  Runnable pageRotator = new Runnable() {
    public void run() {
      // The handler already runs on the main thread, so runOnUiThread executes this at once and
      // the page shown is the index before the increment below.
      runOnUiThread(new Runnable() {
        public void run() {
          viewPager.setCurrentItem(pageIndex);
          pagerAdapter.notifyDataSetChanged();
        }
      });
      // Indexes run 0, 1, … 6 and then wrap to 0: a cycle of seven pages, one every 10 000 ms.
      pageIndex++;
      if (pageIndex > 6)
        pageIndex = 0;
      // Reposts itself; onBackPressed and onDestroy remove it, so rotation continues while paused.
      handler.postDelayed(this, 10000);
    }
  };
  // Request code for the camera permission; a grant starts and binds the service in
  // onRequestPermissionsResult.
  int cameraRequestCode = 999;
  GoogleApiClient googleApiClient;
  ViewPager viewPager;
  CompassPagerAdapter pagerAdapter;

  FlashServiceForMotorola flashService;
  // Compared in onActivityResult; a result with this code is handled there and never passed to the
  // superclass.
  int gpsRequestCode = 888;
  boolean ready = false;

  // Used for the location permission request in onResume; a grant leads to a location-update
  // request.
  int locationRequestCode = 777;
  public VisibilityHelper visibilityHelper;

  // Compared with "default_mode": onResume sets the compass image only in that mode, and
  // onBackPressed resets it to that mode.
  public String mode = "default_mode";
  // Set by the sensor probe in onCreate; of the two flags, only this one decides whether the
  // service's sensors start.
  boolean hasOrientationSensor = false;
  boolean hasMagneticSensor = false;
  int pageIndex = 0;
  int storageRequestCode = 666;
  ImageView backButton;
  public static TextView degreeText;
  public static ImageView compassImage;
  public static TextView directionText;
  // Records whether startSensors was called, so onPause calls stopSensors only to match it.
  boolean sensorsRunning = false;
  // Receives the bindings made in onResume and onRequestPermissionsResult; the same object must be
  // passed to unbindService.
  ServiceConnection serviceConnection = new ServiceConnection() {

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      serviceBound = true;
      // The binder must be a FlashServiceForMotorola.LocalBinder, or this cast throws
      // ClassCastException.
      FlashServiceForMotorola.LocalBinder localBinder = (FlashServiceForMotorola.LocalBinder) iBinder;
      flashService = localBinder.getService();

      if (hasOrientationSensor) {
        flashService.startSensors();
        sensorsRunning = true;
      } else {
        sensorsRunning = false;
      }

      // Updates go to the service's callback, so they can only be requested once
      // bound and the client is connected.
      if (ContextCompat.checkSelfPermission(CompassActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        if (googleApiClient != null && googleApiClient.isConnected()) {
          LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, flashService.callback);
        }
      }
    }

    public void onServiceDisconnected(ComponentName componentName) {
      // Only shows a short toast; serviceBound and flashService keep their values.
      Toast.makeText(CompassActivity.this, "break", Toast.LENGTH_SHORT).show();
    }
  };

  // No-op until onCreate creates the helper. INVISIBLE keeps the text's
  // layout space.
  private void updateTextVisibility() {
    if (visibilityHelper == null) {
      return;
    }
    if (visibilityHelper.isVisible()) {
      degreeText.setVisibility(View.VISIBLE);
      directionText.setVisibility(View.VISIBLE);
      return;
    }
    degreeText.setVisibility(View.INVISIBLE);
    directionText.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }

  @Override
  public boolean onSupportNavigateUp() {
    return super.onSupportNavigateUp();
  }

  @Override
  public void onConnectionSuspended(int cause) {
  }

  // The field is assigned before connect() so that onConnected, which runs later, finds the
  // client; this activity receives both connection and failure callbacks.
  public synchronized void buildGoogleApiClient() {
    GoogleApiClient client = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    googleApiClient = client;
    client.connect();
  }

  public void requestStoragePermission() {
    // Asks only while write access is not granted; the outcome comes back to
    // onRequestPermissionsResult under storageRequestCode.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[] {
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      }, storageRequestCode);
    }
  }

  public void setCompassImage() {
    compassImage.setImageResource(R.drawable.compass);
  }

  @Override
  public void onConnected(Bundle bundle) {
    // With GPS off the request is still built, so later callers get a non-null request, but no
    // updates are requested from here.
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      locationRequest = new LocationRequest();
      // 3 600 000 ms is one hour, used for both the normal and the fastest interval.
      locationRequest.setInterval(3600000L);
      locationRequest.setFastestInterval(3600000L);
      locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
      return;
    }
    locationRequest = new LocationRequest();
    locationRequest.setInterval(3600000L);
    locationRequest.setFastestInterval(3600000L);
    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      // The returned last known location is not kept.
      LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
      // Updates need flashService.callback, so they are requested here only if binding has already
      // finished; otherwise onServiceConnected requests them.
      if (serviceBound) {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, flashService.callback);
        flashService.startLocationUpdates();
      }
    }
  }

  @Override // com.google.android.gms.maps.OnMapReadyCallback
  public void onMapReady(GoogleMap map) {
    googleMap = map;
    map.setMyLocationEnabled(true);
    if (googleMap != null) {
      googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }
    // Below API 23 permissions are granted at install, so the client is built without a runtime
    // check; otherwise only once fine location is granted.
    if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      buildGoogleApiClient();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Updates are requested only when GPS is now on, either location permission is held and the
    // service is bound; otherwise the result is dropped.
    if (requestCode == gpsRequestCode) {
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && serviceBound) {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, flashService.callback);
        return;
      }
      return;
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  public void onBackPressed() {
    if (!mode.equals("default_mode")) {
      mode = "default_mode";
    }
    if (serviceBound) {
      // Errors from stopping updates, unbinding or releasing the camera are swallowed so the ad
      // and finish below still run.
      try {
        if (flashService != null) {
          flashService.stopLocationUpdates();
        }
        unbindService(serviceConnection);
        if (camera != null) {
          camera.release();
          camera = null;
        }
      } catch (Exception ignored) {

      }

    }
    // finish runs only from the close callback, so the activity stays open until the ad library
    // reports the ad closed.
    InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
      @Override
      public void onClosed() {
        finish();
      }
    }, "", AdConfig.backAdType);
    handler.removeCallbacks(pageRotator);
  }

  @SuppressLint("ResourceAsColor")
  public void onClick(View view) {
  }



  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.hgch_activity_compass);
    // The map fragment hands its map to onMapReady, which builds the location client.
    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    View nativeAdContainer = findViewById(R.id.native_container);
    AdConfig.getInstance(this).loadNativeAd((ViewGroup) nativeAdContainer, "262626", "2", AdConfig.nativeAdIds[2], "");
    AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
    visibilityHelper = new VisibilityHelper(this);
    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    pagerAdapter = new CompassPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    handler = new Handler();
    // post runs the rotator on the next pass of the main loop, showing page 0 first; after that it
    // reposts itself.
    handler.post(pageRotator);
    degreeText = (TextView) findViewById(R.id.txtDegree);
    degreeText.setText("180°");
    compassImage = (ImageView) findViewById(R.id.imgCompass);
    directionText = (TextView) findViewById(R.id.txt_direction);
    backButton = (ImageView) findViewById(R.id.myback);
    // The on-screen back arrow takes the same path as the system back key, including unbinding and
    // the ad.
    backButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        onBackPressed();
      }
    });
    // Asked on every creation while the permission is missing.
    requestStoragePermission();
    SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // Orientation wins over magnetic field; with an empty sensor list neither
    // flag is set.
    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
    // The checks do not use i, so with at least one sensor the first pass decides; if neither
    // default sensor exists, i simply walks to the end of the list with the same result each time.
    int i = 0;
    while (true) {
      if (i >= sensors.size()) {
        break;
      } else if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
        hasOrientationSensor = true;
        break;
      } else if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
        hasMagneticSensor = true;
        break;
      } else {
        i++;
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Without this the handler would keep reposting pageRotator after destruction and keep
    // touching this activity's pager.
    handler.removeCallbacks(pageRotator);
    // A back press has already unbound the service before the screen finishes.
    if (serviceBound && !isFinishing()) {
      unbindService(serviceConnection);
    }
  }

  public void onPause() {
    super.onPause();
    if (serviceBound) {
      if (sensorsRunning) {
        flashService.stopSensors();
      }
      if (flashService != null) {
        flashService.stopLocationUpdates();
      }
      if (googleApiClient != null && googleApiClient.isConnected()) {
        // Removal matches the requestLocationUpdates calls, which all pass flashService.callback;
        // a disconnected client is skipped.
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, flashService.callback);
      }
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // grantResults is empty when the request was interrupted, so the length is checked first;
    // either fine or coarse location then counts as granted.
    if (requestCode == locationRequestCode && grantResults.length > 0) {

      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        if (googleApiClient != null && serviceBound) {
          LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, flashService.callback);
        }
      }
    }
    // Reached only when storage was denied and no location permission is held; the rationale
    // query's return value is discarded.
    if (requestCode == storageRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    // A granted camera permission starts the service unless it is already running, then binds;
    // onServiceConnected continues the setup.
    if (requestCode == cameraRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if (!new ServiceUtils(this).isServiceRunning(FlashServiceForMotorola.class)) {
        startService(serviceIntent);
      }
      // BIND_AUTO_CREATE creates the service if needed for as long as the binding exists.
      bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  protected void onResume() {
    super.onResume();

    InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    // Rebuilt on each resume; the camera-permission path in onRequestPermissionsResult reuses it,
    // so that path depends on this assignment having run.
    serviceIntent = new Intent(this, FlashServiceForMotorola.class);
    // Below API 23 camera permission is granted at install, so the service starts and binds
    // directly; newer versions wait for the camera permission result when it is missing.
    if (Build.VERSION.SDK_INT < 23) {
      if (!new ServiceUtils(this).isServiceRunning(FlashServiceForMotorola.class)) {
        startService(serviceIntent);
      }
      // startService keeps the service running apart from the binding; bindService then delivers
      // the binder to serviceConnection later, on the main thread.
      bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[] {
          Manifest.permission.CAMERA
      }, cameraRequestCode);
    } else {
      if (!new ServiceUtils(this).isServiceRunning(FlashServiceForMotorola.class)) {
        startService(serviceIntent);
      }
      bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    // Text visibility is refreshed from the helper on every resume.
    updateTextVisibility();
    if (mode.equalsIgnoreCase("default_mode")) {
      setCompassImage();
    }

    // Only fine location is requested when neither permission is held. With either one held, setup
    // continues here only if the service is already bound; on a first resume binding has not
    // finished, so onServiceConnected does this work instead.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION
      }, locationRequestCode);
    } else if (serviceBound) {
      if (hasOrientationSensor) {
        flashService.startSensors();
        sensorsRunning = true;
      } else {
        sensorsRunning = false;
      }
      // Fine location and a connected client are both required here, matching the check in
      // onServiceConnected.
      if (googleApiClient != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && googleApiClient.isConnected()) {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, flashService.callback);
      }
    }
  }
}

/*
 * Shows the device's current coordinates together with a reverse-geocoded address, city, state and
 * country. onCreate binds the views, asks for fine-location permission and, when a network is
 * connected, calls startLocationFetch. That method either opens the enable-GPS dialog or, 500 ms
 * later, shows a progress dialog and registers LocationUpdateListener instances for the network
 * and GPS providers. Each update writes the coordinates, runs Geocoder lookups, fills the text
 * views and dismisses the dialog. Listeners add themselves to a shared list so onDestroy can
 * unregister them, and a permission grant restarts the fetch.
 */
package tool.video.mobilenumber.callerscreenid.LocationINFO;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH_LocationInfoActivity extends AppCompatActivity {

    TextView addressText;
    Geocoder geocoder;
    LinearLayout contentLayout;
    LinearLayout noNetLayout;
    TextView headerText;
    TextView marqueeTextOne;
    TextView marqueeTextTwo;
    /**
     * Result of the first lookup in onLocationChanged, replaced on every update.
     */
    List<Address> addresses;
    /**
     * Boxed coordinates, null until the first update arrives; onLocationChanged sets them before
     * either lookup reads them.
     */
    Double latitude;
    Double longitude;
    ImageView backButton;
    ImageView refreshButton;
    LocationManager locationManager;
    String postalCode;
    ProgressDialog progressDialog;
    String countryName;
    private TextView cityText;
    private TextView countryText;
    private TextView latitudeText;
    private TextView longitudeText;
    private TextView stateText;
    /**
     * This field and the address parts around it keep the values from the last successful lookup,
     * so a failed lookup leaves the previous values in place, or null before any success.
     */
    String address;
    String adminArea;
    String featureName;
    String locality;
    // Every listener this screen registers, so that onDestroy can remove them.
    final List<LocationListener> listeners = new ArrayList<>();

    /**
     * The dialog cannot be cancelled by back or an outside tap. "Yes" opens the system location
     * settings and, 500 ms later, runs the same progress-and-register steps as startLocationFetch
     * without checking again whether GPS is on. "No" only closes the dialog, so no updates are
     * requested until refresh or a permission grant.
     */
    private void showEnableGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        HGCH_LocationInfoActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        // Created inside a click callback on the main thread, so the runnable also
                        // runs on the main looper.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                HGCH_LocationInfoActivity.this.progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
                                HGCH_LocationInfoActivity.this.progressDialog.setCanceledOnTouchOutside(false);
                                HGCH_LocationInfoActivity.this.progressDialog.setCancelable(false);
                                HGCH_LocationInfoActivity.this.progressDialog.show();
                                // Either fine or coarse permission is enough to request updates from both
                                // providers.
                                if (HGCH_LocationInfoActivity.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || HGCH_LocationInfoActivity.this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    // Each call registers a new listener with a 1000 ms minimum
                                    // interval and a 10 m minimum distance; onDestroy removes
                                    // them.
                                    HGCH_LocationInfoActivity.this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10.0f, new LocationUpdateListener());
                                    HGCH_LocationInfoActivity.this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10.0f, new LocationUpdateListener());
                                } else {
                                    // Without this the non-cancelable dialog would stay up with
                                    // nothing to dismiss it.
                                    HGCH_LocationInfoActivity.this.progressDialog.dismiss();
                                }
                            }
                        }, 500);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Caches the five result views that onLocationChanged writes. It must run after
     * setContentView, or findViewById finds nothing.
     */
    private void bindViews() {
        this.latitudeText = (TextView) findViewById(R.id.txt_latitude);
        this.longitudeText = (TextView) findViewById(R.id.txt_longitude);
        this.cityText = (TextView) findViewById(R.id.txt_city);
        this.stateText = (TextView) findViewById(R.id.txt_state);
        this.countryText = (TextView) findViewById(R.id.txt_country);
    }

    /**
     * Returns true only when an active network exists and reports connected. onCreate and
     * onRequestPermissionsResult both need this before fetching.
     */
    private boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * The try covers only the provider check and the posting. The runnable runs 500 ms later,
     * outside it, so anything thrown there is not caught here.
     */
    private void startLocationFetch() {
        try {
            if (((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        HGCH_LocationInfoActivity.this.progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
                        HGCH_LocationInfoActivity.this.progressDialog.setCanceledOnTouchOutside(false);
                        HGCH_LocationInfoActivity.this.progressDialog.setCancelable(false);
                        HGCH_LocationInfoActivity.this.progressDialog.show();
                        if (HGCH_LocationInfoActivity.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || HGCH_LocationInfoActivity.this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Each run adds two listeners. If both onCreate and a permission grant
                            // reach this point, four listeners are registered, and onDestroy
                            // removes all of them.
                            HGCH_LocationInfoActivity.this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10.0f, new LocationUpdateListener());
                            HGCH_LocationInfoActivity.this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10.0f, new LocationUpdateListener());
                        } else {
                            // No updates can come to dismiss it until the permission is granted.
                            HGCH_LocationInfoActivity.this.progressDialog.dismiss();
                        }
                    }
                }, 500);
            } else {
                showEnableGpsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super. The screen finishes, and the progress dialog is dismissed, only when
     * the back interstitial reports it was closed.
     */
    public void onBackPressed() {
        InterstitialManager.getInstance(HGCH_LocationInfoActivity.this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                HGCH_LocationInfoActivity.this.finish();
                progressDialog.dismiss();
            }
        }, "", AdConfig.backAdType);

    }

    /**
     * The order matters: the window flags come before setContentView, the views are bound before
     * any listener writes them, and the progress dialog and locationManager exist before
     * startLocationFetch posts its runnable.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_location_info);
        AdConfig.getInstance(HGCH_LocationInfoActivity.this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1", AdConfig.adUnitIds[1], "");

        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        bindViews();
        this.addressText = (TextView) findViewById(R.id.addresscurrent);
        this.backButton = (ImageView) findViewById(R.id.id_back);
        this.contentLayout = (LinearLayout) findViewById(R.id.nesScroll);
        this.refreshButton = (ImageView) findViewById(R.id.refresh);
        this.noNetLayout = (LinearLayout) findViewById(R.id.noNet);
        this.headerText = (TextView) findViewById(R.id.header);
        this.marqueeTextOne = (TextView) findViewById(R.id.dsww);
        this.marqueeTextTwo = (TextView) findViewById(R.id.knknm);
        this.marqueeTextOne.setSelected(true);
        this.marqueeTextTwo.setSelected(true);
        // The "header" extra is required, since a missing extra gives null and equals throws. Only
        // "name" gives "LOCATION"; for example, the menu screen sends "none", which shows "LIVE
        // LOCATION".
        if (getIntent().getStringExtra("header").equals("name")) {
            this.headerText.setText("LOCATION");
        } else {
            this.headerText.setText("LIVE LOCATION");
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HGCH_LocationInfoActivity.this.onBackPressed();
            }
        });
        // The delayed runnables, the listeners and onBackPressed all use this dialog, so it is
        // created before startLocationFetch.
        this.progressDialog = new ProgressDialog(this);
        // If permission is not yet granted when the runnable runs, no updates are registered;
        // onRequestPermissionsResult starts the fetch once it is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        // onDestroy also uses this manager to remove the listeners.
        this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isNetworkConnected()) {
            startLocationFetch();
        } else {
            // Offline, the content is hidden and the
            // no-network panel is shown.
            this.contentLayout.setVisibility(View.GONE);
            this.noNetLayout.setVisibility(View.VISIBLE);
        }
        // Assigned after startLocationFetch, but still before any update arrives. Listeners are
        // registered 500 ms later on the main looper, and updates are delivered there too.
        this.geocoder = new Geocoder(this, Locale.getDefault());
        // Restart this screen without animation to fetch the location again
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reusing the current intent carries the "header" extra over, so the restarted
                // screen keeps the same title.
                Intent intent = HGCH_LocationInfoActivity.this.getIntent();
                // Calling it around both startActivity and finish suppresses the open and close
                // animations.
                HGCH_LocationInfoActivity.this.overridePendingTransition(0, 0);
                HGCH_LocationInfoActivity.this.startActivity(intent);
                HGCH_LocationInfoActivity.this.overridePendingTransition(0, 0);
                HGCH_LocationInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in onCreate, and 0 is PERMISSION_GRANTED. Only
        // one permission was asked for, so index 0 is fine location. An empty result, as for an
        // interrupted request, is ignored.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0 && isNetworkConnected()) {
            startLocationFetch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every listener created on this screen, whichever provider it was registered for.
        for (LocationListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
    }

    protected void onResume() {
        super.onResume();
        // Preloads the interstitial that onBackPressed shows, on every resume.
        InterstitialManager.getInstance(HGCH_LocationInfoActivity.this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");

    }

    /**
     * The constructor adds the instance to listeners, so any listener created is tracked even if
     * its registration then throws.
     */
    private class LocationUpdateListener implements LocationListener {
        private LocationUpdateListener() {
            listeners.add(this);
        }

        /**
         * Runs on the main thread for each update from either provider. The coordinates are
         * written before the lookups, so the latitude and longitude views update even when
         * geocoding fails.
         */
        public void onLocationChanged(Location location) {
            HGCH_LocationInfoActivity.this.latitude = location.getLatitude();
            HGCH_LocationInfoActivity.this.longitude = location.getLongitude();
            HGCH_LocationInfoActivity.this.latitudeText.setText("" + HGCH_LocationInfoActivity.this.latitude);
            HGCH_LocationInfoActivity.this.longitudeText.setText("" + HGCH_LocationInfoActivity.this.longitude);
            try {
                // Only one result is requested; an empty list makes get(0) throw
                // IndexOutOfBoundsException, which is handled like a failed lookup.
                HGCH_LocationInfoActivity.this.addresses = HGCH_LocationInfoActivity.this.geocoder.getFromLocation(HGCH_LocationInfoActivity.this.latitude.doubleValue(), HGCH_LocationInfoActivity.this.longitude.doubleValue(), 1);
                HGCH_LocationInfoActivity.this.address = HGCH_LocationInfoActivity.this.addresses.get(0).getAddressLine(0);
                HGCH_LocationInfoActivity.this.locality = HGCH_LocationInfoActivity.this.addresses.get(0).getLocality();
                HGCH_LocationInfoActivity.this.adminArea = HGCH_LocationInfoActivity.this.addresses.get(0).getAdminArea();
                HGCH_LocationInfoActivity.this.countryName = HGCH_LocationInfoActivity.this.addresses.get(0).getCountryName();
                HGCH_LocationInfoActivity.this.postalCode = HGCH_LocationInfoActivity.this.addresses.get(0).getPostalCode();
                HGCH_LocationInfoActivity.this.featureName = HGCH_LocationInfoActivity.this.addresses.get(0).getFeatureName();
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Runs after both success and failure, so it shows the newest address or one kept from
            // an earlier update.
            HGCH_LocationInfoActivity.this.addressText.setText(HGCH_LocationInfoActivity.this.address);
            try {
                // The second lookup fills city, state and country separately; the progress dialog
                // is dismissed whether or not this lookup succeeds.
                List<Address> addresses = new Geocoder(HGCH_LocationInfoActivity.this, Locale.getDefault()).getFromLocation(HGCH_LocationInfoActivity.this.latitude.doubleValue(), HGCH_LocationInfoActivity.this.longitude.doubleValue(), 1);
                String country = addresses.get(0).getCountryName();
                String state = addresses.get(0).getAdminArea();
                HGCH_LocationInfoActivity.this.cityText.setText(addresses.get(0).getLocality());
                HGCH_LocationInfoActivity.this.stateText.setText(state);
                HGCH_LocationInfoActivity.this.countryText.setText(country);
                HGCH_LocationInfoActivity.this.progressDialog.dismiss();
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
                HGCH_LocationInfoActivity.this.progressDialog.dismiss();
            }
        }

        /**
         * Left empty so that status and provider changes neither alter the views nor dismiss the
         * dialog.
         */
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        public void onProviderEnabled(String s) {
        }

        public void onProviderDisabled(String s) {
        }
    }
}

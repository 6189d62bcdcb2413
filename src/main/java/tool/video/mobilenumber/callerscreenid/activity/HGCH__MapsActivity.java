/*
 * Shows the device's current position on a map with a marker and the camera zoomed to street
 * scale. onCreate sets a full-screen layout and asks the SupportMapFragment for its map
 * asynchronously; when onMapReady fires it creates a LocationService, reads its latitude and
 * longitude, and places the marker. The locator is kept in a field so onDestroy can detach it from
 * its location manager; it stays null if the map never became ready, which the null check covers.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH__MapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    private ImageView back;
    private LocationService locator;
    private double latitude;
    private double longitude;
    private GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Latitude and longitude are copied out of the locator once here; this class adds no
        // further markers afterwards.
        this.locator = new LocationService(this);
        System.out.println("<<<<mlocation is " + this.locator);
        this.latitude = this.locator.getLatitude();
        this.longitude = this.locator.getLongitude();
        LatLng latLng = new LatLng(this.latitude, this.longitude);
        System.out.println("latlong print in one time" + latLng);
        this.map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_baseline_location_on_24)).position(latLng));
        // The second moveCamera overrides the first, leaving the camera centred on the same point
        // at zoom 16, roughly street level.
        this.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        this.map.getUiSettings();
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.latitude, this.longitude), 16.0f));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The locator registered itself for updates when the map was ready.
        if (this.locator != null) {
            this.locator.locationManager.removeUpdates(this.locator);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which is why these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_maps);
        TextView textView = (TextView) findViewById(R.id.toolbar_titaltext);
        ImageView backButton = (ImageView) findViewById(R.id.img1);
        this.back = backButton;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textView.setText("Current Location");
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item finishes the activity, and the event still goes on to the superclass
        // handler.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

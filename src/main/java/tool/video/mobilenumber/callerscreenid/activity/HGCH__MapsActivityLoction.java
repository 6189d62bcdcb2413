/*
 * Shows a place passed in by the launching intent on a map: onCreate reads a city name, latitude,
 * longitude and phone number from the extras into fields, and onMapReady later draws a single
 * titled marker there at country scale. The phone number, not the city, becomes the toolbar title,
 * while the city labels the marker.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.content.Intent;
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

public class HGCH__MapsActivityLoction extends AppCompatActivity implements OnMapReadyCallback {
    private ImageView back;
    private String city;
    private double latitude;
    private double longitude;
    private GoogleMap map;
    private String phone;
    private TextView titleText;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // clear() removes any earlier markers, so the map holds only the one added next.
        googleMap.clear();
        LatLng latLng = new LatLng(this.latitude, this.longitude);
        // The marker is titled with the city and its info window opened at once, so the name shows
        // without a tap.
        this.map.addMarker(
                new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_baseline_location_on_24))
                        .title(this.city))
                .showInfoWindow();
        this.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        this.map.getUiSettings();
        // This moveCamera replaces the one above; zoom 5 frames a wide region around the point
        // rather than a street.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.latitude, this.longitude), 5.0f));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__showonmap);
        this.titleText = (TextView) findViewById(R.id.toolbarTitle);
        ImageView backButton = (ImageView) findViewById(R.id.img1);
        this.back = backButton;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.showonmap1)).getMapAsync(this);
        // getExtras() returns null when the intent has no extras, which would throw here, so a
        // launcher must supply them; a missing key_lat or key_longi reads as 0.0 and a missing
        // key_city as null.
        Intent intent = getIntent();
        String cityName = intent.getExtras().getString("key_city");
        double lat = intent.getExtras().getDouble("key_lat");
        double longi = intent.getExtras().getDouble("key_longi");
        String phoneNumber = intent.getStringExtra("PHONE");
        this.phone = phoneNumber;
        this.city = cityName;
        this.latitude = lat;
        this.longitude = longi;
        this.titleText.setText(phoneNumber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

/*
 * Shows a map with the traffic layer on and, once fine location is granted, the my-location layer.
 * Control runs from onCreate through getMapAsync to onMapReady and enableMyLocation, which either
 * turns the layer on or asks for permission; the answer comes back to onRequestPermissionsResult,
 * which retries or records a denial. The denial dialog waits for onResumeFragments, when the
 * fragment manager can show it.
 */
package tool.video.mobilenumber.callerscreenid.trafficData;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Map with the traffic layer; the my-location layer is turned on once location permission is
 * granted, asked for through PermissionHelper.
 */
public class TrafficFinder extends AppCompatActivity implements OnMapReadyCallback {
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private GoogleMap map;
    // Set when the request is denied; the denied dialog is shown once the fragments resume.
    private boolean permissionDenied = false;

    private void enableMyLocation() {
        // Until onMapReady there is no map to change, and onMapReady calls this method again.
        if (map == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // setMyLocationEnabled needs the permission at run time, so it is called only after
            // the check passes.
            map.setMyLocationEnabled(true);
        } else {
            PermissionHelper.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.setTrafficEnabled(true);
        enableMyLocation();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_traffic_finder);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass call above.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }
        if (PermissionHelper.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
            enableMyLocation();
        } else {
            permissionDenied = true;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared after showing, so each denial shows the dialog once rather than on
        // every resume.
        if (permissionDenied) {
            PermissionHelper.PermissionDeniedDialog.newInstance(true).show(getSupportFragmentManager(), "dialog");
            permissionDenied = false;
        }
    }
}

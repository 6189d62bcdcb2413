/*
 * Fills two text views with the device's coordinates when a network is connected and GPS is on.
 * After a 500 ms delay it shows a blocking progress dialog and registers listeners on both the
 * network and GPS providers. Every fix from either provider writes the coordinates and dismisses
 * the dialog. If GPS is off, a dialog offers to open location settings and then runs the same
 * delayed registration. Each listener adds itself to a shared list when it is built, and
 * onDestroyView walks that list to unregister them.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Shows the device's latitude and longitude, filled in by location listeners that are registered
 * when the view is created and removed when it is destroyed.
 */
public class GpsLocationFragment extends Fragment {

    /**
     * Card that holds the coordinate views; it is hidden when there is no network.
     */
    private LinearLayout container;
    LocationManager locationManager;
    Double latitude, longitude;
    /**
     * These are static, so each newly created view overwrites them and listeners write to
     * whichever views were created last.
     */
    public static TextView latitudeText;
    public static TextView longitudeText;
    ProgressDialog progressDialog;
    // Every listener this fragment registers, so that onDestroyView can remove them.
    private final List<LocationListener> listeners = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(R.layout.hgch_fragment_compass_data , parent, false);

        container = (LinearLayout) view.findViewById(R.id.crd);
        latitudeText = (TextView) view.findViewById(R.id.txt_latittude);
        longitudeText = (TextView) view.findViewById(R.id.txt_longitude);

        latitudeText.setSelected(true);
        longitudeText.setSelected(true);

        progressDialog = new ProgressDialog(getActivity());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // With no active network, no updates are requested at all and the coordinates card is
        // hidden.
        if (isNetworkConnected() == true) {
            startLocationUpdates();
        }else {
            container.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every registered listener stops fixes that would otherwise keep writing to the
        // views and dialog of a destroyed view.
        for (LocationListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
    }

    private void startLocationUpdates() {
        try
        {
            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(isGPSEnabled){
                // The dialog is made non-cancelable, so it stays up until a fix dismisses it or no
                // location permission is found.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Fine and coarse grants lead to the same two requests, network and GPS,
                        // each with a minimum interval of 1000 ms and a minimum distance of 10
                        // metres.
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        {
                            // Each new GpsLocationListener adds itself to listeners in its
                            // constructor, which is how onDestroyView can later remove it.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));

                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));
                        } else if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));
                        } else {
                            // Without a location permission no fix can come to dismiss it.
                            progressDialog.dismiss();
                        }
                    }
                }, 500);
            }else {
                showEnableGpsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * True only when an active network exists and reports that it is connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }




    private class GpsLocationListener implements LocationListener {
        private GpsLocationListener() {
        }

        /**
         * Neither argument is kept; the only effect beyond construction is adding this listener to
         * listeners so it can be removed later.
         */
        GpsLocationListener(Activity activity, Object unused) {
            this();
            listeners.add(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Every fix from either provider overwrites the shown values, and each one calls
            // dismiss on the dialog.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            latitudeText.setText(String.valueOf(latitude));
            longitudeText.setText(String.valueOf(longitude));
            progressDialog.dismiss();
        }
        @Override
        public void onProviderDisabled(String provider) { }
        @Override
        public void onProviderEnabled(String provider) { }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }
    }




    /**
     * Yes opens the system location settings and, 500 ms later, repeats the same progress dialog
     * and listener registration as startLocationUpdates without checking again whether GPS is now
     * on. No closes the dialog and requests no updates.
     */
    private void showEnableGpsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        // The delay counts from the Yes tap, not from the user's return from the
                        // settings screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                {
                                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));

                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));
                                } else if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                {
                                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));
                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, new GpsLocationListener(getActivity(),null));
                                } else {
                                    progressDialog.dismiss();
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
        final AlertDialog alert = builder.create();
        alert.show();
    }
}

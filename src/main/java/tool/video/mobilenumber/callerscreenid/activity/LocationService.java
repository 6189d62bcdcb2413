/*
 * Reads a device location once from the platform location manager and caches its coordinates. The
 * service is built directly with an Activity, whose context supplies the location service and
 * permission checks, and the constructor runs requestLocation at once. requestLocation prefers the
 * network provider and tries GPS only when no fix was found; getLatitude and getLongitude then
 * return the cached values. The listener callbacks are empty, so the cache changes only when
 * requestLocation runs again.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

public class LocationService extends Service implements LocationListener {

	// flag for whether any location provider is enabled
	boolean hasProvider = false;

	/**
	 * Set by requestLocation from whether the GPS provider is enabled.
	 */
	boolean gpsEnabled = false;

	// flag for network status
	boolean networkEnabled = false;

	// last known location
	Location lastLocation = null;

	// Location
	double latitude;
	double longitude;

	// Declaring a Location Manager
	protected LocationManager locationManager;

	private final Activity activity;

	public LocationService(Activity activity)
	{
		this.activity = activity;
		requestLocation();
	}

	// Function to get latitude
	public double getLatitude()
	{
		// Before any fix this returns 0.0, the field default, or else the last value stored.
		if (lastLocation != null)
		{
			latitude = lastLocation.getLatitude();
		}

		// return latitude
		return latitude;
	}

	@SuppressLint("WrongConstant")
	public Location requestLocation()
	{
		try
		{
			locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

			// getting GPS status
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// getting network status
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With neither provider enabled nothing is requested and lastLocation keeps its
			// earlier value.
			if (!gpsEnabled && !networkEnabled)
			{
			}
			else
			{
				this.hasProvider = true;

				// Both permission branches register this object for network updates, limited to
				// one per minute and 10 meters of movement, then take the provider's last known
				// fix.
				if (networkEnabled)
				{
					if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
									!= PackageManager.PERMISSION_GRANTED &&
									ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
											!= PackageManager.PERMISSION_GRANTED)
					{
						locationManager.requestLocationUpdates(
								LocationManager.NETWORK_PROVIDER,
								MINIMUM_TIME_BETWEEN_UPDATES,
								MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, this);
					}
					else {
						locationManager.requestLocationUpdates(
								LocationManager.NETWORK_PROVIDER,
								MINIMUM_TIME_BETWEEN_UPDATES,
								MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, this);
					}

					if (locationManager != null)
					{
						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

						if (lastLocation != null)
						{
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();

						}
					}
				}

				// if GPS Enabled get lat/long using GPS Services
				if (gpsEnabled)
				{ if(lastLocation == null)
				{
					// GPS is queried only if the network provider gave no last known location.
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER,
							MINIMUM_TIME_BETWEEN_UPDATES,
							MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, this);

					if (locationManager != null)
					{
						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.GPS_PROVIDER);

						if (lastLocation != null)
						{
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
						}
					}
				}
				}
			}
		}
		catch (Exception ex)
		{
			// Any failure, including a SecurityException when location permission is missing, is
			// printed and swallowed, so the caller gets whatever lastLocation held.
			ex.printStackTrace();
		}

		return lastLocation;
	}

	// Function to get longitude
	public double getLongitude()
	{
		if (lastLocation != null)
		{
			longitude = lastLocation.getLongitude();
		}

		// return longitude
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	/**
	 * Returns null, so clients cannot bind to this service.
	 */
	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	// The minimum distance to change Updates in meters
	private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10
	// meters

	// The minimum time between updates in milliseconds
	private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000 * 60 * 1; // 1
	// minute

}

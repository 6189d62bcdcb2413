/*
 * Saves the latest latitude and longitude under "latitude" and "longitude" in the "MyNewFlash"
 * preferences. Each update overwrites the previous pair, and apply writes it asynchronously.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last location the compass service received in the service's preferences.
 */
public class LocationHelper {

    Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void onLocationUpdate(double latitude, double longitude) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyNewFlash", Context.MODE_PRIVATE).edit();
        // Stored as strings through String.valueOf, so readers must parse them back to numbers.
        editor.putString("latitude", String.valueOf(latitude));
        editor.putString("longitude", String.valueOf(longitude));
        editor.apply();
    }
}

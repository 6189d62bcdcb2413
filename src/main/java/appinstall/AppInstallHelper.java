package appinstall;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection check and the per-link "clicked" flags behind the "new" badge of the promoted apps.
 * Installed checks and store links are AdUtils.isPackageInstalled and AdUtils.buildPlayStoreUrl.
 */
public class AppInstallHelper {
    private static final String PREFS_NAME = "app_clicked";

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device counts as offline instead of the call failing.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Keyed by the link itself; a link never stored reads as not clicked.
     */
    public static boolean isClicked(Context context, String link) {
        return getPrefs(context).getBoolean(link, false);
    }

    public static void setClicked(Context context, String link, boolean clicked) {
        // apply writes to disk in the background, and a read right after already sees the new
        // value.
        getPrefs(context).edit().putBoolean(link, clicked).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

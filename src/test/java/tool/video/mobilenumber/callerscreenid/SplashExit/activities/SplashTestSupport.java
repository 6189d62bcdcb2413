/*
 * Shared helpers for the splash tests. They write JSON app lists and links into the "ad_pref"
 * preferences, broadcast a connectivity change so the screens reload, and lay out a RecyclerView
 * so a test can read or tap a row. putApps() builds on putPref(), and tap() builds on item().
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Puts house apps into ad_pref as AdConfig reads them and drives the splash lists. */
final class SplashTestSupport {
    /**
     * The package name is used to build the expected market, store and provider-authority values.
     */
    static final String PKG = "tool.video.mobilenumber.callerscreenid";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** key "App_List" or "More_App_List"; pairs of link, title. */
    static void putApps(String key, String... linkTitle) throws Exception {
        JSONArray array = new JSONArray();
        // The arguments are read in pairs, for example ("p0","A0","p1","A1") gives two objects. An
        // odd count throws ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < linkTitle.length; i += 2) {
            // JSONObject.put throws the checked JSONException, which is why the callers declare
            // throws Exception.
            array.put(new JSONObject().put("app_link", linkTitle[i]).put("app_title", linkTitle[i + 1]).put("app_icon", ""));
        }
        putPref(key, array.toString());
    }

    static void putPref(String key, String value) {
        // commit() writes synchronously, so a screen that reads the preference right after sees
        // the new value. Any earlier value under the key is replaced.
        app().getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** What the system sends when connectivity changes; the screens' receivers refresh on it. */
    static void connectivityChanged() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle() runs each receiver's onReceive on the main looper before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View item(RecyclerView rv, int position) {
        // Without a fixed measure and layout the list creates no view holders, and
        // findViewHolderForAdapterPosition returns null. A position outside the laid-out rows
        // still gives null and then a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 900, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent tap(RecyclerView rv, int position) {
        item(rv, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from the application's shadow, which records activities started
        // through any context, including one the adapter holds.
        return shadowOf(app()).getNextStartedActivity();
    }
}

/*
 * Runs the weather activity under Robolectric against a real local HTTP server. WeatherServer is
 * started once per JVM on a free port and serves the cities CSV. WeatherClient's cached instance
 * is cleared by reflection so that its next use picks up the weather.baseUrl system property.
 * openAndWait lets the request finish in real time and idles the main looper until the callback
 * closes the progress dialog. The tests check the formatted fields, the no-internet layout when
 * there is no active network, and a dismissed, empty screen after a request to a port where
 * nothing listens.
 */
package tool.video.mobilenumber.callerscreenid.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weather.WeatherClient;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {

    /**
     * Static, so the server started by the first test is reused by later tests in the same JVM; it
     * stays null until that first start.
     */
    static String serverUrl;

    // Points weather.WeatherClient at the given base URL; its client is built once, so the cached
    // one is dropped.
    static void useBaseUrl(String url) throws Exception {
        System.setProperty("weather.baseUrl", url);
        Field instance = WeatherClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // instance is a static field, so null is passed as the target object; the next getInstance
        // call builds a client from the property set just above.
        instance.set(null, null);
    }

    static void startReplacementServer() throws Exception {
        if (serverUrl == null) {
            int port;
            // Port 0 asks the OS for a free port, and the socket is closed when the try block ends
            // so that WeatherServer can bind the same port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            WeatherServer.main(new String[]{"" + port, "stubs/weatherserver/cities.csv"});
            serverUrl = "http://127.0.0.1:" + port;
        }
        useBaseUrl(serverUrl);
    }

    // Runs the main looper until the request's callback has dismissed the progress dialog.
    static HGCH__WeatherActivity openAndWait() throws Exception {
        HGCH__WeatherActivity activity = Robolectric.buildActivity(HGCH__WeatherActivity.class).setup().get();
        // The loop waits at most 200 × 50 ms = 10 s. The sleep gives the request real time to
        // complete, and idle then runs the callback once it has been posted to the main looper. If
        // the dialog is still showing after that, the method returns anyway and the assertions
        // that follow fail.
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsSuratFromTheReplacementServer() throws Exception {
        startReplacementServer();
        HGCH__WeatherActivity activity = openAndWait();
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("haze", text(activity.weatherDescription));
        assertEquals("Surat, IN", text(activity.cityCountry));
        // The server answers 85.98 °F for temp_max and 91.99 °F for feels_like.
        assertTrue(text(activity.temperature), text(activity.temperature).matches("29\\.98\\d* °C"));
        assertEquals("33.33 °C", text(activity.feelsLike));
        assertEquals("62 %", text(activity.humidity));
        assertEquals("8.05 miles/hour", text(activity.wind));
        assertEquals("1008 hPa", text(activity.pressure));
        assertEquals("20 %", text(activity.cloudCover));
        assertEquals("4000 m", text(activity.visibility));
        assertEquals(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date()), text(activity.dateText));
        // 01:20 and 13:05 UTC in Surat's zone, Asia/Kolkata (+05:30).
        assertEquals("6:50 AM", text(activity.sunrise));
        assertEquals("6:35 PM", text(activity.sunset));
        assertEquals(View.GONE, activity.findViewById(tool.video.mobilenumber.callerscreenid.R.id.noNTE).getVisibility());

        activity.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheNoInternetImage() throws Exception {
        startReplacementServer();
        // "connectivity" is the CONNECTIVITY_SERVICE name; with no active network info, the
        // activity's connectivity check sees no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
        HGCH__WeatherActivity activity = Robolectric.buildActivity(HGCH__WeatherActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.noInternetView.getVisibility());
        assertEquals(View.GONE, activity.allDayLayout.getVisibility());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aFailedRequestDismissesTheDialog() throws Exception {
        int closedPort;
        // The port is freed before use, so nothing listens on it and the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        useBaseUrl("http://127.0.0.1:" + closedPort);
        HGCH__WeatherActivity activity = openAndWait();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the activity's own progress dialog, and the failure path must
        // have dismissed it.
        assertTrue(dialog == activity.progressDialog && !dialog.isShowing());
        // The failed request leaves the fields at their empty text.
        assertEquals("", text(activity.humidity));
    }
}

/*
 * Robolectric tests for the second splash screen and the screens it opens: the more-apps list, the
 * thank-you exit screen and the policy web view. Lists come from "App_List" and "More_App_List"
 * through the SplashTestSupport helpers and are refreshed by connectivity broadcasts. click() taps
 * a view, drains the main looper and returns the class name of the started activity, or null when
 * none started. The tests change the static AdConfig flags, and restoreConfig() puts them back
 * after each test.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.video.mobilenumber.callerscreenid.SplashExit.activities.SplashTestSupport.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.activity.ContinueActivity;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashTest {
    /**
     * This is the Play Store page prefix that app rows open for packages that are not installed.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @After
    public void restoreConfig() {
        // Static fields can keep their values across tests in the same run, so both flags are
        // reset to "1", the value the other tests expect.
        AdConfig.continueEnabled = "1";
        AdConfig.exitAdEnabled = "1";
    }

    private static S_SecondSplashActivity launch() {
        return Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
    }

    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returning only the class name keeps the assertions short; a null intent gives null
        // instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensAndAppRowShows() throws Exception {
        putApps("App_List", "com.example.one", "One");
        S_SecondSplashActivity activity = launch();
        connectivityChanged();
        RecyclerView rv = activity.findViewById(R.id.recycler_all_apps);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_more_apps).getVisibility());
        GridLayoutManager layout = (GridLayoutManager) rv.getLayoutManager();
        // One span in a horizontal grid lays the apps out as a single scrolling row.
        assertEquals(1, layout.getSpanCount());
        assertEquals(RecyclerView.HORIZONTAL, layout.getOrientation());
        // com.example.one is not installed, so tapping it opens its store page.
        assertEquals(Uri.parse(STORE + "com.example.one"), tap(rv, 0).getData());
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.installed", "x.Main"));
        putApps("App_List", "com.example.installed", "Installed");
        connectivityChanged();
        // An installed app keeps its stored title as its row name.
        assertEquals("an installed app keeps its name", "Installed", ((TextView) item(rv, 0).findViewById(R.id.txtname)).getText().toString());

        // With continueEnabled at "1", play opens ContinueActivity. With "0", it opens
        // HGCH__MainActivity.
        assertEquals(ContinueActivity.class.getName(), click(activity, R.id.iv_play));
        AdConfig.continueEnabled = "0";
        assertEquals(HGCH__MainActivity.class.getName(), click(activity, R.id.iv_play));

        // With no policy link stored, the tap opens nothing and shows a toast.
        assertNull(click(activity, R.id.iv_policy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        putPref("app_privacyPolicyLink", "https://example.com/policy");
        assertEquals(S_WebActivity.class.getName(), click(activity, R.id.iv_policy));
        // The web screen is built with no extras and still loads the stored link.
        WebView web = Robolectric.buildActivity(S_WebActivity.class).setup().get().findViewById(R.id.web_policy);
        assertEquals("https://example.com/policy", shadowOf(web).getLastLoadedUrl());
        ShadowToast.reset();
        // Even with a stored link, the policy tap opens nothing while there is no network.
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(click(activity, R.id.iv_policy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());

        // While "More_App_List" is empty, the more button is hidden and rate shows in its place.
        // The next refresh swaps them once the list has an app.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_rate).getVisibility());
        putApps("More_App_List", "com.example.more", "More");
        connectivityChanged();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_rate).getVisibility());
        assertEquals(S_MoreAppActivity.class.getName(), click(activity, R.id.iv_more));
    }

    @Test
    public void backWithExitAdShowsThankYouWhoseOkClosesTheScreens() {
        S_SecondSplashActivity activity = launch();
        // exitAdEnabled is "1" here, so back starts the thank-you screen for a result with request
        // code 3.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(S_ThankyouActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);

        // The thank-you screen is built from the same intent. Its OK button sets RESULT_OK and
        // finishes it.
        S_ThankyouActivity thanks = Robolectric.buildActivity(S_ThankyouActivity.class, started.intent).setup().get();
        thanks.findViewById(R.id.btn_ok).performClick();
        assertTrue(thanks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(thanks).getResultCode());

        // Passing that result back finishes the second splash and gives it RESULT_OK too.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutExitAdNeedsSecondBackWithinTwoSeconds() {
        // With the exit ad off, back falls back to a press-twice-to-exit rule.
        AdConfig.exitAdEnabled = "0";
        S_SecondSplashActivity activity = launch();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing 2100 ms, more than two seconds, lets the first press lapse, so the next back
        // only toasts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // A back within the window finishes the screen and starts no exit screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsScreenShowsGridOrNoInternetAndBackCloses() throws Exception {
        // Only com.example.a is registered as installed; the other three stay uninstalled.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.a", "x.Main"));
        putApps("More_App_List", "com.example.a", "A", "com.example.b", "B", "com.example.c", "C", "com.example.d", "D");
        S_MoreAppActivity activity = Robolectric.buildActivity(S_MoreAppActivity.class).setup().get();
        connectivityChanged();
        RecyclerView rv = activity.findViewById(R.id.rvApplist);
        assertEquals("an installed app keeps its name", "A", ((TextView) item(rv, 0).findViewById(R.id.txt_explore_app_name)).getText().toString());
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet).getVisibility());
        // The grid has three columns and one item for each of the four stored apps. Position 3,
        // "D", is not installed and opens its store page.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(Uri.parse(STORE + "com.example.d"), tap(rv, 3).getData());

        // An empty list hides the grid and shows the no-internet view after the next refresh.
        putPref("More_App_List", "[]");
        connectivityChanged();
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

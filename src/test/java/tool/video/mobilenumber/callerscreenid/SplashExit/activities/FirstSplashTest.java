/*
 * Robolectric tests for the first splash screen: the permission request at launch, the
 * promoted-app grid read from "App_List" and refreshed by connectivity broadcasts, the start
 * button's result flow, and the more-apps, rate, share and promoted-app taps. launch() builds the
 * screen and clears the intents it started during setup, so later reads see only the intents a
 * test's own actions start. click() taps a view, drains the main looper and returns the next
 * started intent or null. badge() reads the visibility of an item's new-app badge. Shared setup
 * comes from SplashTestSupport through its static import.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.video.mobilenumber.callerscreenid.SplashExit.activities.SplashTestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashTest {
    /**
     * This is the toast text that the screen shows when a link cannot be opened; the rate test
     * expects the same text.
     */
    private static final String NO_NET = "Please Check Internet Connenction";
    /**
     * Only the count of these nine permissions is compared with the launch request; the denial
     * test passes them back in this order.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.RECEIVE_BOOT_COMPLETED};

    private S_FirstSplashActivity launch() {
        S_FirstSplashActivity activity = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        // setup() starts the permission-request intent, and clearing it keeps that intent out of
        // the next click() result.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int badge(RecyclerView rv, int position) {
        return item(rv, position).findViewById(R.id.iv_new).getVisibility();
    }

    @Test
    public void launchAsksPermissionsOnceAndShowsStoredAppsInGrid() throws Exception {
        // Seven apps are stored before launch, so the grid can show them after the first refresh.
        putApps("App_List", "p0", "A0", "p1", "A1", "p2", "A2", "p3", "A3", "p4", "A4", "p5", "A5", "p6", "A6");
        S_FirstSplashActivity activity = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof AdApplication);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code 111 is the same one the denial test passes to
        // onRequestPermissionsResult.
        assertEquals(111, request.requestCode);
        assertEquals(PERMS.length, request.requestedPermissions.length);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. The null on the next read shows that launch started nothing
        // else.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The grid is filled only after a connectivity broadcast reaches the screen's receiver.
        connectivityChanged();
        RecyclerView rv = activity.findViewById(R.id.rvApplist);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_nodata).getVisibility());
        // The grid has three columns and one item for each of the seven stored apps.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("A0", ((TextView) item(rv, 0).findViewById(R.id.txt_explore_app_name)).getText().toString());
        // Positions 0 and 5 show the badge and position 6 does not; only these three positions are
        // checked.
        assertEquals(View.VISIBLE, badge(rv, 0));
        assertEquals(View.VISIBLE, badge(rv, 5));
        assertEquals(View.GONE, badge(rv, 6));

        // An empty JSON array stands for no apps, so the next refresh hides the grid and shows the
        // no-data image.
        putPref("App_List", "[]");
        connectivityChanged();
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_nodata).getVisibility());
    }

    @Test
    public void startRunsInterstitialThenSecondSplashAndFinishesOnItsResult() {
        S_FirstSplashActivity activity = launch();
        activity.findViewById(R.id.iv_create).performClick();
        // idle() runs work posted after the tap, and the second splash is expected to start only
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(S_SecondSplashActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is 1020. A cancelled result leaves the first splash open, and only
        // RESULT_OK finishes it.
        assertEquals(1020, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensAddressOnlyWithConnectionAndAddress() {
        S_FirstSplashActivity activity = launch();
        // No link is stored yet, so the tap opens nothing and shows the toast.
        assertNull(click(activity, R.id.iv_moreapps));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());

        // Once a link is stored and a network is present, the tap opens it with ACTION_VIEW.
        putPref("app_moreAppsLink", "https://example.com/more");
        Intent intent = click(activity, R.id.iv_moreapps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/more"), intent.getData());

        // The reset makes sure that the next toast read comes from the offline tap.
        ShadowToast.reset();
        // A stored link with no active network still opens nothing.
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(click(activity, R.id.iv_moreapps));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStorePageOrToastsWhenNothingHandlesIt() {
        S_FirstSplashActivity activity = launch();
        // By default Robolectric lets any intent start, so the rate tap opens the market page for
        // this package.
        assertEquals(Uri.parse("market://details?id=" + PKG), click(activity, R.id.iv_rate).getData());

        // With checkActivities(true), starting an intent that nothing resolves throws
        // ActivityNotFoundException; the test expects a toast from the screen instead of a crash.
        shadowOf(app()).checkActivities(true);
        assertNull(click(activity, R.id.iv_rate));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesBannerAndOffersItThroughFileProvider() {
        S_FirstSplashActivity activity = launch();
        Intent chooser = click(activity, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through a content URI whose authority is the package name plus
        // ".provider".
        assertEquals(PKG + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/image.png"));
        // A non-empty file shows that the image was written to the external cache before sharing.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void promotedAppTapOpensLinkUriAppOrStoreAndClearsBadge() throws Exception {
        ComponentName main = new ComponentName("com.example.installed", "com.example.installed.Main");
        // The launcher filter below lets the installed package's launch intent resolve to main.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
        putApps("App_List", "https://example.com/web", "Web App/Visit", "com.example.uri",
                "Uri App,https://example.com/uri", "com.example.installed", "Installed", "com.example.other", "Other");
        S_FirstSplashActivity activity = launch();
        connectivityChanged();
        RecyclerView rv = activity.findViewById(R.id.rvApplist);
        assertEquals(View.VISIBLE, badge(rv, 0));

        assertEquals(Uri.parse("https://example.com/web"), tap(rv, 0).getData());
        assertEquals(Uri.parse("https://example.com/uri"), tap(rv, 1).getData());
        assertEquals(main, tap(rv, 2).getComponent());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.other"), tap(rv, 3).getData());

        // After the taps, a refresh hides the badges of the tapped items at positions 0 and 3.
        connectivityChanged();
        assertEquals(View.GONE, badge(rv, 0));
        assertEquals(View.GONE, badge(rv, 3));
    }

    @Test
    public void itemShowsNameAndStatusByKind() throws Exception {
        // Only the activity is registered, with no launcher filter, and the item is still expected
        // to count as installed.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.installed", "x.Main"));
        putApps("App_List", "https://example.com/web", "Web App/Visit", "com.example.installed", "Installed",
                "com.example.other", "Other,market://details?id=other");
        S_FirstSplashActivity activity = launch();
        connectivityChanged();
        RecyclerView rv = activity.findViewById(R.id.rvApplist);
        // "Web App/Visit" splits into the name "Web App" and the status "Visit". An installed app
        // shows "Open". The text after a comma is dropped from "Other", which shows "Install".
        String[][] expected = {{"Web App", "Visit"}, {"Installed", "Open"}, {"Other", "Install"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], ((TextView) item(rv, i).findViewById(R.id.txt_explore_app_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) item(rv, i).findViewById(R.id.download)).getText().toString());
        }
    }

    @Test
    public void permissionDenialShowsAMessageButKeepsTheSplashAndHeldPermissionsAreNotAskedAgain() {
        S_FirstSplashActivity activity = launch();
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so this first call reports
        // every permission granted.
        int[] results = new int[PERMS.length];
        activity.onRequestPermissionsResult(111, PERMS, results);
        assertFalse(activity.isFinishing());
        // Index 5 is CAMERA, and PERMISSION_DENIED is -1; one denial is enough for the message.
        results[5] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(111, PERMS, results);
        assertFalse(activity.isFinishing());
        // The denial shows a toast but leaves the splash running.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));

        shadowOf(app()).grantPermissions(PERMS);
        // With every permission already held, a fresh launch makes no request at all.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }
}

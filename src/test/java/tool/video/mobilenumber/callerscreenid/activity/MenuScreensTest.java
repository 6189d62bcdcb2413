/*
 * Checks the main menu screens under Robolectric: the continue screen with its banner, animations,
 * rate link and back; the main menu's six entries; and the device-info tabs. Also holds small
 * helpers that other test classes in this package reuse, for checking a started intent, reading a
 * TextView's text and finding the fragment in the shared container. Navigation checks consume the
 * activity shadow's started-intent queue one entry per click.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.personal.adsdk.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.LocationINFO.HGCH_LocationPortionActivity;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.Trueidcaller.HGCH_truecaller_Menu_Activity;
import tool.video.mobilenumber.callerscreenid.bank.HGCH__Bank_service_activity;
import tool.video.mobilenumber.callerscreenid.mobiletools.HGCH_SettingActivity;
import tool.video.mobilenumber.callerscreenid.trafficData.TrafficFinder;
import tool.video.mobilenumber.callerscreenid.ussdcode.HGCH__USSDMainActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * performClick returns true only when a click listener is set, so the first assert catches a
     * view that ignores taps; then the next started intent must name the expected class.
     */
    static void assertOpens(Activity activity, int viewId, Class<?> expected) {
        assertTrue(activity.findViewById(viewId).performClick());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /**
     * Only checks that the click marks the activity as finishing, not which screen shows next.
     */
    static void assertBackFinishes(Activity activity, int backId) {
        activity.findViewById(backId).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueScreenOpensMenuRatesBlinksAndCloses() {
        // AdConfig.sideBannerEnabled is static and shared across tests, so it is "1" only while
        // the screen is built, and the finally block puts back "0" even if setup throws, so later
        // tests do not see the banner switched on.
        AdConfig.sideBannerEnabled = "1";
        ContinueActivity activity;
        try {
            activity = Robolectric.buildActivity(ContinueActivity.class).setup().get();
        } finally {
            AdConfig.sideBannerEnabled = "0";
        }
        // With the flag at "1", the first banner area is visible with exactly one child while the
        // second stays hidden.
        ViewGroup banner = activity.findViewById(R.id.rl_anim1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_anim2).getVisibility());
        // Each of the four anim views must have an animation attached once setup ends.
        for (int id : new int[]{R.id.anim1, R.id.anim2, R.id.anim3, R.id.anim4}) {
            assertNotNull(activity.findViewById(id).getAnimation());
        }
        assertOpens(activity, R.id.ll_continue, HGCH__MainActivity.class);

        activity.findViewById(R.id.ll_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The first rate tap starts a view intent for the store page of this app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        // Without a store app the view intent cannot start and the toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ll_rate).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());

        assertBackFinishes(activity, R.id.back);
    }

    @Test
    public void mainMenuOpensEachScreenAndBackCloses() {
        HGCH__MainActivity activity = Robolectric.buildActivity(HGCH__MainActivity.class).setup().get();
        // Six entries, each checked in turn with assertOpens; the back check runs last because it
        // finishes the menu.
        assertOpens(activity, R.id.ll_bank_info, HGCH__Bank_service_activity.class);
        assertOpens(activity, R.id.ll_location_info, HGCH_LocationPortionActivity.class);
        assertOpens(activity, R.id.ll_search_number, HGCH_truecaller_Menu_Activity.class);
        assertOpens(activity, R.id.ll_settings, HGCH_SettingActivity.class);
        assertOpens(activity, R.id.ll_ussd_code, HGCH__USSDMainActivity.class);
        assertOpens(activity, R.id.traficFinder, TrafficFinder.class);
        assertBackFinishes(activity, R.id.id_back);
    }

    @Test
    public void deviceInfoTabsSwapPagesAndImages() {
        HGCH_ActivityDeviceInfo activity = Robolectric.buildActivity(HGCH_ActivityDeviceInfo.class).setup().get();
        // Page one starts in the container with the device model shown; device1 visible and
        // undevice2 hidden mark the first tab as selected.
        assertTrue(current(activity) instanceof DeviceOneFragment);
        assertEquals(android.os.Build.MODEL, text(activity, R.id.device_model_val));
        assertEquals(View.VISIBLE, activity.device1.getVisibility());
        assertEquals(View.GONE, activity.undevice2.getVisibility());

        // Tapping device2 swaps the page; the idle runs the pending fragment transaction before
        // the container is read.
        activity.device2.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof DeviceTwoFragment);
        // After the swap the images flip: device1 hides and undevice2 shows.
        assertEquals(View.GONE, activity.device1.getVisibility());
        assertEquals(View.VISIBLE, activity.undevice2.getVisibility());
        // The resolution text is checked only for its " x " separator, since width and height
        // depend on the emulated display.
        assertTrue(text(activity, R.id.display_resolution_val).contains(" x "));

        // undevice1 goes back to page one and restores device1.
        activity.undevice1.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof DeviceOneFragment);
        assertEquals(View.VISIBLE, activity.device1.getVisibility());
        assertEquals(View.GONE, activity.undevice1.getVisibility());
    }

    /**
     * Returns whatever fragment sits in framcontainer at the moment, or null if none was added.
     */
    static androidx.fragment.app.Fragment current(androidx.appcompat.app.AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framcontainer);
    }

    /**
     * Casts to TextView, so the id must name one.
     */
    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}

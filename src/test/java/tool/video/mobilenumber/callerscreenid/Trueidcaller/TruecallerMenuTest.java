/*
 * Checks the number-search menu under Robolectric: each of six buttons must start its own screen,
 * back must close the menu, and the caller-search button must only warn when there is no network.
 * Started intents are read from the activity shadow's queue, which hands each intent out once.
 */
package tool.video.mobilenumber.callerscreenid.Trueidcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.LocationINFO.HGCH_LocationInfoActivity;
import tool.video.mobilenumber.callerscreenid.LocationINFO.HGCH_LocationPortionActivity;
import tool.video.mobilenumber.callerscreenid.NumberSearch.Activity_caller;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.mobiletools.HGCH_SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class TruecallerMenuTest {

    @Test
    public void eachButtonOpensItsScreenAndBackCloses() {
        HGCH_truecaller_Menu_Activity menu = Robolectric.buildActivity(HGCH_truecaller_Menu_Activity.class).setup().get();
        // buttons[i] must start screens[i]; the two arrays are paired by index, so they must keep
        // the same length and order.
        int[] buttons = {R.id.bt_1, R.id.bt_3, R.id.line1, R.id.location, R.id.locationInFO, R.id.mobileTOOLS};
        Class<?>[] screens = {Activity_caller.class, HGCH_ISD_Codes_List.class, HGCH_STD_Codes_List.class,
                HGCH_LocationInfoActivity.class, HGCH_LocationPortionActivity.class, HGCH_SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.id_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void callerSearchWithoutConnectionOnlyToasts() {
        HGCH_truecaller_Menu_Activity menu = Robolectric.buildActivity(HGCH_truecaller_Menu_Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network becomes the active one, so the menu's connectivity check
        // finds no connection; the first test keeps the default network, and there bt_1 does open
        // the caller screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        menu.findViewById(R.id.bt_1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Null means the click started nothing; only the toast appeared.
        assertNull(shadowOf(menu).getNextStartedActivity());
        // the other tools need no connection
        menu.findViewById(R.id.line1).performClick();
        assertEquals(HGCH_STD_Codes_List.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the mobile-tools screen: its three entries must start the device-info, system-info and
 * current-location map screens in that order, and its back button must finish it. Each click's
 * intent is taken off the activity shadow's queue, so each pass checks only its own click.
 */
package tool.video.mobilenumber.callerscreenid.mobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.activity.HGCH_ActivityDeviceInfo;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__ActivitySystemInfo;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__MapsActivity;

@RunWith(RobolectricTestRunner.class)
public class HGCH_SettingActivityTest {

    @Test
    public void mobileToolsOpensDeviceSystemAndMapScreens() {
        HGCH_SettingActivity activity = Robolectric.buildActivity(HGCH_SettingActivity.class).setup().get();
        // ids[i] pairs with screens[i] by position, so both arrays must keep the same order.
        int[] ids = {R.id.ll_device_info, R.id.ll_system_info, R.id.ll_current_location};
        Class<?>[] screens = {HGCH_ActivityDeviceInfo.class, HGCH__ActivitySystemInfo.class, HGCH__MapsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.id_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

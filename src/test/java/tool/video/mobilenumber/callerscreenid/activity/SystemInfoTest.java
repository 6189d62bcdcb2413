/*
 * Checks the system-info screen: its battery page reads a sticky battery broadcast, and its usage
 * tab reads memory from the activity manager and storage from the data directory. Each test plants
 * the broadcast before launch and compares the shown text with values worked out by hand. The
 * usage test sets memory and storage stats before tapping the tab so the new page reads them.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    /**
     * The broadcast is sent sticky before the screen is built, so a lookup of the last battery
     * intent during setup already finds it.
     */
    private static HGCH__ActivitySystemInfo launchWithBattery(Intent battery) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        return Robolectric.buildActivity(HGCH__ActivitySystemInfo.class).setup().get();
    }

    @Test
    public void batteryPageShowsBroadcastValuesAndUsageTabShowsMemoryAndStorage() {
        // The uptime line follows this clock: 90,062,500 ms is 90,062.5 s, which is 86,400 s for
        // one day, 3,600 s for one hour, 60 s for one minute and 2.5 s left, shown as "1 days 1
        // hours 1 min. 2 sec." with the half second dropped.
        SystemClock.setCurrentTimeMillis(90_062_500L);
        HGCH__ActivitySystemInfo activity = launchWithBattery(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        assertTrue(MenuScreensTest.current(activity) instanceof BatteryInfoFragment);
        // Level 45 on a scale of 200 is 45 / 200 × 100 = 22.5 percent, while the progress bar gets
        // the raw 45.
        assertEquals("22.5", MenuScreensTest.text(activity, R.id.batt_level_value));
        assertEquals(45, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("AC Charging", MenuScreensTest.text(activity, R.id.batt_status_val));
        assertEquals("Li-ion", MenuScreensTest.text(activity, R.id.batt_tech_val));
        assertEquals("4012", MenuScreensTest.text(activity, R.id.batt_voltage_val));
        // Temperature comes in tenths of a degree, so 312 shows as 31.2 with the "*C" suffix;
        // voltage 4012 is shown as given.
        assertEquals("31.2 *C", MenuScreensTest.text(activity, R.id.batt_temp_val));
        assertEquals("Good", MenuScreensTest.text(activity, R.id.batt_health_val));
        assertEquals("1 days 1 hours 1 min. 2 sec.", MenuScreensTest.text(activity, R.id.system_up_time));

        // 4,000,000,000 total and 1,000,000,000 available give 3,000,000,000 used; these are set
        // after launch but before the tab tap, so the usage page reads them when it is created.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 1000 blocks with 250 free and 250 available: total is 1000 blocks and used is 1000 − 250
        // = 750, each multiplied by ShadowStatFs.BLOCK_SIZE below.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        activity.findViewById(R.id.system2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MenuScreensTest.current(activity) instanceof SystemUsageFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unsystem2).getVisibility());
        // Expected strings go through Formatter.formatFileSize with the same context, so units and
        // locale formatting match the screen.
        assertEquals(Formatter.formatFileSize(activity, 3_000_000_000L), MenuScreensTest.text(activity, R.id.ram_used_val));
        assertEquals(Formatter.formatFileSize(activity, 1_000_000_000L), MenuScreensTest.text(activity, R.id.ram_free_val));
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals(Formatter.formatFileSize(activity, 1000 * block), MenuScreensTest.text(activity, R.id.storage_total_val));
        assertEquals(Formatter.formatFileSize(activity, 750 * block), MenuScreensTest.text(activity, R.id.storage_used_val));
    }

    @Test
    public void batteryPageFallsBackWhenExtrasAreMissing() {
        // Only plug state 0 and overheat health are sent; level, scale, voltage, temperature and
        // technology are left out, so their fallbacks show.
        HGCH__ActivitySystemInfo activity = launchWithBattery(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        // With those extras missing the level reads 50.0, plug state 0 reads as not charging, and
        // overheat gets its own label.
        assertEquals("50.0", MenuScreensTest.text(activity, R.id.batt_level_value));
        assertEquals("NOT Charging", MenuScreensTest.text(activity, R.id.batt_status_val));
        assertEquals("Over Heat", MenuScreensTest.text(activity, R.id.batt_health_val));
        // The voltage fallback reads -1, and the temperature, divided by ten as in the first test,
        // reads -0.1.
        assertEquals("-0.1 *C", MenuScreensTest.text(activity, R.id.batt_temp_val));
        assertEquals("-1", MenuScreensTest.text(activity, R.id.batt_voltage_val));
    }
}

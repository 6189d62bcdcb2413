/*
 * Shows a one-time snapshot of the device battery and the time since boot. onCreateView reads the
 * sticky battery-changed broadcast into batteryIntent, looks up the views and calls updateViews.
 * updateViews runs each small getter, and each getter turns one extra of that intent into display
 * text. onResume calls updateViews again but reads the same stored intent, so only the uptime line
 * changes until the view is created anew. batteryIntent must be set before any getter runs, since
 * each one reads it without a null check.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.video.mobilenumber.callerscreenid.R;

public class BatteryInfoFragment extends Fragment {


    private TextView levelText;
    private TextView statusText;
    private TextView technologyText;
    private TextView voltageText;
    private TextView temperatureText;
    private TextView healthText;
    private TextView uptimeText;

    private Intent batteryIntent;

    private ProgressBar levelProgress;
    private BatteryInfoListener listener;
    private View rootView;

    /**
     * Maps the EXTRA_HEALTH code to a label; a missing extra and any code not listed, such as
     * cold, both give Unknown.
     */
    private String getHealthText() {
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Over Heat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over Voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Unspecified Failure";
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            default:
                return "Unknown";
        }
    }

    /**
     * Returns level over scale as a percent, e.g. level 45 and scale 100 give 45.0. If either
     * extra is missing it returns 50.0 and leaves the progress bar alone. Otherwise the bar is set
     * to the raw level, not the percent, so the bar matches the percent only when its maximum
     * equals the scale.
     */
    private float getBatteryPercent() {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level == -1 || scale == -1) {
            return 50.0f;
        }
        levelProgress.setProgress(level);
        return (((float) level) / ((float) scale)) * 100.0f;
    }

    private String getChargingState() {
        // Unplugged reports 0 and a missing extra gives -1; both fall through to NOT Charging.
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            return "WIRELESS Charging";
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            return "AC Charging";
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            return "USB Charging";
        }
        return "NOT Charging";
    }

    private String getTechnology() {
        return batteryIntent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
    }

    private String getTemperatureText() {
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5 *C; a missing extra
        // shows -0.1 *C.
        return String.valueOf(batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0f) + " *C";
    }

    private String getVoltageText() {
        // Raw integer from EXTRA_VOLTAGE, in millivolts, with no unit appended; -1 if missing.
        return String.valueOf(batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
    }

    private void updateViews() {
        // Each view is checked so a layout lacking one of the ids does not stop the others from
        // updating.
        if (levelText != null) {
            levelText.setText(String.valueOf(getBatteryPercent()));
        }
        if (statusText != null) {
            statusText.setText(getChargingState());
        }
        if (technologyText != null) {
            technologyText.setText(getTechnology());
        }
        if (voltageText != null) {
            voltageText.setText(getVoltageText());
        }
        if (temperatureText != null) {
            temperatureText.setText(getTemperatureText());
        }
        if (healthText != null) {
            healthText.setText(getHealthText());
        }
        if (uptimeText != null) {
            uptimeText.setText(getUptimeText());
        }
    }

    /**
     * Splits milliseconds since boot, including deep sleep, into days, hours, minutes and seconds.
     * A unit appears only when the remainder strictly exceeds one whole unit. For example,
     * 90,061,000 ms gives "1 days 1 hours 1 min. " with the final 1,000 ms left out, and anything
     * under a second gives an empty string.
     */
    private String getUptimeText() {
        StringBuilder style = new StringBuilder("");
        long ut = SystemClock.elapsedRealtime();
        if (ut > 24*60*60*1000) {
            long days = ut / (24 * 60 * 60 * 1000);
            style.append(days).append(" days ");
            ut = ut % (24 * 60 * 60 * 1000);
        }

        if (ut > 60 * 60 * 1000) {
            long hours = ut / (60 * 60 * 1000);
            style.append(hours).append(" hours ");
            ut = ut % (60 * 60 * 1000);
        }

        if (ut > 60 * 1000) {
            long min = ut / (60 * 1000);
            style.append(min).append(" min. ");
            ut = ut % (60 * 1000);
        }
        if (ut > 1000) {
            long sec = ut / 1000;
            style.append(sec).append(" sec.");
            ut = ut % 1000;
        }
        return style.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.hgch__fragment_system_info_page1, container, false);

        Activity activity = getActivity();
        // A null receiver registers nothing and just returns the last sticky battery broadcast, so
        // later broadcasts do not refresh these values.
        this.batteryIntent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        levelText = (TextView) rootView.findViewById(R.id.batt_level_value);
        statusText = (TextView) rootView.findViewById(R.id.batt_status_val);
        technologyText = (TextView) rootView.findViewById(R.id.batt_tech_val);
        voltageText = (TextView) rootView.findViewById(R.id.batt_voltage_val);
        temperatureText = (TextView) rootView.findViewById(R.id.batt_temp_val);
        healthText = (TextView) rootView.findViewById(R.id.batt_health_val);
        levelProgress = (ProgressBar) rootView.findViewById(R.id.progressBar);
        uptimeText = (TextView) rootView.findViewById(R.id.system_up_time);
        // Selected state lets the uptime TextView scroll if the layout gives it marquee
        // ellipsizing.
        uptimeText.setSelected(true);
        updateViews();
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public interface BatteryInfoListener {
    }
}

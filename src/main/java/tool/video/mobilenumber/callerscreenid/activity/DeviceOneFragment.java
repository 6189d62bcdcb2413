/*
 * Fills a device-info page with fixed facts about the handset, all read from android.os.Build:
 * maker, brand, model, board, hardware, Android release, API level and build ID. Each value is
 * read once, when the view is made.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * First device page: maker, model and system facts from android.os.Build.
 */
public class DeviceOneFragment extends Fragment {

    /**
     * SDK_INT is an int, so it goes through String.valueOf; setText(int) would treat it as a
     * string resource ID and fail the lookup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.hgch__fragment_device_info_page1, container, false);
        ((TextView) rootView.findViewById(R.id.device_manufacturer_val)).setText(Build.MANUFACTURER);
        ((TextView) rootView.findViewById(R.id.device_brand_val)).setText(Build.BRAND);
        ((TextView) rootView.findViewById(R.id.device_model_val)).setText(Build.MODEL);
        ((TextView) rootView.findViewById(R.id.device_board_val)).setText(Build.BOARD);
        ((TextView) rootView.findViewById(R.id.device_hardware_val)).setText(Build.HARDWARE);
        ((TextView) rootView.findViewById(R.id.device_android_val)).setText(Build.VERSION.RELEASE);
        ((TextView) rootView.findViewById(R.id.device_api_val)).setText(String.valueOf(Build.VERSION.SDK_INT));
        ((TextView) rootView.findViewById(R.id.device_build_val)).setText(Build.ID);
        return rootView;
    }
}

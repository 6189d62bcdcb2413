/*
 * Fills a second device-info page with values from the running device: screen size and density
 * from the resources' display metrics, and the phone type, network operator name and SIM country
 * code from the telephony service. getPhoneType turns the radio-type constant into a label, and
 * onCreateView reads everything once when the view is built.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Second device page: display size and density, and the network operator from the telephony
 * service.
 */
public class DeviceTwoFragment extends Fragment {

    private String getPhoneType(TelephonyManager telephonyManager) {
        // Only GSM, CDMA and SIP get their own label; PHONE_TYPE_NONE and any other value fall
        // through to "None".
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "None";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.hgch__fragment_device_info_page2, container, false);
        // Sizes are in pixels and density is the metrics' densityDpi, shown for example as "1080 x
        // 2340" and "440 dpi".
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ((TextView) rootView.findViewById(R.id.display_resolution_val))
                .setText(metrics.widthPixels + " x " + metrics.heightPixels);
        ((TextView) rootView.findViewById(R.id.display_density_val)).setText(metrics.densityDpi + " dpi");
        // getActivity() is called here, so the fragment must be attached when its view is created.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        ((TextView) rootView.findViewById(R.id.phone_type_val)).setText(getPhoneType(telephonyManager));
        ((TextView) rootView.findViewById(R.id.network_operator_val)).setText(telephonyManager.getNetworkOperatorName());
        ((TextView) rootView.findViewById(R.id.sim_country_val)).setText(telephonyManager.getSimCountryIso());
        return rootView;
    }
}

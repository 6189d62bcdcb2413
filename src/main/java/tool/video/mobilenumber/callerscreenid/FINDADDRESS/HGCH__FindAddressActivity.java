/*
 * Turns a typed latitude and longitude into a street address. A search click checks the network
 * first, then that each field holds a dot, then that neither field is empty; it then parses both
 * values and calls getAddressFromLocation, which writes the address lines into addressText. The
 * clear button resets both fields and the placeholder text. The back button and the system back
 * key both show an interstitial ad and finish only when it closes. Ads load in onCreate, and an
 * interstitial is preloaded on every resume.
 */
package tool.video.mobilenumber.callerscreenid.FINDADDRESS;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import java.util.List;
import java.util.Locale;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH__FindAddressActivity extends AppCompatActivity {

    public TextView addressText;
    public ImageView backButton;
    public ImageView clearButton;
    public EditText latitudeInput;
    public ImageView getAddressButton;
    public EditText longitudeInput;

    /**
     * True only when an active network exists and reports itself both connected and available;
     * with no active network the info is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Reverse-geocodes one result and joins its address lines, each followed by a newline, so two
     * lines give "line0\nline1\n"; the text is also shown in addressText. A null result returns ""
     * without touching the view. Any exception also returns "", such as an empty list at get(0) or
     * Geocoder rejecting a latitude outside -90 to 90.
     */
    public final String getAddressFromLocation(double latitude, double longitude) {
        String addressLines = "";
        try {
            List<Address> fromLocation = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (fromLocation == null) {
                return addressLines;
            }
            Address address = fromLocation.get(0);
            StringBuilder sb = new StringBuilder(addressLines);
            // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped
            // and addressText is set to an empty string.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i)).append("\n");
            }
            addressLines = sb.toString();
            addressText.setText(addressLines);
            return addressLines;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Checks latitude before longitude and shows a toast only for the first empty field; each
     * field that passes has its error indicator cleared.
     */
    public boolean validateInputs() {
        if (this.latitudeInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter Latitude", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            this.latitudeInput.setError(null);
            if (this.longitudeInput.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please Enter Longitude", Toast.LENGTH_SHORT).show();
                return false;
            }
            this.longitudeInput.setError(null);
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        // Finishing waits for the ad's close callback, so the activity stays open until the
        // listener fires.
        InterstitialManager.getInstance(this)
                .showAdWithListener(R.mipmap.ic_launcher, HGCH__FindAddressActivity.this, new AdCloseListener() {
                    @Override
                    public void onClosed() {
                        finish();
                    }
                }, "", AdConfig.backAdType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_find_address);
        // Loads a native ad into native_container and sets up a banner in the header layout.
        AdConfig.getInstance(this)
                .loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1", AdConfig.nativeAdIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        this.latitudeInput = (EditText) findViewById(R.id.edt_latitude);
        this.longitudeInput = (EditText) findViewById(R.id.edt_logitude);
        this.addressText = (TextView) findViewById(R.id.tv_address);
        this.getAddressButton = (ImageView) findViewById(R.id.tv_getaddress);
        this.clearButton = (ImageView) findViewById(R.id.tv_clear);
        this.backButton = (ImageView) findViewById(R.id.icn_back);
        View.OnClickListener backClickListener = new BackClickListener();
        this.backButton.setOnClickListener(backClickListener);
        View.OnClickListener searchClickListener = new SearchClickListener();
        this.getAddressButton.setOnClickListener(searchClickListener);
        this.clearButton.setOnClickListener(new ClearClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads again on every resume so an interstitial is ready for the next back press.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }

    public class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }


    public class ClearClickListener implements View.OnClickListener {
        public ClearClickListener() {
        }

        @Override
        public void onClick(View view) {
            latitudeInput.setText("");
            longitudeInput.setText("");
            // Restores the placeholder text shown before any search.
            addressText.setText("Address");
        }
    }


    public class SearchClickListener implements View.OnClickListener {
        public SearchClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Checks run in this order: network, a dot in latitude, a dot in longitude, then
            // non-empty fields. A latitude of 45 is refused while 45.0 passes, and -33.86 with
            // 151.2 goes on to be parsed and geocoded.
            if (isNetworkAvailable()) {
                if (!latitudeInput.getText().toString().contains(".")) {
                    Toast.makeText(HGCH__FindAddressActivity.this, "Please Enter Valid Latitude", Toast.LENGTH_SHORT).show();
                } else if (!longitudeInput.getText().toString().contains(".")) {
                    Toast.makeText(HGCH__FindAddressActivity.this, "Please Enter Valid Longitude", Toast.LENGTH_SHORT).show();
                } else if (validateInputs()) {
                    // parseDouble throws on input such as "1.2.3", which is then refused.
                    try {
                        getAddressFromLocation(Double.parseDouble(latitudeInput.getText().toString()), Double.parseDouble(longitudeInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(HGCH__FindAddressActivity.this, "Please Enter Valid Latitude and Longitude", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(HGCH__FindAddressActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

/*
 * A menu screen of image buttons, eight of which open other activities through launchWithAd. That
 * method shows a click interstitial and starts the target only after the ad is closed. The back
 * icon and the system back key both show a back interstitial and finish this screen only after it
 * closes. The location info entry passes header "none", so that screen shows "LIVE LOCATION". A
 * native ad and a banner are set up in onCreate, and onResume loads a banner and preloads
 * interstitials each time the screen returns.
 */
package tool.video.mobilenumber.callerscreenid.LocationINFO;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.COMPASSMAP.CompassActivity;
import tool.video.mobilenumber.callerscreenid.FINDADDRESS.HGCH__FindAddressActivity;
import tool.video.mobilenumber.callerscreenid.GPSMAP.clock.MainActivity;
import tool.video.mobilenumber.callerscreenid.NumberSearch.Activity_caller;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.Trueidcaller.HGCH_truecaller_Menu_Activity;
import tool.video.mobilenumber.callerscreenid.mobiletools.HGCH_SettingActivity;
import tool.video.mobilenumber.callerscreenid.weather.HGCH__WeatherActivity;

public class HGCH_LocationPortionActivity extends AppCompatActivity {
    ImageView backButton;
    ImageView compassButton;
    ImageView findAddressButton;
    ImageView gpsTimeButton;
    ImageView locationInfoButton;
    ImageView mobileToolsButton;
    ImageView numberLocationButton;
    ImageView numberLocatorButton;
    ImageView weatherButton;

    /**
     * The intent is final so the callback can start it. Nothing opens until the ad library calls
     * onClosed. This screen is not finished, so backing out of the target returns here.
     */
    private void launchWithAd(final Intent intent)
    {
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                startActivity(intent);
            }
        }, "", AdConfig.clickAdType);
    }
    /**
     * Does not call super, so the activity ends only when the back interstitial's onClosed
     * callback runs finish.
     */
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                HGCH_LocationPortionActivity.this.finish();
            }
        }, "", AdConfig.backAdType);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the location info screen, no title feature is removed
        // here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch_activity_location_portion);
        // Loads a native ad into native_container with fixed arguments and the second configured
        // ad unit id. The banner below is set up with View.INVISIBLE as its initial visibility
        // argument.
        AdConfig.getInstance(HGCH_LocationPortionActivity.this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1", AdConfig.adUnitIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        // Each lookup below assumes the layout contains these ids; a missing id would make the
        // later setOnClickListener call throw.
        this.locationInfoButton = (ImageView) findViewById(R.id.locationinfo);
        this.compassButton = (ImageView) findViewById(R.id.compassstand);
        this.gpsTimeButton = (ImageView) findViewById(R.id.gpsTime);
        this.findAddressButton = (ImageView) findViewById(R.id.findAddress);
        this.weatherButton = (ImageView) findViewById(R.id.Weather);
        this.numberLocationButton = (ImageView) findViewById(R.id.numberLocattion);
        this.numberLocatorButton = (ImageView) findViewById(R.id.numberLocator);
        this.mobileToolsButton = (ImageView) findViewById(R.id.mobileTOOLSS);
        this.backButton = (ImageView) findViewById(R.id.id_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HGCH_LocationPortionActivity.this.onBackPressed();
            }
        });
        this.numberLocatorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, HGCH_truecaller_Menu_Activity.class);
                launchWithAd(intent);
            }
        });
        this.mobileToolsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, HGCH_SettingActivity.class);
                launchWithAd(intent);
            }
        });
        this.numberLocationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, Activity_caller.class);
                launchWithAd(intent);

            }
        });
        this.locationInfoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any header value other than "name" gives the "LIVE LOCATION" title, and the
                // extra must be present or that screen's onCreate throws.
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, HGCH_LocationInfoActivity.class).putExtra("header", "none");
                launchWithAd(intent);

            }
        });
        this.compassButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, CompassActivity.class);
                launchWithAd(intent);

            }
        });
        this.gpsTimeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This MainActivity is the one in the GPS map clock package, opened by the GPS
                // time button.
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, MainActivity.class);
                launchWithAd(intent);
            }

        });
        this.findAddressButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(HGCH_LocationPortionActivity.this, HGCH__FindAddressActivity.class);
                launchWithAd(intent);

            }
        });
        this.weatherButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HGCH_LocationPortionActivity.this, HGCH__WeatherActivity.class);
                launchWithAd(intent);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, in addition to the banner set up once in onCreate, and uses the
        // same ad unit id as the native ad.
        AdConfig.getInstance(HGCH_LocationPortionActivity.this).loadBanner(HGCH_LocationPortionActivity.this,AdConfig.adUnitIds[1],"");

        // Preloading here lets the click and back interstitials be ready before a button or back
        // is pressed.
        InterstitialManager.getInstance(HGCH_LocationPortionActivity.this).preloadInterstitials(this, AdConfig.adUnitIds[2],"");

    }
}

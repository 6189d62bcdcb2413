/*
 * Acts as the hub menu: six icons each open another feature screen, and every launch goes through
 * launchIntent, which shows an interstitial and starts the activity only from the ad's close
 * callback. Five icons share this class as their click listener and are told apart by view id in
 * onClick; the traffic finder icon has its own listener that calls launchIntent directly. Back
 * works the same way, finishing only from the close callback, and onResume preloads the
 * interstitials at adUnitIds indices 1 and 2 each time the screen returns to the front.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.LocationINFO.HGCH_LocationPortionActivity;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.Trueidcaller.HGCH_truecaller_Menu_Activity;
import tool.video.mobilenumber.callerscreenid.bank.HGCH__Bank_service_activity;
import tool.video.mobilenumber.callerscreenid.mobiletools.HGCH_SettingActivity;
import tool.video.mobilenumber.callerscreenid.trafficData.TrafficFinder;
import tool.video.mobilenumber.callerscreenid.ussdcode.HGCH__USSDMainActivity;

public class HGCH__MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The icon fields are filled in onCreate and used only to attach click listeners.
     */
    ImageView bank_info_icon;
    ImageView location_info_icon;
    ImageView search_number_icon;
    ImageView settings_icon;
    ImageView trafficFinder;
    ImageView ussd_code_icon;

    // Shows an interstitial ad first, then opens the given screen
    private void launchIntent(final Intent intent) {
        // The intent is final so the anonymous listener can capture it; startActivity runs inside
        // onClosed, so nothing opens until the ad layer reports the ad closed.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                startActivity(intent);
            }
        }, "", AdConfig.clickAdType);
    }

    @Override
    public void onBackPressed() {
        // finish() is deferred to onClosed, like the screen launches.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case only chooses the target class; the default returns early so a click on any
        // other view starts no ad and no screen, and the one shared launchIntent call sits after
        // the switch.
        switch (view.getId()) {
            case R.id.ll_bank_info:

                intent = new Intent(this, HGCH__Bank_service_activity.class);
                break;
            case R.id.ll_location_info:
                intent = new Intent(this, HGCH_LocationPortionActivity.class);
                break;
            case R.id.ll_search_number:

                intent = new Intent(this, HGCH_truecaller_Menu_Activity.class);
                break;
            case R.id.ll_settings:

                intent = new Intent(this, HGCH_SettingActivity.class);
                break;
            case R.id.ll_ussd_code:

                intent = new Intent(this, HGCH__USSDMainActivity.class);
                break;
            default:
                return;
        }
        launchIntent(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView or Android throws; FLAG_FULLSCREEN
        // hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_main);
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1",
                AdConfig.nativeAdIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.topbar_title)).setSelected(true);
        this.search_number_icon = (ImageView) findViewById(R.id.ll_search_number);
        this.bank_info_icon = (ImageView) findViewById(R.id.ll_bank_info);
        this.settings_icon = (ImageView) findViewById(R.id.ll_settings);
        this.ussd_code_icon = (ImageView) findViewById(R.id.ll_ussd_code);
        this.location_info_icon = (ImageView) findViewById(R.id.ll_location_info);
        // The traffic finder icon gets its own listener rather than this, so it never reaches the
        // switch in onClick.
        ImageView trafficFinderIcon = (ImageView) findViewById(R.id.traficFinder);
        this.trafficFinder = trafficFinderIcon;
        trafficFinderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchIntent(new Intent(HGCH__MainActivity.this, TrafficFinder.class));
            }
        });

        // Registering this sends these five icons to onClick, where each icon's id must match a
        // case label to open anything.
        this.search_number_icon.setOnClickListener(this);
        this.bank_info_icon.setOnClickListener(this);
        this.settings_icon.setOnClickListener(this);
        this.ussd_code_icon.setOnClickListener(this);
        this.location_info_icon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[1], "");
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

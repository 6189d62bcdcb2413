/*
 * Runs a full-screen menu whose three icons open device info, system info and a current-location
 * map. Every tap and back press goes through the same interstitial manager: the chosen screen
 * starts, or the activity finishes, only in the listener run when the ad closes. onCreate also
 * fills a native ad slot and a header banner, and onResume preloads interstitials for two ad
 * units.
 */
package tool.video.mobilenumber.callerscreenid.mobiletools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.activity.HGCH_ActivityDeviceInfo;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__ActivitySystemInfo;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__MapsActivity;

/**
 * Mobile tools menu: device info, system info and the current-location map, each opened after an
 * interstitial closes.
 */
public class HGCH_SettingActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView device_info_icon;
    ImageView system_info_icon;
    ImageView current_location_icon;

    // Shows an interstitial ad first, then opens the given screen
    private void launchIntent(final Intent intent) {
        // startActivity sits inside onClosed, so the chosen screen opens only once the ad manager
        // calls the listener; clickAdType sets the ad type for taps.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                startActivity(intent);
            }
        }, "", AdConfig.clickAdType);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called; finish() runs only from the close listener,
        // with backAdType as the ad type.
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
        int id = view.getId();
        if (id == R.id.ll_device_info) {
            intent = new Intent(this, HGCH_ActivityDeviceInfo.class);
        } else if (id == R.id.ll_system_info) {
            intent = new Intent(this, HGCH__ActivitySystemInfo.class);
        } else if (id == R.id.ll_current_location) {
            intent = new Intent(this, HGCH__MapsActivity.class);
        } else {
            // Any other view returns without showing an ad.
            return;
        }
        launchIntent(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch_activity_setting);
        // Fills native_container using AdConfig.nativeAdIds[1], the second entry of the native ID
        // list.
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1",
                AdConfig.nativeAdIds[1], "");
        // View.INVISIBLE is the visibility the header gets when no banner is enabled, as
        // HouseAdsTest checks.
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The casts to ImageView must match the view types in the layout, or onCreate throws
        // ClassCastException.
        this.device_info_icon = (ImageView) findViewById(R.id.ll_device_info);
        this.system_info_icon = (ImageView) findViewById(R.id.ll_system_info);
        this.current_location_icon = (ImageView) findViewById(R.id.ll_current_location);
        this.device_info_icon.setOnClickListener(this);
        this.system_info_icon.setOnClickListener(this);
        this.current_location_icon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from an opened tool preloads entries 1 and 2 of
        // adUnitIds again.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[1], "");
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

/*
 * Builds a two-tab device info screen on BaseActivity: setupContent loads ads, wires the back
 * button and shows DeviceOneFragment in framcontainer, and the tab images swap which fragment
 * fills that container. Each click flips the visibility of all four tab images, so in either state
 * the visible image with a listener is the one that switches to the other fragment. Back goes
 * through an interstitial whose close callback finishes the activity, and onResume preloads the ad
 * at adUnitIds index 2.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH_ActivityDeviceInfo extends BaseActivity {
    ImageView back;
    ImageView device1;
    ImageView device2;
    ImageView undevice1;
    ImageView undevice2;

    /**
     * Views are looked up by id here, so the layout named by getLayoutId has to be in place before
     * this runs.
     */
    @Override
    public void setupContent() {
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1",
                AdConfig.nativeAdIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);

        this.device1 = (ImageView) findViewById(R.id.device1);
        this.device2 = (ImageView) findViewById(R.id.device2);
        this.undevice1 = (ImageView) findViewById(R.id.undevice1);
        this.undevice2 = (ImageView) findViewById(R.id.undevice2);
        ImageView backButton = (ImageView) findViewById(R.id.id_back);
        this.back = backButton;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Transactions use replace without addToBackStack, so each tab switch drops the previous
        // fragment and the back key reaches onBackPressed instead of undoing a switch.
        getSupportFragmentManager().beginTransaction().replace(R.id.framcontainer, new DeviceOneFragment()).commit();
        this.undevice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows device1 and device2, hides both un-prefixed images, then puts a new
                // DeviceOneFragment in the container; device2 is now the visible way to the second
                // tab.
                HGCH_ActivityDeviceInfo.this.device1.setVisibility(View.VISIBLE);
                HGCH_ActivityDeviceInfo.this.undevice1.setVisibility(View.GONE);
                HGCH_ActivityDeviceInfo.this.undevice2.setVisibility(View.GONE);
                HGCH_ActivityDeviceInfo.this.device2.setVisibility(View.VISIBLE);
                HGCH_ActivityDeviceInfo.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framcontainer, new DeviceOneFragment()).commit();
            }
        });
        this.device2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mirror case: hides device1 and device2, shows undevice1 and undevice2, and
                // loads DeviceTwoFragment, leaving undevice1 as the visible way back.
                HGCH_ActivityDeviceInfo.this.device2.setVisibility(View.GONE);
                HGCH_ActivityDeviceInfo.this.device1.setVisibility(View.GONE);
                HGCH_ActivityDeviceInfo.this.undevice1.setVisibility(View.VISIBLE);
                HGCH_ActivityDeviceInfo.this.undevice2.setVisibility(View.VISIBLE);
                HGCH_ActivityDeviceInfo.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framcontainer, new DeviceTwoFragment()).commit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.hgch__activity_device_info;
    }

    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                // finish() runs only from the ad's close callback, not directly on the back key.
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

/*
 * Builds a two-tab system info screen on BaseActivity, starting with BatteryInfoFragment in
 * framcontainer and switching to SystemUsageFragment and back as tab images are clicked. The four
 * tab images are held in final locals captured by the click listeners; two of the listeners flip
 * all four visibilities while replacing the fragment, and the third only replaces it. Back goes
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

public class HGCH__ActivitySystemInfo extends BaseActivity {
    ImageView back;

    @Override
    public void setupContent() {
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1",
                AdConfig.nativeAdIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        // These are final locals so the anonymous listeners below can capture them; only the back
        // image is kept in a field.
        final ImageView system1 = (ImageView) findViewById(R.id.system1);
        final ImageView unsystem1 = (ImageView) findViewById(R.id.unsystem1);
        final ImageView system2 = (ImageView) findViewById(R.id.system2);
        final ImageView unsystem2 = (ImageView) findViewById(R.id.unsystem2);
        ImageView backButton = (ImageView) findViewById(R.id.id_back);
        this.back = backButton;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // replace without addToBackStack keeps one fragment in framcontainer at a time, so back
        // presses skip fragment history and go to onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.framcontainer, new BatteryInfoFragment()).commit();
        unsystem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows system1 and system2, hides unsystem1 and unsystem2, and puts a fresh
                // BatteryInfoFragment in the container.
                system1.setVisibility(View.VISIBLE);
                unsystem1.setVisibility(View.GONE);
                unsystem2.setVisibility(View.GONE);
                system2.setVisibility(View.VISIBLE);
                HGCH__ActivitySystemInfo.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framcontainer, new BatteryInfoFragment()).commit();
            }
        });
        system2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverse of the above: hides system1 and system2, shows unsystem1 and unsystem2,
                // then loads SystemUsageFragment.
                system1.setVisibility(View.GONE);
                unsystem1.setVisibility(View.VISIBLE);
                unsystem2.setVisibility(View.VISIBLE);
                system2.setVisibility(View.GONE);

                HGCH__ActivitySystemInfo.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framcontainer, new SystemUsageFragment()).commit();
            }
        });
        unsystem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two listeners this one leaves every visibility as it is and
                // only swaps in a new SystemUsageFragment, replacing whichever fragment is shown.
                HGCH__ActivitySystemInfo.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framcontainer, new SystemUsageFragment()).commit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.hgch__activity_system_;
    }

    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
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

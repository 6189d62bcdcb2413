/*
 * Full-screen host for the bank list. It loads native and banner ads, places a new
 * BankListFragment in its container and preloads interstitials on each resume. Leaving goes
 * through an interstitial ad, and the screen finishes only when that ad's close callback runs.
 */
package tool.video.mobilenumber.callerscreenid.bank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH__Bank_service_activity extends AppCompatActivity implements BankListFragment.Listener {


    ImageView backButton;

    @Override
    public void onBackPressed() {
        // The system back action is replaced: finish is called from the ad close callback rather
        // than by the superclass.
        InterstitialManager.getInstance(HGCH__Bank_service_activity.this)
                .showAdWithListener(R.mipmap.ic_launcher, HGCH__Bank_service_activity.this, new AdCloseListener() {
                    @Override
                    public void onClosed() {
                        finish();
                    }
                }, "", AdConfig.backAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_bank_service_activity);

        ViewGroup nativeContainerView = findViewById(R.id.native_container);
        AdConfig.getInstance(this)
                .loadNativeAd(nativeContainerView, "262626", "1",
                        AdConfig.nativeAdIds[1], "");
        RelativeLayout rl_anim_header = findViewById(R.id.rl_anim_header);

        AdUtils.setupBannerAd(this, rl_anim_header, View.INVISIBLE);
        backButton = (ImageView) findViewById(R.id.id_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back icon follows the same ad-then-finish path as the system back
                // key.
                onBackPressed();
            }
        });
        // replace drops any fragment already in the container before adding the new list.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container_bank, BankListFragment.newInstance());
        ft.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so interstitials for adUnitIds entries 1 and 2 are requested again
        // each time the screen returns.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[1], "");
                InterstitialManager.getInstance(HGCH__Bank_service_activity.this).preloadInterstitials(
                HGCH__Bank_service_activity.this, AdConfig.adUnitIds[2], "");
    }
}

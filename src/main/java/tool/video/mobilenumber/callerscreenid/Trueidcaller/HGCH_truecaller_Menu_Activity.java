/*
 * Menu screen whose buttons open the location, location info, mobile tools, caller search, ISD
 * code and STD code screens. Each of these buttons goes through openWithAd, which shows an
 * interstitial and starts the target screen only when the ad closes. Caller search first checks
 * isNetworkAvailable and shows a toast instead when offline. Back, from the header button or the
 * system, shows a back interstitial and then finishes. onResume preloads interstitials for two ad
 * unit slots.
 */
package tool.video.mobilenumber.callerscreenid.Trueidcaller;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.LocationINFO.HGCH_LocationInfoActivity;
import tool.video.mobilenumber.callerscreenid.LocationINFO.HGCH_LocationPortionActivity;
import tool.video.mobilenumber.callerscreenid.NumberSearch.Activity_caller;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.mobiletools.HGCH_SettingActivity;

public class HGCH_truecaller_Menu_Activity extends androidx.appcompat.app.AppCompatActivity {
    ImageView backButton, callerSearchButton, isdCodesButton, stdCodesButton, locationButton, locationInfoButton, mobileToolsButton;
    /**
     * Set to the activity itself; the anonymous click listeners use it because inside them this
     * would mean the listener.
     */
    public Context context = this;

    /**
     * Returns true only when there is an active network that reports both connected and available;
     * with no active network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) ? false : true;
    }

    /**
     * The close callback holds the intent, so the target screen starts only after the interstitial
     * closes; each caller builds its intent and passes it in.
     */
    private void openWithAd(final android.content.Intent intent) {
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override public void onClosed() {
                startActivity(intent);
            }
        }, "", AdConfig.clickAdType);
    }

    @Override 
    public void onBackPressed() {
        // Same pattern as openWithAd, except that the close callback finishes this screen instead
        // of starting another.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override 
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_truecaller__menu_);
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1", AdConfig.nativeAdIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        this.backButton = (ImageView) findViewById(R.id.id_back);
        this.locationButton = (ImageView) findViewById(R.id.location);
        this.locationInfoButton = (ImageView) findViewById(R.id.locationInFO);
        this.mobileToolsButton = (ImageView) findViewById(R.id.mobileTOOLS);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Passes a header extra with the value name to the location screen.
                final android.content.Intent intent = new android.content.Intent(HGCH_truecaller_Menu_Activity.this, HGCH_LocationInfoActivity.class).putExtra("header", "name");
                HGCH_truecaller_Menu_Activity.this.openWithAd(intent);
            }
        });
        this.locationInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                final android.content.Intent intent = new android.content.Intent(HGCH_truecaller_Menu_Activity.this, HGCH_LocationPortionActivity.class);
                HGCH_truecaller_Menu_Activity.this.openWithAd(intent);
            }
        });
        this.mobileToolsButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                final android.content.Intent intent = new android.content.Intent(HGCH_truecaller_Menu_Activity.this, HGCH_SettingActivity.class);
                HGCH_truecaller_Menu_Activity.this.openWithAd(intent);
            }
        });
        this.callerSearchButton = (ImageView) findViewById(R.id.bt_1);
        this.callerSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Caller search needs a network; when offline, no ad is shown and only the toast
                // appears.
                if (HGCH_truecaller_Menu_Activity.this.isNetworkAvailable()) {
                    final android.content.Intent intent = new android.content.Intent(context, Activity_caller.class);
                    HGCH_truecaller_Menu_Activity.this.openWithAd(intent);
                    return;
                }
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        this.isdCodesButton = (ImageView) findViewById(R.id.bt_3);
        this.isdCodesButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Built from the application context rather than the activity, but it is still
                // started by the activity inside openWithAd.
                final android.content.Intent intent = new android.content.Intent(context.getApplicationContext(), HGCH_ISD_Codes_List.class);
                HGCH_truecaller_Menu_Activity.this.openWithAd(intent);
            }
        });
        this.stdCodesButton = (ImageView) findViewById(R.id.line1);
        this.stdCodesButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                final android.content.Intent intent = new android.content.Intent(context.getApplicationContext(), HGCH_STD_Codes_List.class);
                HGCH_truecaller_Menu_Activity.this.openWithAd(intent);
            }
        });
    }

    @Override 
    protected void onResume() {
        super.onResume();
        // Preloads two ad units; index 2 is also the one the STD code list preloads in its own
        // onResume.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[1], "");
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

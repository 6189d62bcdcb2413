/*
 * Runs the second splash screen. It sets up banner animations, and on each connectivity broadcast
 * while resumed it loads a native ad, swaps the more-apps and rate buttons, and fills a shuffled
 * horizontal strip of promoted apps. The play button leads past an interstitial into the main app.
 * Back either shows an exit interstitial followed by the thank-you screen, or asks for a second
 * press. An OK result from the thank-you screen is passed back as this screen's own OK result
 * before it finishes.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import appinstall.AppInstallHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.explore.list.SecondSplashAdapter;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.AppItem;
import com.personal.adsdk.InterstitialAdManager;
import com.personal.adsdk.InterstitialManager;

import java.util.ArrayList;
import java.util.Collections;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.SplashExit.Receiver.S_NetworkChangeReceiver;
import tool.video.mobilenumber.callerscreenid.activity.ContinueActivity;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__MainActivity;

public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView moreAppsText;
    /**
     * True for 2000 ms after a first back press when the exit ad is off. A second press in that
     * window finishes this screen and those below it with the same affinity.
     */
    boolean backPressedOnce = false;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerAllApps;
    private S_NetworkChangeReceiver receiver;
    private SecondSplashAdapter adapter;
    private ArrayList<AppItem> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.s_activity_second_splash);
        RelativeLayout anim1 = findViewById(R.id.rl_anim1);
        RelativeLayout anim2 = findViewById(R.id.rl_anim2);
        RelativeLayout anim3 = findViewById(R.id.rl_anim3);

        AdUtils.setupBanners(this, anim1, anim2, anim3);

        initViews();
    }

    private void initViews() {
        moreAppsText = findViewById(R.id.text_more_apps);
        recyclerAllApps = findViewById(R.id.recycler_all_apps);
        recyclerAllApps.setHasFixedSize(true);
        // One row laid out horizontally, so the apps scroll sideways as a single strip.
        layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL,
                false);
        recyclerAllApps.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.iv_play:
                // The next screen starts only when the ad closes. continueEnabled equal to "1"
                // routes to ContinueActivity; any other value routes to HGCH__MainActivity.
                InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onClosed() {
                        Intent i;
                        if (AdConfig.continueEnabled.equals("1")) {
                            i = new Intent(S_SecondSplashActivity.this, ContinueActivity.class);
                        } else {
                            i = new Intent(S_SecondSplashActivity.this, HGCH__MainActivity.class);
                        }
                        startActivity(i);
                    }
                }, "", AdConfig.clickAdType);
                break;
            case R.id.iv_policy:
                // Needs both connectivity and a non-null policyUrl; an empty URL still passes this
                // check.
                if (AppInstallHelper.hasInternet(this) && AdConfig.getInstance(this).policyUrl != null)  {
                    intent = new Intent(S_SecondSplashActivity.this, S_WebActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_rate:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // Same store intent as the first splash's rateApp, but a missing handler
                    // yields a different message.
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_more:
                intent = new Intent(this, S_MoreAppActivity.class);
                startActivity(intent);

                break;

        }
    }

    /**
     * Called by S_NetworkChangeReceiver. Exactly one of iv_more and iv_rate ends up visible: with
     * zero more apps, the rate button stands in for the more-apps button.
     */
    public void updateAdsAndApps() {
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "2", AdConfig.nativeAdIds[2], "");
        if (AdConfig.getInstance(this).getMoreApps().size() <= 0) {
            ((ImageView) findViewById(R.id.iv_more)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_rate)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.iv_more)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.iv_rate)).setVisibility(View.GONE);
        }

        // The list is kept in apps and shuffled in place by showApps, so its order changes on
        // every broadcast.
        apps = AdConfig.getInstance(this).getApps();
        showApps(apps);
    }

    private void showApps(ArrayList<AppItem> appItems) {
        Collections.shuffle(appItems);
        // An empty list hides both the strip and its heading.
        if (appItems.size() > 0) {
            recyclerAllApps.setVisibility(View.VISIBLE);
            moreAppsText.setVisibility(View.VISIBLE);
            adapter = new SecondSplashAdapter(this, appItems);
            recyclerAllApps.setAdapter(adapter);
        } else {
            recyclerAllApps.setVisibility(View.GONE);
            moreAppsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // With exitAdEnabled equal to "1", back shows the interstitial and, once it closes, the
        // thank-you screen for request code 3; otherwise a double press is needed. Example:
        // presses at 0 s and 1.5 s exit, but presses at 0 s and 2.5 s only show the toast twice,
        // because the flag was reset at 2 s.
        if (AdConfig.exitAdEnabled.equals("1")) {
            InterstitialAdManager.getInstance(this).showAd(R.mipmap.ic_launcher, this, new AdCloseListener() {
                @Override
                public void onClosed() {
                    Intent intent = new Intent(S_SecondSplashActivity.this, S_ThankyouActivity.class);
                    startActivityForResult(intent, 3);
                }
            });
        } else {
            if (backPressedOnce) {
                finishAffinity();
                return;
            }

            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Posted on the main looper so the reset runs on the UI thread, the same thread that
            // reads the flag.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Setting OK before finishing lets the first splash, which started this screen with code
        // 1020, finish as well.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner and interstitial ids are reloaded on every resume.
        AdConfig.getInstance(this).loadBanner(this, AdConfig.adUnitIds[1], "");
        InterstitialAdManager.getInstance(this).loadInterstitialIds(this, AdConfig.adUnitIds[5], "");
        receiver = new S_NetworkChangeReceiver(this);
        // The sticky CONNECTIVITY_ACTION broadcast reaches the new receiver right after it
        // registers, so updateAdsAndApps runs on each resume.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so only one receiver is live and none stays registered after the
        // screen leaves the front.
        unregisterReceiver(receiver);
    }
}

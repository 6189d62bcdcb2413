/*
 * Shows a landing screen that loads native and banner ads, blinks four images, and offers a
 * continue path to HGCH__MainActivity and a rate path to the store listing. Both back and continue
 * go through InterstitialManager.showAdWithListener, and the next step sits in the
 * AdCloseListener's onClosed, so it runs from that callback rather than right after the call.
 * onResume preloads the interstitials at adUnitIds indices 1 and 2 each time the screen comes to
 * the front, ahead of those show calls.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.R;

public class ContinueActivity extends AppCompatActivity {
    /**
     * Fades the image from transparent to opaque over 800 ms and back again, forever, so one full
     * blink takes 1600 ms; the first fade starts after a 20 ms offset.
     */
    private void startBlinking(ImageView imageView) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(alphaAnimation);
    }

    @Override
    public void onBackPressed() {
        // finish() sits inside onClosed, so the activity closes only when the ad layer calls back,
        // not directly on the back key.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    /**
     * Only ll_continue and ll_rate are handled; a click on any other id does nothing.
     */
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.ll_continue) {
            InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
                @Override
                public void onClosed() {
                    startActivity(new Intent(ContinueActivity.this, HGCH__MainActivity.class));
                }
            }, "", AdConfig.clickAdType);
        } else if (id == R.id.ll_rate) {
            // The market: scheme asks for an app-store handler; with none installed startActivity
            // throws ActivityNotFoundException, which the catch turns into a long toast instead of
            // a crash.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_continue);

        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1",
                AdConfig.nativeAdIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);

        AdUtils.setupBanners(this,
                (RelativeLayout) findViewById(R.id.rl_anim1),
                (RelativeLayout) findViewById(R.id.rl_anim2),
                (RelativeLayout) findViewById(R.id.rl_anim3));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Selecting the view is what lets a TextView set to marquee ellipsizing scroll its text.
        findViewById(R.id.txt).setSelected(true);
        startBlinking((ImageView) findViewById(R.id.anim1));
        startBlinking((ImageView) findViewById(R.id.anim2));
        startBlinking((ImageView) findViewById(R.id.anim3));
        startBlinking((ImageView) findViewById(R.id.anim4));
    }

    @Override
    protected void onResume() {
        super.onResume();

        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[1], "");
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

/*
 * Receives the result of an AdMob interstitial load started by
 * InterstitialManager.loadAdMobInterstitial and stores it in the manager's preloadedAd, where
 * showAd looks for a ready ad. A loaded ad gets a FullScreenCallback that reuses this object's
 * manager and activity.
 */
package com.personal.adsdk;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialManager manager;
    final Activity activity;

    AdLoadCallback(InterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.preloadedAd = null;
        if (AdConfig.admobStrategy == 2) {
            manager.admobAdId = manager.rotateAdId(AdConfig.admobPlatform, "I", "Next");
            // An empty id means the stored rotation is used up, which ends the chain of retries.
            if (!manager.admobAdId.isEmpty()) {
                manager.loadAdMobInterstitial(activity, manager.admobAdId);
            }
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        manager.preloadedAd = ad;
        manager.preloadedAd.setFullScreenContentCallback(new FullScreenCallback(this));
    }
}

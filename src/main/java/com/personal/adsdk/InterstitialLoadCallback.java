/*
 * Receives AdMob load results for InterstitialAdManager. On success it stores the ad and attaches
 * InterstitialContentCallback. On failure it clears the ad and, under strategy 2, loads the next
 * waterfall id until the stored queue is empty.
 */
package com.personal.adsdk;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialAdManager manager;
    final Activity activity;

    InterstitialLoadCallback(InterstitialAdManager admobInterstitialLoader, Activity activity) {
        this.manager = admobInterstitialLoader;
        this.activity = activity;
    }

    @Override // InterstitialAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared so displayInterstitial treats AdMob as not ready and falls through to the next
        // platform.
        manager.admobInterstitial = null;
        if (AdConfig.admobStrategy == 2) {
            // Each failure pops one id, so a queue of three ids allows at most three retries.
            manager.admobUnitId = manager.getPlacementId(AdConfig.admobPlatform, "I", "Next");
            if (!manager.admobUnitId.isEmpty()) {
                manager.loadAdmobInterstitial(activity, manager.admobUnitId);
            }
        }
    }

    @Override // InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {
        manager.admobInterstitial = interstitialAd;
        // The content callback keeps this object to reach the manager and the activity used for
        // reloads.
        manager.admobInterstitial.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }
}

/*
 * AdMob full-screen callback attached to each loaded interstitial. It clears the ready ad once
 * shown, and on dismissal it preloads the next ad and releases the manager's pending close
 * listener.
 */
package com.personal.adsdk;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    InterstitialContentCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Strategy 2 restarts the waterfall from its head for the next ad.
        if (AdConfig.admobStrategy == 2) {
            loadCallback.manager.admobUnitId = loadCallback.manager.getPlacementId(AdConfig.admobPlatform, "I", "First");
        }
        loadCallback.manager.loadAdmobInterstitial(loadCallback.activity, loadCallback.manager.admobUnitId);
        // Runs after the reload starts, so the next ad is already requested when the caller
        // continues.
        loadCallback.manager.releaseCallback();
    }

    @Override // FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // Cleared so displayInterstitial never shows this ad twice and triggers a reload instead.
        loadCallback.manager.admobInterstitial = null;
    }
}

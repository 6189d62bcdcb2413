/*
 * Reacts to the display of a loaded AdMob interstitial. When the ad shows, the manager's
 * preloadedAd is cleared so it cannot be shown twice. When it is dismissed, a fresh ad is
 * requested and then the waiting close listener is released.
 */
package com.personal.adsdk;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenCallback extends FullScreenContentCallback {
    final AdLoadCallback loadCallback;

    FullScreenCallback(AdLoadCallback parent) {
        this.loadCallback = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (AdConfig.admobStrategy == 2) {
            loadCallback.manager.admobAdId = loadCallback.manager.rotateAdId(AdConfig.admobPlatform, "I", "First");
        }
        loadCallback.manager.loadAdMobInterstitial(loadCallback.activity, loadCallback.manager.admobAdId);
        loadCallback.manager.releaseListener();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.manager.preloadedAd = null;
    }
}

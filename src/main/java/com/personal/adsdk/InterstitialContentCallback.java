package com.personal.adsdk;

/**
 * Full-screen content callbacks for a loaded admob interstitial.
 */
class InterstitialContentCallback extends com.google.android.gms.ads.l_2 {
    final InterstitialLoadCallback loadCallback;

    InterstitialContentCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override // com.google.android.gms.ads.l_2
    public void b() {
        // On dismissal it preloads a replacement and then releases the caller's listener.
        if (AdConfig.admobStrategy == 2) {
            loadCallback.manager.admobUnitId = loadCallback.manager.getPlacementId(AdConfig.admobPlatform, "I", "First");
        }
        loadCallback.manager.loadAdmobInterstitial(loadCallback.activity, loadCallback.manager.admobUnitId);
        loadCallback.manager.releaseCallback();
    }

    @Override // com.google.android.gms.ads.l_2
    public void c(com.google.android.gms.ads.a adError) {
    }

    @Override // com.google.android.gms.ads.l_2
    public void e() {
        // Clears the ad once shown, so the next display triggers a fresh load instead of reusing a
        // consumed ad.
        loadCallback.manager.admobInterstitial = null;
    }
}

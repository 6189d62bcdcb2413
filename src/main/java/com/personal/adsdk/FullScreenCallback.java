package com.personal.adsdk;

class FullScreenCallback extends com.google.android.gms.ads.l_2 {
    final AdLoadCallback loadCallback;

    FullScreenCallback(AdLoadCallback parent) {
        this.loadCallback = parent;
    }

    @Override
    public void b() {
        if (AdConfig.admobRotate == 2) {
            loadCallback.manager.admobAdId = loadCallback.manager.rotateAdId(AdConfig.admobType, "I", "First");
        }
        loadCallback.manager.loadAdMobInterstitial(loadCallback.activity, loadCallback.manager.admobAdId);
        loadCallback.manager.releaseListener();
    }

    @Override
    public void c(com.google.android.gms.ads.a adError) {}

    @Override
    public void e() {
        // The shown ad cannot be reused, so it is cleared to make showAd reload instead.
        loadCallback.manager.preloadedAd = null;
    }
}

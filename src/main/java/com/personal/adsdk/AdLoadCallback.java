package com.personal.adsdk;

import android.app.Activity;

class AdLoadCallback extends r2.b_2 {
    final InterstitialManager manager;
    final Activity activity;

    AdLoadCallback(InterstitialManager manager, Activity context) {
        this.manager = manager;
        this.activity = context;
    }

    @Override
    public void a(com.google.android.gms.ads.m_2 error) {
        error.c();
        // The stale ad is cleared so showAd will not present it. In rotation mode 2 the next
        // stored id is tried until none remain.
        manager.preloadedAd = null;
        if (AdConfig.admobRotate == 2) {
            manager.admobAdId = manager.rotateAdId(AdConfig.admobType, "I", "Next");
            if (!manager.admobAdId.isEmpty()) {
                manager.loadAdMobInterstitial(activity, manager.admobAdId);
            }
        }
    }

    @Override
    public void b(r2.a ad) {
        manager.preloadedAd = ad;
        // The full-screen callback is attached here so that dismissal can reload and close the
        // listener.
        manager.preloadedAd.b(new FullScreenCallback(this));
    }
}

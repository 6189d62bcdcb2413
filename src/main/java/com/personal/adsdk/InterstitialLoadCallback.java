package com.personal.adsdk;

import android.app.Activity;

/**
 * Load result handler for admob interstitials, bound to the manager and the activity that
 * requested the load.
 */
class InterstitialLoadCallback extends r2.b_2 {
    final InterstitialAdManager manager;
    final Activity activity;

    InterstitialLoadCallback(InterstitialAdManager admobInterstitialLoader, Activity activity) {
        this.manager = admobInterstitialLoader;
        this.activity = activity;
    }

    @Override // r2.b_2
    public void a(com.google.android.gms.ads.m_2 loadAdError) {
        loadAdError.c();
        manager.admobInterstitial = null;
        // Under strategy 2 a failure walks to the next stored id. It stops when "Next" returns "".
        if (AdConfig.admobStrategy == 2) {
            manager.admobUnitId = manager.getPlacementId(AdConfig.admobPlatform, "I", "Next");
            if (!manager.admobUnitId.isEmpty()) {
                manager.loadAdmobInterstitial(activity, manager.admobUnitId);
            }
        }
    }

    @Override // r2.b_2
    public void b(r2.a interstitialAd) {
        manager.admobInterstitial = interstitialAd;
        // Attaches content callbacks so dismissal can trigger a reload and release the listener.
        manager.admobInterstitial.b(new InterstitialContentCallback(this));
    }
}

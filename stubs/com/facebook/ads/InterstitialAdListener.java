// Plain stand-in for the Facebook Audience Network SDK (com.facebook.ads): events of an interstitial ad, with only what this app uses.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): events of a full-screen ad, with only what this app calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

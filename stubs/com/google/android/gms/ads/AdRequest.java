// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad request, with only what this app calls.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

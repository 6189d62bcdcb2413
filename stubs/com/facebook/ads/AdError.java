// Plain stand-in for the Facebook Audience Network SDK (com.facebook.ads): the error an ad load reports.
package com.facebook.ads;

public class AdError {

    public AdError(int errorCode, String errorMessage) {
    }
}

// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the response details a LoadAdError carries (none here).
package com.google.android.gms.ads;

public final class ResponseInfo {
}

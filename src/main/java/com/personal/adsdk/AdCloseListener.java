/*
 * Single-method callback the interstitial manager calls when its ad flow ends.
 */
package com.personal.adsdk;

public interface AdCloseListener {
    void onClosed();
}

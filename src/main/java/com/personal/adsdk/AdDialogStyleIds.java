/*
 * Holds two fixed integer constants, alertStyle and dialogStyle, for other code.
 */
package com.personal.adsdk;

public final class AdDialogStyleIds {
    public static final int alertStyle = 2131820612;
    public static final int dialogStyle = 2131820711;
}

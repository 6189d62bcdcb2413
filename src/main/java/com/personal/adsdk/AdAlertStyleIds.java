package com.personal.adsdk;

/**
 * Fixed resource id for a style.
 */
public final class AdAlertStyleIds {
    public static final int splashStyle = 2131886318;
}

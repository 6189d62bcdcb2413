/*
 * Gathers the layout resource ids the ad library inflates into named constants, so its classes
 * refer to layouts through this class and not through R directly.
 */
package com.personal.adsdk;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Layout resources of the ad library.
 */
public final class AdLayoutIds {
    public static final int layoutVariantDefault = R.layout.ad_custom_interstitial;
    public static final int layoutVariantOne = R.layout.ad_custom_interstitial_one;
    public static final int layoutVariantTwo = R.layout.ad_custom_interstitial_two;
    public static final int interstitialLayout = R.layout.ad_interstitial_loading;
    public static final int interstitialDialogLayout = R.layout.ad_interstitial_dialog;
    public static final int nativeBannerLayout = R.layout.ad_native_banner_item;
    public static final int sideBannerLayout = R.layout.ad_side_banner_item;
    /**
     * AdConfig.loadNativeAd inflates this layout for house ads of format "Native", that is, for
     * any size other than "2".
     */
    public static final int houseNativeLayout = R.layout.ad_house_native;
    /**
     * Shared by the "NativeBanner" native slot and the "Banner" slot of AdConfig.
     */
    public static final int houseSmallLayout = R.layout.ad_house_small;
}

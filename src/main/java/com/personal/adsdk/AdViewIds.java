/*
 * Gathers the view ids the ad library looks up inside its inflated layouts, plus the one id it
 * looks up in a host screen. Code that inflates a layout from AdLayoutIds finds its parts through
 * these constants.
 */
package com.personal.adsdk;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * View ids inside the ad library's layouts, and the banner slot a screen may hold.
 */
public final class AdViewIds {
    public static final int rootLayout = R.id.ad_root;
    public static final int contentLayout = R.id.ad_content_layout;
    public static final int bottomLayout = R.id.ad_bottom_layout;
    public static final int topLayout = R.id.ad_top_layout;
    public static final int headerLayout = R.id.ad_header_layout;
    public static final int detailsLayout = R.id.ad_details_layout;
    public static final int middleLayout = R.id.ad_middle_layout;
    public static final int footerLayout = R.id.ad_footer_layout;
    public static final int buttonsLayout = R.id.ad_buttons_layout;
    public static final int actionLayout = R.id.ad_action_layout;
    public static final int fallbackLayout = R.id.ad_fallback_layout;
    public static final int closeLayout = R.id.ad_close_layout;
    public static final int iconView = R.id.ad_icon;
    public static final int bannerView = R.id.ad_banner_view;
    public static final int titleView = R.id.ad_title;
    public static final int subtitleView = R.id.ad_subtitle;
    public static final int ratingText = R.id.ad_rating_text;
    public static final int ratingBar = R.id.ad_rating_bar;
    public static final int descriptionView = R.id.ad_description;
    public static final int actionButton = R.id.ad_action_button;
    public static final int closeButton = R.id.ad_close_button;
    public static final int linkText = R.id.ad_link_text;
    public static final int extraView = R.id.ad_extra_view;
    public static final int adImage = R.id.ad_loading_image;
    public static final int dialogImage = R.id.ad_dialog_image;
    public static final int bannerImage = R.id.ad_banner_image;
    /**
     * AdConfig.showHouseAd looks up the house ids below in an inflated house layout. Only
     * houseBanner is null-checked, so a house layout may leave it out. The icon, name,
     * description, rating and action views are used without a check, so every house layout needs
     * them.
     */
    public static final int houseIcon = R.id.ad_house_icon;
    public static final int houseBanner = R.id.ad_house_banner;
    public static final int houseName = R.id.ad_house_name;
    public static final int houseDescription = R.id.ad_house_description;
    public static final int houseRating = R.id.ad_house_rating;
    public static final int houseAction = R.id.ad_house_action;
    /**
     * Looked up in the host activity, not in an ad layout. A screen without this id gets a null
     * container, and AdConfig.loadBanner then does nothing.
     */
    public static final int bannerContainer = R.id.banner_container;
}

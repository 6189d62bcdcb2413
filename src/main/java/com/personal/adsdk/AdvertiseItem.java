/*
 * Plain data holder for one promoted app parsed from the stored advertise list. There is a getter
 * and setter per field, except id, which is only set. pickAdvertise selects items by matching a
 * requested format name against adFormat.
 */
package com.personal.adsdk;

public class AdvertiseItem {

    String packageName;
    String logoUrl;
    String bannerUrl;
    String appName;
    String shortDescription;
    String rating;
    String downloadCount;
    /**
     * Filled from "ad_id" while parsing but never read by any getter.
     */
    int id;
    /**
     * Comma-separated format names such as "Banner,Interstitial". pickAdvertise splits on commas
     * and needs an exact, case-sensitive match, so spaces after commas break matching.
     */
    String adFormat;

    public String getAdFormat() {
        return adFormat;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRating() {
        return rating;
    }

    public String getShortDescription() {
        return shortDescription;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}

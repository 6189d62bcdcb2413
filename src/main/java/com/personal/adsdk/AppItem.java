package com.personal.adsdk;

/**
 * Promoted-app entry of the splash lists. The link is a package name or a web address; installed
 * is looked up from the package manager when the list is read.
 */
public class AppItem {
    private final String link;
    private final String title;
    private final String icon;
    /**
     * A snapshot taken when the list was read; it does not follow later installs or removals.
     */
    private final boolean installed;

    public AppItem(String link, String title, String icon, boolean installed) {
        this.link = link;
        this.title = title;
        this.icon = icon;
        this.installed = installed;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isInstalled() {
        return installed;
    }
}

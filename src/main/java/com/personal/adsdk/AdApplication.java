package com.personal.adsdk;

import android.app.Application;
import android.content.Context;

/**
 * Exposes the application through a static field, which is set in onCreate.
 * onCreate also points AdConfig at the "ad_pref" preferences and creates the app-open ad manager.
 */
public class AdApplication extends Application {
    public static AdApplication instance;
    public AppOpenManager appOpenManager;

    public static AdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdConfig.prefs = getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        appOpenManager = new AppOpenManager();
    }
}

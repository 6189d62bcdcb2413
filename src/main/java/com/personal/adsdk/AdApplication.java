package com.personal.adsdk;

import android.app.Application;

/**
 * Exposes the application through a static field, which is set in onCreate.
 */
public class AdApplication extends Application {
    public static AdApplication instance;

    public static AdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

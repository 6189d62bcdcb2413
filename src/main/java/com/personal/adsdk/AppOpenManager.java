/*
 * Shows an app-open ad when the user returns to the app after it has left the foreground. Activity
 * callbacks track the current activity and set a pause marker, and the process-wide ON_STOP
 * observer marks the app as backgrounded. The next resume with both set calls showAdIfAvailable,
 * which displays the cached ad on the current activity. Two loaders fetch an ad using unit ids
 * read from the app's shared preferences and stamp the load time. An ad counts as usable for four
 * hours, and dismissing one starts a new fetch.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set to 1 by every activity pause and raised to 2 when a resume triggers a show, so another
     * ad needs a fresh pause first; static, so shared by all instances.
     */
    public static int pauseState = 0;
    private static ArrayList<String> adIdList = new ArrayList<>();
    private AppOpenAd.AppOpenAdLoadCallback fetchCallback;
    private String fetchAdUnitId;
    private String loadAdUnitId;
    /**
     * Epoch milliseconds of the last successful load, compared against the current time in
     * isAdFresh.
     */
    private long loadedTime = 2;

    private AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    AppOpenManager.AdCallback adCallback;
    /**
     * Static flag set true on a failed show or a failed load in fetchAdWithCallback, and false on
     * a successful load there.
     */
    public static boolean showFailed = false;

    private Activity currentActivity;
    private boolean isBackgrounded = false;

    private AdApplication application;

    public static boolean isInitialized = false;

    /**
     * Requires AdApplication.getInstance() to be non-null; each instance registers itself for both
     * activity callbacks and process lifecycle events.
     */
    public AppOpenManager() {
        application = AdApplication.getInstance();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Whether the ad was loaded less than the given number of hours ago.
    private boolean isAdFresh(long time) {
        long now = new Date().getTime();
        long differenceInMillis = now - loadedTime;
        // Example: four hours is 14,400,000 ms, so an ad loaded three hours ago (10,800,000 ms) is
        // fresh, while one loaded five hours ago is not.
        return differenceInMillis < (time * 3600000L);
    }

    public void fetchAd2() {
        if (isAdAvailable()) {
            return;
        }
        fetchCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                // Storing the ad and stamping the time makes isAdAvailable true for the next four
                // hours.
                appOpenAd = ad;
                loadedTime = (new Date()).getTime();
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();

        // Preferences file is named after the package; a missing key yields an empty string.
        fetchAdUnitId = application.getSharedPreferences(
                application.getPackageName(),
                Context.MODE_PRIVATE).getString("AppOpenID2", "");


        AppOpenAd.load(application, fetchAdUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, fetchCallback);
    }

    public void fetchAdWithCallback(AppOpenManager.AdCallback callback) {
        // When a fresh ad is already cached, the callback receives neither onSuccess nor
        // onFailure.
        if (isAdAvailable()) {
            return;
        }
        fetchCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                showFailed = true;
                callback.onFailure(loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                showFailed = false;
                appOpenAd = ad;
                loadedTime = (new Date()).getTime();
                callback.onSuccess();
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();

        loadAdUnitId = application.getSharedPreferences(
                application.getPackageName(),
                Context.MODE_PRIVATE).getString("AppOpenID1", "");

        AppOpenAd.load(application, loadAdUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, fetchCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh(4);
    }

    public void showAdIfAvailable(AdCallback callback) {
        // Requires that no ad is on screen and that the cached ad is fresh; otherwise the else
        // branch reports failure with an empty message and starts a fetch.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad first makes isAdAvailable false, so fetchAd2 loads a
                            // new ad instead of returning early.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd2();
                            // Exceptions from the callback are swallowed; the show state has
                            // already been reset before it runs.
                            try {
                                callback.onSuccess();
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            isShowingAd = false;
                            showFailed = true;
                            try {
                                callback.onFailure(adError.getMessage());
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent(){
                            // isShowingAd becomes true only once the ad is on screen, and it is
                            // reset on dismissal or on a failed show.
                            isShowingAd = true;
                        }
                    });
            // currentActivity is the activity last started or resumed that is not destroyed yet.
            appOpenAd.show(currentActivity);
        } else {
            try {
                callback.onFailure("");
            } catch (Exception ignored) {
            }
            fetchAd2();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        isBackgrounded = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Only onAppBackgrounded sets this flag, and every activity callback except start and
        // resume clears it.
        if (!isBackgrounded) {
            // background app event not detected
            return;
        }
        if (pauseState == 1) {
            if (!isShowingAd) {
                // Moving pauseState to 2 blocks further shows on resume until the next pause sets
                // it back to 1.
                pauseState++;
                isBackgrounded = false;
                showAdIfAvailable(adCallback);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        isBackgrounded = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isBackgrounded = false;
        pauseState = 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        isBackgrounded = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            // Clears the reference only for the current activity, so a newer started activity
            // stays the target for show().
            currentActivity = null;
        }
        isBackgrounded = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Reached through the lifecycle adapter on the process-wide ON_STOP.
        isBackgrounded = true;
    }

    public interface AdCallback {
        void onSuccess();

        void onFailure(String message);
    }
}

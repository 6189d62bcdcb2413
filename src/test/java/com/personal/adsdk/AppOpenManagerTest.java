/*
 * Checks the app-open ad cycle under Robolectric: the first return to the foreground, with nothing
 * loaded, only starts a fetch; the next return shows the loaded ad; and after the ad is dismissed
 * another is fetched. leaveAndReturn drives both the activity and the process lifecycle by hand.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdTestState.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** The screen goes to the background (the process lifecycle reports ON_STOP) and comes back. */
    private static void leaveAndReturn(ActivityController<AppCompatActivity> screen) {
        screen.pause().stop();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The registry is set to STARTED first so ON_STOP is a legal step; the move to CREATED is
        // what observers of the process lifecycle see as going to the background.
        process.setCurrentState(Lifecycle.State.STARTED);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        screen.restart().resume();
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundAndIsFetchedAgain() {
        AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
        // The unit ID is stored under "AppOpenID2" in the package-named preferences before any
        // return, so the fetch has a unit to load.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("AppOpenID2", "app-open-unit").commit();
        AppOpenManager manager = app.appOpenManager;
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();

        leaveAndReturn(screen);
        assertFalse("nothing loaded yet: the return only fetches", manager.isShowingAd);
        // The ad becomes available only after the queued main-looper work runs.
        idle();
        assertTrue(manager.isAdAvailable());

        leaveAndReturn(screen);
        assertTrue(manager.isShowingAd);
        idle();
        assertFalse(manager.isShowingAd);
        assertTrue("fetched again after dismissal", manager.isAdAvailable());
    }
}

/*
 * Robolectric tests for InterstitialManager and InterstitialAdManager, driven through static
 * AdConfig settings and the AdTestState helpers sequence and idle. Tests set platform orders and
 * ids, preload, let pending work run with idle(), then request ads. They check two signals: how
 * often the shared close listener ran, and whether a manager's held Admob ad was consumed, which
 * shows which platform led a request. One counter serves both managers, so a test can sum closes
 * across them.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdTestState.idle;
import static com.personal.adsdk.AdTestState.sequence;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagersTest {
    /**
     * A fresh AdTestState is made per test and restore() is called on it after each one, because
     * the tests write static fields of AdConfig and of both managers.
     */
    private AdTestState state;
    private AppCompatActivity activity;
    /**
     * Counts close callbacks; the assertions expect one per request, either at once when no ad is
     * shown or after a shown ad is dismissed during idle().
     */
    private int closed;
    private final AdCloseListener listener = () -> closed++;

    @Before
    public void setUp() throws Exception {
        state = new AdTestState();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        state.restore();
    }

    /**
     * Shared request path with AdConfig.clickAdType as the last argument; the frequency test
     * passes 2 there instead.
     */
    private void show(InterstitialManager m) {
        m.showAdWithListener(R.mipmap.ic_launcher, activity, listener, "", AdConfig.clickAdType);
    }

    @Test
    public void sequenceShowsFirstPlatformWithAnAdThenClosesOnceAndReloads() {
        // No sequence is set yet, so the first request finds no platform and must close at once,
        // taking closed from 0 to 1.
        InterstitialManager m = InterstitialManager.getInstance(activity);
        show(m);
        assertEquals("nothing configured: listener at once", 1, closed);

        sequence(0, "Admob,Facebook", "");
        // AdConfig.adUnitIds[2] is still unset here, so the first-listed platform has no id and
        // the request falls through to the second.
        m.preloadInterstitials(activity, AdConfig.adUnitIds[2], "fb-placement");
        idle();
        show(m);
        assertEquals("Admob has no id, so the Facebook ad is showing", 1, closed);
        // idle() lets the showing ad finish, taking closed from 1 to 2.
        idle();
        assertEquals(2, closed);

        AdConfig.adUnitIds[2] = "admob-unit";
        m.preloadInterstitials(activity, AdConfig.adUnitIds[2], "fb-placement");
        idle();
        // With an id set, the preload holds an Admob ad; showing it consumes it (preloadedAd
        // becomes null) without closing yet.
        assertNotNull(m.preloadedAd);
        show(m);
        assertNull("the Admob ad is shown first", m.preloadedAd);
        assertEquals(2, closed);
        // Dismissal closes the listener (3) and starts a reload, so preloadedAd is filled again
        // after idle().
        idle();
        assertEquals(3, closed);
        assertNotNull("the next ad is loaded after dismissal", m.preloadedAd);
    }

    @Test
    public void alternateModeRotatesTheLeadingPlatformInBothManagers() {
        // Mode 1 with the two lists in opposite orders; the assertions expect successive requests
        // in each manager to switch which platform leads.
        sequence(1, "Admob,Facebook", "Facebook,Admob");
        InterstitialManager m = InterstitialManager.getInstance(activity);
        m.preloadInterstitials(activity, "admob-unit", "fb-placement");
        InterstitialAdManager exit = InterstitialAdManager.getInstance(activity);
        exit.loadInterstitialIds(activity, "admob-exit", "fb-exit");
        idle();

        // A request led by the other platform leaves the held Admob ad untouched, so non-null here
        // means Facebook led and null means Admob led.
        show(m);
        assertNotNull("Facebook leads the first request", m.preloadedAd);
        idle();
        show(m);
        assertNull("Admob leads the second request", m.preloadedAd);
        idle();

        // The exit manager must rotate the same way, checked through admobInterstitial; each of
        // the four requests closes once, giving 4.
        exit.showAd(R.mipmap.ic_launcher, activity, listener);
        assertNotNull(exit.admobInterstitial);
        idle();
        exit.showAd(R.mipmap.ic_launcher, activity, listener);
        assertNull(exit.admobInterstitial);
        idle();
        assertEquals(4, closed);
    }

    @Test
    public void rotationZeroCyclesThroughTheConfiguredIdsInBothManagers() {
        AdConfig.admobStrategy = 0;
        AdConfig.admobInterstitialIds = new String[]{"r0", "", "r2", "", "", ""};
        InterstitialManager m = InterstitialManager.getInstance(activity);
        // Strategy 0 with two non-empty ids: each load is expected to advance, so the second id
        // differs from the first and the third returns to it.
        m.preloadInterstitials(activity, "screen-id", "");
        String first = m.admobAdId;
        m.preloadInterstitials(activity, "screen-id", "");
        assertNotEquals(first, m.admobAdId);
        m.preloadInterstitials(activity, "screen-id", "");
        assertEquals(first, m.admobAdId);

        // The exit manager must show the same two-step cycle, read through admobUnitId.
        InterstitialAdManager exit = InterstitialAdManager.getInstance(activity);
        exit.loadInterstitialIds(activity, "screen-id", "");
        String exitFirst = exit.admobUnitId;
        exit.loadInterstitialIds(activity, "screen-id", "");
        assertNotEquals(exitFirst, exit.admobUnitId);
        exit.loadInterstitialIds(activity, "screen-id", "");
        assertEquals(exitFirst, exit.admobUnitId);
    }

    @Test
    public void rotationTwoWalksToTheNextIdWhenTheFirstFailsInBothManagers() {
        // Strategy 2 uses the first id as the head and stores the ids after it under the ADMOB_I
        // preference, here just "n1"; reading with "?" keeps a missing key from passing for a
        // stored empty value.
        AdConfig.admobStrategy = 2;
        sequence(0, "Admob", "");
        AdConfig.admobInterstitialIds = new String[]{"h0", "n1", "", "", "", ""};
        InterstitialManager m = InterstitialManager.getInstance(activity);
        m.preloadInterstitials(activity, "screen-id", "");
        InterstitialAdManager exit = InterstitialAdManager.getInstance(activity);
        exit.loadInterstitialIds(activity, "screen-id", "");
        idle();
        assertEquals("the head is the first id", "h0", m.admobAdId);
        assertEquals("h0", exit.admobUnitId);
        assertEquals("the tail holds the ids after the head", "n1", AdConfig.prefs.getString("ADMOB_I", "?"));

        // The heads are cleared: the reload after dismissal fails on "First" and walks "Next".
        AdConfig.admobInterstitialIds = new String[]{"", "n1", "", "", "", ""};
        show(m);
        idle();
        assertEquals("n1", m.admobAdId);
        assertNotNull(m.preloadedAd);
        exit.showAd(R.mipmap.ic_launcher, activity, listener);
        idle();
        assertEquals("n1", exit.admobUnitId);
        assertNotNull(exit.admobInterstitial);
        // After the walk the stored tail reads "", and each manager's request has closed once, two
        // in all.
        assertEquals("", AdConfig.prefs.getString("ADMOB_I", "?"));
        assertEquals(2, closed);
    }

    @Test
    public void alternateModeReachesEveryEntryOfALongListInBothManagers() {
        // An empty first list and a twelve-entry second list ending in "Custom"; with both
        // counters at 10 the next request is expected to land on that last entry, an index past 9.
        sequence(1, "", "a,b,c,d,e,f,g,h,i,j,k,Custom");
        InterstitialManager.interstitialCount = 10;
        InterstitialAdManager.alternateIndex = 10;
        show(InterstitialManager.getInstance(activity));
        assertEquals("the twelfth entry leads and, with no house ad, closes the listener", 1, closed);
        InterstitialAdManager.getInstance(activity).showAd(R.mipmap.ic_launcher, activity, listener);
        assertEquals(2, closed);
    }

    @Test
    public void showFrequencyAndMasterSwitchCloseTheListenerWithoutAnAd() {
        sequence(0, "Admob", "");
        InterstitialManager m = InterstitialManager.getInstance(activity);
        m.preloadInterstitials(activity, "admob-unit", "");
        idle();
        // Frequency 2: the first request shows the ad, the second is skipped and closes at once,
        // leaving the preloaded ad in place.
        m.showAdWithListener(R.mipmap.ic_launcher, activity, listener, "", 2);
        assertEquals("the first request shows", 0, closed);
        // Dismissing the first ad brings closed to 1 before the skipped request adds one more.
        idle();
        m.showAdWithListener(R.mipmap.ic_launcher, activity, listener, "", 2);
        assertEquals("the second of every two is skipped", 2, closed);
        assertNotNull(m.preloadedAd);

        // With adsEnabled 0 both managers close at once without touching the held ad, taking
        // closed from 2 to 4.
        AdConfig.adsEnabled = 0;
        show(m);
        InterstitialAdManager.getInstance(activity).showAd(R.mipmap.ic_launcher, activity, listener);
        assertEquals(4, closed);
        assertNotNull(m.preloadedAd);
    }
}

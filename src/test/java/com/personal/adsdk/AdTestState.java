/*
 * Keeps ad-library tests from leaking state into each other. The constructor snapshots every
 * public static field of AdConfig and then clears the library's singletons, listeners and
 * counters; restore writes the snapshot back and clears them again. storeAds and sequence write
 * the preferences the library reads, and idle runs queued main-looper tasks.
 */
package com.personal.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Saves the ad library's static settings before a test and puts them back after it. */
final class AdTestState {
    private final Map<Field, Object> saved = new HashMap<>();

    AdTestState() throws Exception {
        // getFields lists only public fields, so non-public statics of AdConfig are neither saved
        // nor restored.
        for (Field f : AdConfig.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                saved.put(f, copy(f.get(null)));
            }
        }
        resetLibrary();
    }

    void restore() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            // Copies again on restore, so a test that edits a restored array cannot change the
            // snapshot.
            e.getKey().set(null, copy(e.getValue()));
        }
        resetLibrary();
    }

    private static Object copy(Object value) {
        // Only String[] is cloned; any other object is kept by reference, so changes made inside
        // it are not undone.
        return value instanceof String[] ? ((String[]) value).clone() : value;
    }

    private static void resetLibrary() throws Exception {
        for (Class<?> c : new Class<?>[]{InterstitialManager.class, InterstitialAdManager.class}) {
            // Clears each class's private static instance field through reflection.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        InterstitialManager.listener = null;
        InterstitialManager.showCount = -1;
        InterstitialManager.interstitialCount = -1;
        InterstitialAdManager.closeListener = null;
        InterstitialAdManager.interstitialCounter = -1;
        InterstitialAdManager.alternateIndex = -1;
        CustomIntAds_Activity.layoutVariant = 0;
        CustomIntAds_Activity.closeListener = null;
        AdConfig.advertiseList = new ArrayList<>();
    }

    /** Stores house ads in "Advertise_List"; each entry is {format, name, package or link}. */
    static void storeAds(String[]... ads) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < ads.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"ad_id\":").append(i)
                    .append(",\"app_AdFormat\":\"").append(ads[i][0])
                    .append("\",\"app_name\":\"").append(ads[i][1])
                    .append("\",\"app_packageName\":\"").append(ads[i][2])
                    .append("\",\"app_logo\":\"logo.png\",\"app_banner\":\"banner.png\",\"app_shortDecription\":\"Plays offline\""
                            + ",\"app_rating\":\"4.5\",\"app_download\":\"10K+\"}");
        }
        // commit writes synchronously, so the list is stored before the test goes on; two ads give
        // [{"ad_id":0,...},{"ad_id":1,...}].
        AdConfig.prefs.edit().putString("Advertise_List", json.append("]").toString()).commit();
    }

    static void sequence(int mode, String sequence, String alternate) {
        AdConfig.prefs.edit().putInt("app_howShowAdInterstitial", mode)
                .putString("app_adPlatformSequenceInterstitial", sequence)
                .putString("app_alernateAdShowInterstitial", alternate).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Decides on each call whether an interstitial should appear, builds an ordered queue of platforms
 * from an argument or stored preferences, and tries them in turn. showAdSequence fills
 * platformQueue and passes its head to showAd, which shows a ready AdMob or Facebook ad,
 * optionally after a countdown dialog, or opens the custom interstitial activity; otherwise it
 * starts a load and calls showNextPlatform, which drops the head and recurses until the queue is
 * empty. Each platform's strategy setting selects ids by counter round robin or by a stored
 * rotation list. The static listener is notified once when the flow ends.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance keeps a single shared instance, though the constructor is public; activity and
 * listener are static, so every instance shares them.
 */
public class InterstitialManager {

    /**
     * Starts at -1 so the first increment in showAdSequence yields 0, and 0 % n == 0 lets the very
     * first call pass the showAfter check.
     */
    public static int showCount = -1;
    /**
     * Incremented only on calls that pass the showAfter check; its remainder modulo the alternate
     * list length picks the leading platform.
     */
    public static int interstitialCount = -1;
    static Activity activity;
    /**
     * Callback waiting for the ad flow to end; releaseListener calls it and nulls it, so later
     * releases do nothing.
     */
    static AdCloseListener listener;
    private static InterstitialManager instance = null;
    /**
     * Set by AdLoadCallback when a load succeeds and cleared by FullScreenCallback when the ad
     * shows, so a non-null value means a ready ad that has not been shown.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd preloadedAd;
    /**
     * Id of the last AdMob load request; preloadIfChanged compares against it to skip reloading
     * the same id.
     */
    String admobAdId = "";
    private InterstitialAd facebookAd;
    private Dialog loadingDialog;
    private String facebookAdId = "";
    /**
     * Ordered platform names still to try; the head is the one being attempted, and
     * showNextPlatform removes it.
     */
    ArrayList<String> platformQueue = new ArrayList<>();

    public InterstitialManager(Activity activity) {
        InterstitialManager.activity = activity;
    }

    private void showAd(int adTime, String platform, Context context) {
        // A new dialog is built on each call, including the recursive calls from showNextPlatform,
        // and the field keeps only the newest one.
        loadingDialog = new Dialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AdLayoutIds.interstitialLayout, null);

        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        ImageView adImage = view.findViewById(AdViewIds.adImage);
        adImage.setImageResource(adTime); // ad_time contains image resource ID

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A ready AdMob ad is shown and the method returns, leaving the listener for
        // FullScreenCallback to release after dismissal.
        if (platform.equals(AdConfig.admobPlatform) && AdConfig.admobInterstitialEnabled == 1) {

            if (preloadedAd != null) {
                if (AdConfig.countdownEnabled == 1) {
                    loadingDialog.show();
                    // The dialog stays up for countdownSeconds before the ad opens; for example, 3
                    // gives a 3000 ms timer, and the ticks are ignored.
                    new CountDownTimer(AdConfig.countdownSeconds * 1000, 10) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            loadingDialog.dismiss();
                            preloadedAd.show((Activity) context);
                        }
                    }.start();
                } else {
                    preloadedAd.show((Activity) context);
                }
                return;
            } else {
                // No ad is ready, so a load is started for a later call and this call falls
                // through to the next platform. Under strategy 2 the rotation first restarts from
                // the first id.
                if (AdConfig.admobStrategy == 2) {
                    admobAdId = rotateAdId(AdConfig.admobPlatform, "I", "First");
                }
                if (!admobAdId.isEmpty()) {
                    loadAdMobInterstitial((Activity) context, admobAdId);
                }
            }

        } else if (platform.equals(AdConfig.facebookPlatform) && AdConfig.facebookInterstitialEnabled == 1 && facebookAd != null) {

            // This branch is reached only when facebookAd was created by an earlier
            // loadFacebookInterstitial; otherwise the next platform is tried.
            if (facebookAd.isAdLoaded()) {
                if (AdConfig.countdownEnabled == 1) {
                    loadingDialog.show();
                    new CountDownTimer(AdConfig.countdownSeconds * 1000, 100) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            loadingDialog.dismiss();
                            facebookAd.show();
                        }
                    }.start();
                } else {
                    facebookAd.show();
                }
                return;
            } else {
                // Under strategy 2 the Facebook rotation restarts from its first id before
                // reloading.
                if (AdConfig.facebookStrategy == 2) {
                    facebookAdId = rotateAdId(AdConfig.facebookPlatform, "I", "First");
                }
                loadFacebookInterstitial((Activity) context, facebookAdId);
            }

        } else if (platform.equals(AdConfig.customPlatform) && AdConfig.customInterstitialEnabled == 1) {

            // When the third AdMob interstitial id equals "na" in any case, the custom platform
            // ends the flow by releasing the listener instead of trying later platforms. Otherwise
            // a matching custom item opens its activity, which receives the listener; if there is
            // no item or the start fails, the flow moves on.
            if (!AdConfig.admobInterstitialIds[2].equalsIgnoreCase("na")) {
                AdvertiseItem item = getInstance(activity).getAdForType("Interstitial");
                if (item != null) {
                    try {
                        CustomIntAds_Activity.start(activity, listener, item);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                releaseListener();
                return;
            }
        }

        // Reached when the current platform showed nothing: it was disabled, not loaded, or had no
        // custom item.
        showNextPlatform(adTime, context);
    }

    /**
     * Walks a per-platform rotation of interstitial ids stored in preferences. "First" returns the
     * head of the configured array and stores the remaining non-empty ids; "Next" pops the head of
     * the stored list. For ids [A, B, C], First gives A and stores "B,C", Next gives B and stores
     * "C", Next gives C and stores "", and a further Next returns "" without writing. Any other
     * platform, type or step returns an empty string.
     */
    final String rotateAdId(String id, String type, String step) {
        String adId = "";
        if (step.equals("First")) {
            SharedPreferences.Editor editor = AdConfig.prefs.edit();
            if (id.equals(AdConfig.admobPlatform)) {
                if (type.equals("I")) {
                    // The head is index 0; the stored remainder is built from index 1 onward.
                    adId = AdConfig.admobInterstitialIds[0];
                    String joined = joinFromSecond(AdConfig.admobInterstitialIds);
                    editor.putString("ADMOB_I", joined);
                }
            } else if (id.equals(AdConfig.facebookPlatform)) {
                if (type.equals("I")) {
                    adId = AdConfig.facebookInterstitialIds[0];
                    String joined = joinFromSecond(AdConfig.facebookInterstitialIds);
                    editor.putString("FACEBOOK_I", joined);
                }
            }
            // commit writes synchronously, so a Next call made right after sees the new list.
            editor.commit();
        } else if (step.equals("Next")) {
            SharedPreferences.Editor editor = AdConfig.prefs.edit();
            if (id.equals(AdConfig.admobPlatform)) {
                if (type.equals("I")) {
                    String rotateId = AdConfig.prefs.getString("ADMOB_I", "");
                    if (!rotateId.isEmpty()) {
                        String[] admobList = rotateId.split(",");
                        adId = admobList[0];
                        String joined = joinFromSecond(admobList);
                        editor.putString("ADMOB_I", joined);
                    }
                }
            } else if (id.equals(AdConfig.facebookPlatform)) {
                if (type.equals("I")) {
                    String rotateId = AdConfig.prefs.getString("FACEBOOK_I", "");
                    if (!rotateId.isEmpty()) {
                        String[] facebookList = rotateId.split(",");
                        adId = facebookList[0];
                        String joined = joinFromSecond(facebookList);
                        editor.putString("FACEBOOK_I", joined);
                    }
                }
            }
            editor.commit();
        }
        return adId;
    }

    /**
     * Each call replaces the static activity, even when the existing instance is returned.
     */
    public static InterstitialManager getInstance(final Activity activity) {
        InterstitialManager.activity = activity;
        if (instance == null) {
            instance = new InterstitialManager(activity);
        }
        return instance;
    }

    /**
     * Picks an id by round robin: a per-platform, per-type counter in preferences is incremented
     * and stored, and its remainder modulo the number of non-empty ids selects the id. With a
     * stored count of 2 and three non-empty ids, adCount is 3 and 3 % 3 selects the first; the
     * next call gives 4 and the second id. An unknown platform leaves five empty entries, so the
     * result is empty.
     */
    private String pickAdId(String id, String type) {
        String adId = "";
        int adCount = 0;
        SharedPreferences.Editor editor = AdConfig.prefs.edit();
        String[] adIdList = new String[5];
        adIdList[0] = "";
        adIdList[1] = "";
        adIdList[2] = "";
        adIdList[3] = "";
        adIdList[4] = "";
        if (id.equals(AdConfig.admobPlatform)) {
            if (type.equals("B")) {
                adIdList = AdConfig.admobBannerIds;
                adCount = AdConfig.prefs.getInt("count_admob_B", 0) + 1;
                editor.putInt("count_admob_B", adCount);
            } else if (type.equals("I")) {
                adIdList = AdConfig.admobInterstitialIds;
                adCount = AdConfig.prefs.getInt("count_admob_I", 0) + 1;
                editor.putInt("count_admob_I", adCount);
            } else if (type.equals("N")) {
                adIdList = AdConfig.admobNativeIds;
                adCount = AdConfig.prefs.getInt("count_admob_N", 0) + 1;
                editor.putInt("count_admob_N", adCount);
            }
        } else if (id.equals(AdConfig.facebookPlatform)) {
            if (type.equals("B")) {
                adIdList = AdConfig.facebookBannerIds;
                adCount = AdConfig.prefs.getInt("count_facebook_B", 0) + 1;
                editor.putInt("count_facebook_B", adCount);
            } else if (type.equals("I")) {
                adIdList = AdConfig.facebookInterstitialIds;
                adCount = AdConfig.prefs.getInt("count_facebook_I", 0) + 1;
                editor.putInt("count_facebook_I", adCount);
            } else if (type.equals("N")) {
                adIdList = AdConfig.facebookNativeIds;
                adCount = AdConfig.prefs.getInt("count_facebook_N", 0) + 1;
                editor.putInt("count_facebook_N", adCount);
            } else if (type.equals("NB")) {
                adIdList = AdConfig.facebookNativeBannerIds;
                adCount = AdConfig.prefs.getInt("count_facebook_NB", 0) + 1;
                editor.putInt("count_facebook_NB", adCount);
            }
        }
        editor.commit();

        // Empty entries are dropped first so the remainder indexes only real ids.
        List<String> list = new ArrayList<>();
        for (int i=0; i<adIdList.length; i++) {
            if (!adIdList[i].isEmpty()) {
                list.add(adIdList[i]);
            }
        }
        if (list.size() != 0) {
            if (adCount % list.size() == 0) {
                adId = list.get(0);
            } else if (adCount % list.size() == 1) {
                adId = list.get(1);
            } else if (adCount % list.size() == 2) {
                adId = list.get(2);
            } else if (adCount % list.size() == 3) {
                adId = list.get(3);
            } else if (adCount % list.size() == 4) {
                adId = list.get(4);
            }
        }

        return adId;
    }

    // Joins the non-empty ids after the first one, separated by commas.
    private String joinFromSecond(String[] ids) {
        String joined = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = ids[i];
                } else {
                    joined = joined + "," + ids[i];
                }
            }
        }
        return joined;
    }

    /**
     * Strategy 0 ignores the given id and picks one by round robin. The chosen id is stored before
     * the request so preloadIfChanged and the dismiss callback reuse it; the result arrives in
     * AdLoadCallback.
     */
    final void loadAdMobInterstitial(Activity context, String adId) {
        if (AdConfig.admobStrategy == 0) {
            adId = pickAdId(AdConfig.admobPlatform, "I");
        }
        admobAdId = adId;
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adId, adRequest, new AdLoadCallback(this, context));
    }

    /**
     * Creates a new Facebook interstitial on each call and replaces facebookAd, so showAd sees
     * only the latest one. Strategy 0 replaces the id by round robin. The listener, bound to the
     * given activity, retries with the next rotation id on error under strategy 2, and on
     * dismissal it reloads and releases the waiting close listener.
     */
    private void loadFacebookInterstitial(Activity context, String adId) {
        if (AdConfig.facebookStrategy == 0) {
            adId = pickAdId(AdConfig.facebookPlatform, "I");
        }
        facebookAdId = adId;
        facebookAd = new InterstitialAd(context, adId);
        AbstractAdListener listener = new com.facebook.ads.AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                if (AdConfig.facebookStrategy == 2) {
                    facebookAdId = rotateAdId(AdConfig.facebookPlatform, "I", "Next");
                    // Retrying stops once the stored rotation yields an empty id.
                    if (!facebookAdId.isEmpty()) {
                        loadFacebookInterstitial(context, facebookAdId);
                    }
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (AdConfig.facebookStrategy == 2) {
                    facebookAdId = rotateAdId(AdConfig.facebookPlatform, "I", "First");
                }
                loadFacebookInterstitial(context, facebookAdId);
                releaseListener();
            }
        };

        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Drops the platform just tried and shows the next one with the same adTime and context; when
     * nothing is left, or the queue was already empty, the listener is released so the caller
     * continues.
     */
    private void showNextPlatform(int adTime, Context context) {
        if (platformQueue.size() != 0) {
            platformQueue.remove(0);
            if (platformQueue.size() != 0) {
                showAd(adTime, platformQueue.get(0), context);
            } else {
                releaseListener();
            }
        } else {
            releaseListener();
        }
    }

    /**
     * Picks one custom item whose comma-separated format list contains adFormat, first loading the
     * cached list from preferences when it is empty. The rotation setting for that format chooses
     * the index by remainder: with rotation 5 and three matches, item index 2 is returned. An
     * unrecognised format uses 0 and so the first match; no matches, or a negative rotation value,
     * give null.
     */
    public AdvertiseItem getAdForType(String adFormat) {
        if (AdConfig.advertiseList.size() == 0) {
            AdConfig.advertiseList = loadAdList();
        }
        List<AdvertiseItem> list = new ArrayList<>();
        if (AdConfig.advertiseList.size() != 0) {
            for (int i = 0; i < AdConfig.advertiseList.size(); i++) {
                if (!AdConfig.advertiseList.get(i).getAdFormat().isEmpty()) {
                    // Formats are split on commas without trimming, so a format only matches when
                    // it is written exactly.
                    List<String> listEdt = Arrays.asList(AdConfig.advertiseList.get(i).getAdFormat().split(","));
                    if (listEdt.contains(adFormat)) {
                        list.add(AdConfig.advertiseList.get(i));
                    }
                }
            }
        }
        int showTotal = 0;
        if (adFormat.equals("Banner")) {
            showTotal = AdConfig.bannerRotation;
        } else if (adFormat.equals("NativeBanner")) {
            showTotal = AdConfig.nativeBannerRotation;
        } else if (adFormat.equals("Native")) {
            showTotal = AdConfig.nativeRotation;
        } else if (adFormat.equals("Interstitial")) {
            showTotal = AdConfig.interstitialRotation;
        } else if (adFormat.equals("AppOpen")) {
            showTotal = AdConfig.appOpenRotation;
        }
        AdvertiseItem item = null;
        if (list.size() != 0) {
            for (int i = 0; i <= list.size(); i++) {
                if (showTotal % list.size() == i) {
                    item = list.get(i);
                }
            }
        }

        return item;
    }

    /**
     * Parses the JSON array stored under Advertise_List in ad_pref. A missing or empty value fails
     * to parse and yields an empty list; an object that lacks any listed key stops parsing there,
     * keeping the items already added.
     */
    public List<AdvertiseItem> loadAdList() {
        List<AdvertiseItem> list = new ArrayList<>();
        SharedPreferences pref = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(pref.getString("Advertise_List", ""));
            for (int i = 0; i < array.length(); i++) {
                final JSONObject object = array.getJSONObject(i);
                AdvertiseItem item = new AdvertiseItem();
                item.setId(object.getInt("ad_id"));
                item.setAppName(object.getString("app_name"));
                item.setPackageName(object.getString("app_packageName"));
                item.setLogoUrl(object.getString("app_logo"));
                item.setBannerUrl(object.getString("app_banner"));
                item.setShortDescription(object.getString("app_shortDecription"));
                item.setRating(object.getString("app_rating"));
                item.setDownloadCount(object.getString("app_download"));
                item.setAdFormat(object.getString("app_AdFormat"));

                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Calls onClosed and then clears the listener, so when several paths try to release it the
     * caller is notified once.
     */
    public void releaseListener() {
        if (listener != null) {
            listener.onClosed();
            listener = null;
        }
    }

    /**
     * Under strategy 2 the passed ids are replaced by the first id of each rotation, which also
     * resets the stored lists of remaining ids.
     */
    public void preloadInterstitials(Activity context, String admobAdId, String facebookAdId) {
        if (AdConfig.admobStrategy == 2) {
            admobAdId = rotateAdId(AdConfig.admobPlatform, "I", "First");
        }
        if (AdConfig.facebookStrategy == 2) {
            facebookAdId = rotateAdId(AdConfig.facebookPlatform, "I", "First");
        }
        preloadIfChanged(context, admobAdId, facebookAdId);
    }

    /**
     * Delegates to showAdSequence with the last two arguments swapped.
     */
    public void showAdWithListener(int adTime, Context context, AdCloseListener closeListener, String adSq, int showAfter) {
        showAdSequence(adTime, context, closeListener, showAfter, adSq);
    }

    /**
     * A non-empty adSq gives the platform order and forces sequential mode; otherwise the order
     * and mode come from preferences. The listener is stored first so every exit path can release
     * it.
     */
    public void showAdSequence(int adTime, Context context, AdCloseListener closeListener, int showAfter, String adSq) {
        listener = closeListener;
        // Every call is counted, including those made while ads are disabled, so they also count
        // toward the showAfter spacing.
        showCount++;
        if (AdConfig.adsEnabled == 0) {
            if (listener != null) {
                listener.onClosed();
                listener = null;
            }
            return;
        }

        // With showAfter 3, showCount values 0, 3 and 6 pass, which are the first, fourth and
        // seventh calls; showAfter 0 passes every call.
        if (showAfter == 0 || (showCount % showAfter == 0)) {

            interstitialCount++;

            // howAds 0 uses the sequence as given, and 1 puts one entry of the alternate list
            // first. Any other value, or an empty list for the chosen mode, releases the listener
            // without building a queue.
            int howAds = AdConfig.prefs.getInt("app_howShowAdInterstitial", 0);
            String fbAdSq = AdConfig.prefs.getString("app_adPlatformSequenceInterstitial", "");
            String alternateAdSq = AdConfig.prefs.getString("app_alernateAdShowInterstitial", "");

            String adSq2 = "";
            if (!adSq.isEmpty()) {
                adSq2 = adSq;
                howAds = 0;
            } else {
                adSq2 = fbAdSq;
            }

            platformQueue = new ArrayList<>();
            if (howAds == 0 && !adSq2.isEmpty()) {
                String[] splitAdSq = adSq2.split(",");
                for (int i = 0; i < splitAdSq.length; i++) {
                    platformQueue.add(splitAdSq[i]);
                }
            } else if (howAds == 1 && !alternateAdSq.isEmpty()) {
                String[] splitRotate = alternateAdSq.split(",");
                // Only the index equal to interstitialCount % splitRotate.length is added, so
                // exactly one rotation entry leads the queue.
                for (int i = 0; i < splitRotate.length; i++) {
                    if (interstitialCount % splitRotate.length == i) {
                        platformQueue.add(splitRotate[i]);
                    }
                }
                // The remaining platforms follow in sequence order, skipping only the one already
                // at the head. With alternate "admob,facebook", interstitialCount 1 and sequence
                // "admob,facebook,custom", the queue becomes facebook, admob, custom.
                String[] fbSplitAdSq = adSq2.split(",");
                for (int j = 0; j < fbSplitAdSq.length; j++) {
                    if (platformQueue.size() != 0) {
                        if (!platformQueue.get(0).equals(fbSplitAdSq[j])) {
                            platformQueue.add(fbSplitAdSq[j]);
                        }
                    }
                }
            } else {
                if (listener != null) {
                    listener.onClosed();
                    listener = null;
                }
            }

            // Starts the chain of attempts; showAd and showNextPlatform consume the queue from its
            // head.
            if (platformQueue.size() != 0) {
                showAd(adTime, platformQueue.get(0), context);
            }

        } else if (AdConfig.alternateAdShowEnabled.equals("1")) {
            AdvertiseItem item = InterstitialManager.getInstance(activity).getAdForType("Interstitial");
            if (item != null) {
                try {
                    CustomIntAds_Activity.start(activity, listener, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (listener != null) {
                    listener.onClosed();
                    listener = null;
                }
            }
        } else {
            if (listener != null) {
                listener.onClosed();
                listener = null;
            }
        }
    }

    /**
     * Starts a load only for an enabled platform whose new id is non-empty and differs from the id
     * last requested, so repeated calls with the same id do not start duplicate loads.
     */
    public void preloadIfChanged(Activity context, String admobAdId, String facebookAdId) {
        if (AdConfig.adsEnabled == 0) {
            return;
        }

        // AdMob
        if (AdConfig.admobInterstitialEnabled == 1 && !admobAdId.isEmpty()) {
            if (!this.admobAdId.equals(admobAdId)) {
                loadAdMobInterstitial(context, admobAdId);
            }
        }

        // Facebook
        if (AdConfig.facebookInterstitialEnabled == 1 && !facebookAdId.isEmpty()) {
            if (!this.facebookAdId.equals(facebookAdId)) {
                loadFacebookInterstitial(context, facebookAdId);
            }
        }
    }

}

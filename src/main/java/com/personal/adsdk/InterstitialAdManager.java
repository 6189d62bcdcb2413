/*
 * Shows interstitials from an AdMob unit, a Facebook unit or an in-house promoted app, in a
 * configured platform order, and hands control back through one AdCloseListener. showAdSequence
 * builds platformQueue from preferences, and displayInterstitial tries the head platform. When
 * nothing can be shown, advanceQueue drops the head and tries the next until the queue empties and
 * releaseCallback fires. Loading runs separately, through loadInterstitialIds, loadIfChanged and
 * the dismissal callbacks. Ids are picked round-robin by pickNextAdId under strategy 0, from a
 * waterfall kept by getPlacementId under strategy 2, or as passed otherwise. AdConfig.prefs must
 * be set, as AdApplication.onCreate does, before any call.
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
 * Used as a lazily created singleton through getInstance. The listener, activity and counters are
 * static, so every instance shares them.
 */
public class InterstitialAdManager {

    /**
     * Starts at -1 so the first showAdSequence raises it to 0, and 0 % mod == 0 makes the first
     * throttled call show.
     */
    public static int interstitialCounter =-1;
    /**
     * Starts at -1 so the first sequence built in alternate mode uses alternate entry 0.
     */
    public static  int alternateIndex =-1;
    private static InterstitialAdManager instance;
    /**
     * Rebuilt on every displayInterstitial call, but shown only during a countdown.
     */
    private Dialog loadingDialog;
    /**
     * Overwritten by getInstance on every call. pickAdvertise, loadAdvertiseList and the custom-ad
     * branch read it.
     */
    static Activity currentActivity;
    /**
     * Only one listener can be pending. A new showAdSequence replaces an earlier one without
     * calling it.
     */
    static AdCloseListener closeListener;
    /**
     * Holds the id last passed to loadAdmobInterstitial. loadIfChanged compares against it to
     * avoid restarting the same load, and it is package-private so the AdMob callbacks can update
     * it.
     */
    String admobUnitId = "";
    private String facebookUnitId = "";
    /**
     * Non-null means a loaded, unshown ad. The load callback sets it, and it is cleared once shown
     * or when a load fails.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * Replaced by each loadFacebookInterstitial call, so isAdLoaded always reflects the latest
     * request.
     */
    private InterstitialAd facebookInterstitial;

    /**
     * Platform names in the order to try them. Index 0 is the platform currently being attempted.
     */
    ArrayList<String> platformQueue = new ArrayList<>();


    public InterstitialAdManager(Activity activity){
        currentActivity =activity;

    }

    /**
     * Tries to show one ad from the given platform. It returns once a show starts or is handed
     * off. Otherwise it may start a reload and falls through to advanceQueue. Reloads are
     * asynchronous, so the ad they fetch serves a later call, not this one.
     */
    private void displayInterstitial(int intentImage, String platform, Context context){


        loadingDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(AdLayoutIds.interstitialDialogLayout,null);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        // The window exists only after setContentView, so its size and background are set
        // afterwards.
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img = (ImageView) view.findViewById(AdViewIds.dialogImage);
        img.setImageResource(intentImage);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(platform.equals(AdConfig.admobPlatform) && AdConfig.admobInterstitialEnabled == 1 ) {

                if (admobInterstitial != null) {
                    // The countdown only delays the ad behind the non-cancelable dialog.
                    if (AdConfig.countdownEnabled == 1) {

                        loadingDialog.show();
                        // The delay is countdownSeconds * 1000 ms, so 3 gives 3000 ms. Ticks every
                        // 10 ms are ignored, and only onFinish matters.
                        new CountDownTimer(AdConfig.countdownSeconds * 1000, 10) {
                            public void onTick(long milli) {
                            }

                            public void onFinish() {
                                loadingDialog.dismiss();
                                // The context is cast to Activity here and in the load calls
                                // below, so callers must pass an Activity.
                                admobInterstitial.show((Activity)context);
                            }
                        }.start();

                    } else {
                        admobInterstitial.show((Activity)context);
                    }
                    // The listener stays pending until
                    // InterstitialContentCallback.onAdDismissedFullScreenContent calls
                    // releaseCallback.
                    return;

                } else {
                    // Under strategy 2 a missing ad restarts the waterfall from its head,
                    // resetting the stored ADMOB_I queue.
                    if (AdConfig.admobStrategy ==2 ){
                        admobUnitId =getPlacementId(AdConfig.admobPlatform,"I","First");
                    }
                    // An empty id means no load, for example when no id was ever set or the
                    // waterfall head is empty.
                    if (!admobUnitId.isEmpty()){
                        loadAdmobInterstitial((Activity) context, admobUnitId);
                    }
                }
        }
        else if (platform.equals(AdConfig.facebookPlatform) && AdConfig.facebookInterstitialEnabled == 1 && facebookInterstitial != null) {

                // This branch needs facebookInterstitial non-null, that is, a load has been
                // requested at least once. Before that the platform falls through to advanceQueue.
                if (facebookInterstitial.isAdLoaded()) {
                    if (AdConfig.countdownEnabled == 1) {
                        loadingDialog.show();
                        // Same delay as the AdMob countdown, with 100 ms ticks that are also
                        // ignored.
                        new CountDownTimer(AdConfig.countdownSeconds * 1000, 100) {
                            public void onTick(long milli) {
                            }
                            public void onFinish() {
                                loadingDialog.dismiss();
                                facebookInterstitial.show();
                            }
                        }.start();
                    } else {
                        facebookInterstitial.show();
                    }
                    // The listener stays pending until onInterstitialDismissed releases it.
                    return;
                } else {
                    if (AdConfig.facebookStrategy == 2) {
                        facebookUnitId = getPlacementId(AdConfig.facebookPlatform,"I","First");
                    }
                    // Unlike the AdMob path, the load starts even when the id is empty.
                    loadFacebookInterstitial((Activity) context, facebookUnitId);
                }
        }
        else if(platform.equals(AdConfig.customPlatform) && AdConfig.customInterstitialEnabled == 1 ){
            // Needs admobInterstitialIds to hold at least six entries. When slot 5 equals "na",
            // ignoring case, the whole sequence ends here and any later platforms are skipped.
            if (AdConfig.admobInterstitialIds[5].equalsIgnoreCase("na")) {
                releaseCallback();
                return;
            }

            // Uses the current singleton's activity and the interstitial rotation value to pick
            // one promoted app.
            AdvertiseItem advertiseItem = getInstance(currentActivity).pickAdvertise("Interstitial");
            if(advertiseItem!=null) {
                try {
                    // The listener goes to CustomIntAds_Activity.start with the item, so this
                    // method does not release it.
                    CustomIntAds_Activity.start(currentActivity, closeListener, advertiseItem);
                    return;
                }catch (Exception e){
                    // If start throws, the failure is logged and the custom platform is treated as
                    // unavailable, so the queue moves on.
                    e.printStackTrace();
                }
            }
        }

        // Reached when this platform showed nothing, whether it is disabled, not ready, unknown or
        // had no promoted app.
        advanceQueue(intentImage, context);
    }
    /**
     * Keeps the strategy-2 waterfall in preferences. "First" returns slot 0 of the configured ids
     * and stores the other non-empty ids. "Next" pops the stored head and stores the rest. For ids
     * [a,b,c], First returns a and stores "b,c", then Next gives b ("c"), c (""), and then "". An
     * unknown queueType returns "" without touching preferences, and an unknown platform or adType
     * still commits an empty edit.
     */
    final String getPlacementId(String platform, String adType, String queueType) {
        String placementId = "";
            SharedPreferences.Editor editor;
            if (queueType.equals("First")) {
                editor = AdConfig.prefs.edit();
                if (platform.equals(AdConfig.admobPlatform)) {
                    if (adType.equals("I")) {
                        // The head is slot 0 and joinIds stores the ids after it as the tail.
                        placementId = AdConfig.admobInterstitialIds[0];
                        editor.putString("ADMOB_I",  joinIds(AdConfig.admobInterstitialIds));
                    }
                } else if (platform.equals(AdConfig.facebookPlatform)) {
                    if (adType.equals("I")) {
                        placementId = AdConfig.facebookInterstitialIds[0];
                        editor.putString("FACEBOOK_I", joinIds(AdConfig.facebookInterstitialIds));
                    }
                }

            }
            else if (queueType.equals("Next")) {
                editor = AdConfig.prefs.edit();
                if (platform.equals(AdConfig.admobPlatform)) {
                    if (adType.equals("I")) {
                        String placementIds = AdConfig.prefs.getString("ADMOB_I", "");
                        if (!placementIds.isEmpty()) {
                            // With one stored id, split yields a single element, and joinIds then
                            // stores "".
                            String[] qIds = placementIds.split(",");
                            placementId = qIds[0];
                            // joinIds skips index 0, so storing qIds re-joined drops the head just
                            // returned and shortens the queue by one.
                            editor.putString("ADMOB_I", joinIds(qIds));
                        }
                    }
                } else if (platform.equals(AdConfig.facebookPlatform)) {
                    if (adType.equals("I")) {
                        String placementIds = AdConfig.prefs.getString("FACEBOOK_I", "");
                        if (!placementIds.isEmpty()) {
                            String[] qIds = placementIds.split(",");
                            placementId = qIds[0];
                            editor.putString("FACEBOOK_I", joinIds(qIds));
                        }
                    }
                }
            }
            else {
                return placementId;
            }
            // commit writes synchronously, so a "Next" fired right after by a failure callback
            // sees the updated queue.
            editor.commit();

        return placementId;
    }

    public static InterstitialAdManager getInstance(Activity activity) {
        // Runs before the null check, so even an existing instance picks up the latest activity.
        currentActivity = activity;
        if (instance == null) {
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

        // Rotates through the configured ids using a counter kept in the preferences
        private String pickNextAdId(String platform, String adType) {
            // The counter is raised before use, so a fresh install starts at count 1. Empty ids
            // are dropped before the modulo. With ids [a, "", b] the list is [a,b], and counts 1,
            // 2, 3 give b, a, b. Only the first five non-empty ids can be chosen. An unknown
            // platform or type keeps five empty strings and returns "".
            SharedPreferences.Editor edit = AdConfig.prefs.edit();
            int count = 0;
            int index;
            String adId = "";

            String[] adIds = {"", "", "", "", ""};
            if (platform.equals(AdConfig.admobPlatform)) {
                if (adType.equals("B")) {
                    adIds = AdConfig.admobBannerIds;
                    count = AdConfig.prefs.getInt("count_admob_B", 0);
                    count += 1;
                    edit.putInt("count_admob_B", count);
                } else if (adType.equals("I")) {
                    adIds = AdConfig.admobInterstitialIds;
                    count = AdConfig.prefs.getInt("count_admob_I", 0);
                    count += 1;
                    edit.putInt("count_admob_I", count);
                } else if (adType.equals("N")) {
                    adIds = AdConfig.admobNativeIds;
                    count = AdConfig.prefs.getInt("count_admob_N", 0);
                    count += 1;
                    edit.putInt("count_admob_N", count);
                }
            } else if (platform.equals(AdConfig.facebookPlatform)) {
                if (adType.equals("B")) {
                    adIds = AdConfig.facebookBannerIds;
                    count = AdConfig.prefs.getInt("count_facebook_B", 0);
                    count += 1;
                    edit.putInt("count_facebook_B", count);
                } else if (adType.equals("I")) {
                    adIds = AdConfig.facebookInterstitialIds;
                    count = AdConfig.prefs.getInt("count_facebook_I", 0);
                    count += 1;
                    edit.putInt("count_facebook_I", count);
                } else if (adType.equals("N")) {
                    adIds = AdConfig.facebookNativeIds;
                    count = AdConfig.prefs.getInt("count_facebook_N", 0);
                    count += 1;
                    edit.putInt("count_facebook_N", count);
                } else if (adType.equals("NB")) {
                    adIds = AdConfig.facebookNativeBannerIds;
                    count = AdConfig.prefs.getInt("count_facebook_NB", 0);
                    count += 1;
                    edit.putInt("count_facebook_NB", count);
                }
            }
            // The raised count is stored even when no non-empty ids exist.
            edit.commit();
            ArrayList<String> ids = new ArrayList<>();
            for (index = 0; index < adIds.length; index++) {
                if (!adIds[index].isEmpty()) {
                    ids.add(adIds[index]);
                }
            }
            if (ids.size() != 0) {
                if (count % ids.size() == 0) {
                    adId = ids.get(0);
                } else if (count % ids.size() == 1) {
                    adId = ids.get(1);
                } else if (count % ids.size() == 2) {
                    adId = ids.get(2);
                } else if (count % ids.size() == 3) {
                    adId = ids.get(3);
                } else if (count % ids.size() == 4) {
                    adId = ids.get(4);
                }
            }
            return adId;
        }

    /**
     * Joins the non-empty entries after index 0 with commas. Index 0 is left out because callers
     * return it as the current head. ["a","","c"] gives "c", and a one-element array gives "".
     */
    private String joinIds(String[] ids) {
        String join = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (join.isEmpty()) {
                    join = ids[i];
                } else {
                    join += "," + ids[i];
                }
            }
        }
        return join;
    }
    /**
     * Starts an asynchronous AdMob load whose result arrives in InterstitialLoadCallback. Under
     * strategy 0 the passed id is replaced by the next round-robin id.
     */
    final void loadAdmobInterstitial(Activity activity, String adId) {

        if (AdConfig.admobStrategy == 0) {
            adId =pickNextAdId(AdConfig.admobPlatform,"I");
        }

        // Stored before the load completes, so loadIfChanged sees this id even if the load later
        // fails.
        admobUnitId = adId;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, admobUnitId, new com.google.android.gms.ads.AdRequest.Builder().build(), new InterstitialLoadCallback(this,activity));

    }

    /**
     * Starts an asynchronous Facebook load. Under strategy 0 the passed id is replaced by the next
     * round-robin id.
     */
    private void loadFacebookInterstitial(Activity activity,String placementId) {

        if (AdConfig.facebookStrategy == 0) {
            placementId = pickNextAdId(AdConfig.facebookPlatform,"I");
        }
        facebookUnitId =placementId;
        facebookInterstitial = new InterstitialAd(activity,facebookUnitId);

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(new AbstractAdListener() {
                            // Nothing is stored on load, because displayInterstitial checks
                            // readiness through isAdLoaded.
                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                // Only strategy 2 retries, walking down the stored queue until
                                // getPlacementId returns "". Other strategies stop after one
                                // failure.
                                super.onError(ad, error);
                                if(AdConfig.facebookStrategy ==2){
                                   facebookUnitId = getPlacementId(AdConfig.facebookPlatform,"I","Next");
                                    if(!facebookUnitId.isEmpty()) {
                                        loadFacebookInterstitial(activity,facebookUnitId);
                                    }
                                }
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                if(AdConfig.facebookStrategy ==2){
                                    facebookUnitId = getPlacementId(AdConfig.facebookPlatform,"I","First");
                                }
                                // The next ad is requested before the listener is released, under
                                // every strategy.
                                loadFacebookInterstitial(activity,facebookUnitId);
                                releaseCallback();

                            }
                        })
                        .build());
    }

    /**
     * Drops the platform just tried and recurses with the new head, releasing the listener once
     * none remain. For a queue [admob, facebook] with neither ready, admob is removed, facebook is
     * tried and removed, and the empty queue triggers releaseCallback.
     */
    private void advanceQueue(int intentImage, Context context) {
        if(platformQueue.size() != 0){
            platformQueue.remove(0);
            if (platformQueue.size() != 0) {
                displayInterstitial(intentImage, platformQueue.get(0), context);
                return;
            }
        }
            releaseCallback();
    }

    /**
     * Returns the promoted app to show for adType, or null when none matches. The list is loaded
     * lazily from preferences while it is empty. Items are kept whose comma-separated adFormat
     * contains adType exactly. One is then chosen by rotation % matches, so a rotation of 7 over 3
     * matches picks the second. An unknown adType leaves the rotation at 0 and picks the first
     * match.
     */
    public AdvertiseItem pickAdvertise(String adType){
        if(AdConfig.advertiseList.size()==0){
            AdConfig.advertiseList = loadAdvertiseList();
        }

        List<AdvertiseItem> advertiseItemList = new ArrayList<>();

        AdvertiseItem item = null;
        int countAdvertises =0;
        if (AdConfig.advertiseList.size()!=0){
            for(int i=0;i<AdConfig.advertiseList.size();i++) {
                // Items with an empty format are skipped, because splitting "" would give one
                // empty name.
                if (!AdConfig.advertiseList.get(i).getAdFormat().isEmpty()) {
                    String[] adsList = AdConfig.advertiseList.get(i).getAdFormat().split(",");
                    if (Arrays.asList(adsList).contains(adType)) {
                        advertiseItemList.add(AdConfig.advertiseList.get(i));
                    }
                }
            }
        }

        if(adType.equals("Banner")){
            countAdvertises = AdConfig.bannerRotation;
        }
        else if(adType.equals("NativeBanner")){
            countAdvertises = AdConfig.nativeBannerRotation;
        }
        else if(adType.equals("Native")){
            countAdvertises = AdConfig.nativeRotation;
        }
        else if(adType.equals("Interstitial")){
            countAdvertises = AdConfig.interstitialRotation;
        }
        else if(adType.equals("AppOpen")){
            countAdvertises = AdConfig.appOpenRotation;
        }

        if(advertiseItemList.size()!=0){
            // The loop runs to size, but a non-negative remainder is always below size, so get
            // never goes out of range. A negative rotation matches no index, and null is returned.
            for(int i=0;i<=advertiseItemList.size();i++) {
                if (countAdvertises%advertiseItemList.size() ==i) {
                  item = advertiseItemList.get(i);
                }
            }
        }

        return item;
    }

    /**
     * Parses the JSON array stored under "Advertise_List" in "ad_pref", read through
     * currentActivity, so getInstance must have run first. Each object needs all nine keys read
     * below. A missing key or malformed JSON stops parsing, and the items parsed so far are
     * returned. With nothing stored, the default cannot be parsed and the list comes back empty.
     */
    public List<AdvertiseItem> loadAdvertiseList() {
        List<AdvertiseItem> adsList = new ArrayList<>();
        SharedPreferences prefs = currentActivity.getSharedPreferences(
                "ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray(prefs.getString("Advertise_List","") );
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AdvertiseItem item = new AdvertiseItem();
                item.setId(jsonObject.getInt("ad_id"));
                item.setAppName(jsonObject.getString("app_name"));
                item.setPackageName(jsonObject.getString("app_packageName"));
                item.setLogoUrl(jsonObject.getString("app_logo"));
                item.setBannerUrl(jsonObject.getString("app_banner"));
                item.setShortDescription(jsonObject.getString("app_shortDecription"));
                item.setRating(jsonObject.getString("app_rating"));
                item.setDownloadCount(jsonObject.getString("app_download"));
                item.setAdFormat(jsonObject.getString("app_AdFormat"));
                adsList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adsList;
    }


    /**
     * Calls the pending listener at most once. It is nulled after the call, so a later dismissal
     * or an empty queue does not repeat it.
     */
    public  void releaseCallback() {
        if (closeListener != null) {
            closeListener.onClosed();
            closeListener = null;
        }
    }


    /**
     * Preloads both platforms. Under strategy 2 the passed ids are replaced by the waterfall
     * heads, which also resets the stored queues. Under strategy 0 the load methods swap in
     * round-robin ids. Otherwise the passed ids are used as given.
     */
    public void loadInterstitialIds(Activity activity, String admobAdId, String facebookAdId) {

        if (AdConfig.admobStrategy == 2) {
            admobAdId = getPlacementId(AdConfig.admobPlatform,"I","First");
        }
        if (AdConfig.facebookStrategy == 2) {
            facebookAdId = getPlacementId(AdConfig.facebookPlatform,"I","First");
        }

        loadIfChanged(activity,admobAdId,facebookAdId);
    }

    /**
     * mod 0 skips throttling, so every call tries to show, using the stored platform settings.
     */
    public void showAd(int intentImage, Context context, AdCloseListener listener) {
        showAdSequence(intentImage, context, listener, 0,"");
    }

    /**
     * Shows an interstitial at most every mod calls and then runs listener. With mod 3, calls 1, 4
     * and 7 try to show (counter 0, 3, 6), and the rest release the listener at once. A non-empty
     * platformTypes, such as "admob,facebook", overrides the stored settings and forces sequence
     * mode.
     */
    public void showAdSequence(int intentImage, Context context, AdCloseListener listener, int mod,String platformTypes){

        closeListener = listener;
        // Raised before the checks, so disabled or throttled calls still count toward mod.
        interstitialCounter++;
        // With ads off, control goes straight back to the caller.
        if(AdConfig.adsEnabled == 0){
            if(closeListener != null){
                closeListener.onClosed();
                closeListener=null;
            }
            return;
        }
        else if(mod!=0 && interstitialCounter%mod!=0){
            if(closeListener != null){
                closeListener.onClosed();
                closeListener=null;
            }
            return;
        }

        // Mode 0 tries the stored sequence in order. Mode 1 starts with the rotating alternate
        // entry.
        int howToShowAdInterstitial = AdConfig.prefs.getInt("app_howShowAdInterstitial",0);
        String sequenceInterstitial = AdConfig.prefs.getString("app_adPlatformSequenceInterstitial","");
        String alernateShowInterstitial = AdConfig.prefs.getString("app_alernateAdShowInterstitial","");

        if(!platformTypes.isEmpty()){
            howToShowAdInterstitial = 0;
            sequenceInterstitial =platformTypes;
        }

        // A fresh queue discards any platforms left from an earlier call.
        platformQueue = new ArrayList<>();
        alternateIndex++;

        if(howToShowAdInterstitial == 0 && !sequenceInterstitial.isEmpty()){
            String [] sequence = sequenceInterstitial.split(",");
            for (int k = 0; k< sequence.length; k++) {
                platformQueue.add(sequence[k]);
            }
        }
       else if(howToShowAdInterstitial == 1 && !alernateShowInterstitial.isEmpty()){
            // Example: alternate "admob,facebook", sequence "admob,facebook,custom" and
            // alternateIndex 1 give the queue [facebook, admob, custom].
            String [] alernate  = alernateShowInterstitial.split(",");
            // Mode 1 puts the alternate entry selected by alternateIndex first, then appends the
            // other sequence platforms.
            for (int k = 0; k< alernate.length; k++) {
                if (alternateIndex%alernate.length == k) {
                    platformQueue.add(alernate[k]);
                }
            }

            String [] sequence = sequenceInterstitial.split(",");
            for (int k = 0; k< sequence.length; k++) {
                // Skips only the entry equal to the head, so no platform from the alternate list
                // is tried twice.
                if(platformQueue.size() != 0 && !platformQueue.get(0).equals(sequence[k])) {
                    platformQueue.add(sequence[k]);
                }
            }

        }else {
            // Covers mode 0 with no sequence, mode 1 with no alternate list and any other mode.
            // Nothing is queued, so nothing is shown.
            if(closeListener != null){
                closeListener.onClosed();
                closeListener=null;
            }
        }

        if (platformQueue.size() != 0) {
            displayInterstitial(intentImage, platformQueue.get(0), context);
        }

    }

    /**
     * Starts a load only when ads are on, the platform is enabled, the id is non-empty and it
     * differs from the id last loaded, so repeated calls with the same id do not restart loads.
     */
    public void loadIfChanged(Activity activity, String newAdmobId, String newFacebookId){
        if (AdConfig.adsEnabled == 0) return;

        if(AdConfig.admobInterstitialEnabled == 1 && !newAdmobId.isEmpty()){
            if(!admobUnitId.equals(newAdmobId)) {
                loadAdmobInterstitial(activity, newAdmobId);
            }
        }
        if (AdConfig.facebookInterstitialEnabled == 1 && !newFacebookId.isEmpty()) {
            if (!facebookUnitId.equals(newFacebookId)) {
                loadFacebookInterstitial(activity, newFacebookId);
            }
        }
    }
}

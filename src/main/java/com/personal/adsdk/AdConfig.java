package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of the ad library as static fields with plain defaults: ads on, no ad ids configured
 * (every id array holds "" up to the highest index read), no house ads. The screens reach the
 * native slot, the banner slot and the promoted-app lists through getInstance.
 */
public class AdConfig {

    /**
     * The app's "ad_pref" preferences, set in AdApplication.onCreate. The managers read the show
     * mode, the platform sequences, the rotation lists and "Advertise_List" from it.
     */
    public static SharedPreferences prefs;

    // 0 turns every interstitial off: the caller's listener is then called at once.
    public static int adsEnabled = 1;

    // Platform names as written in the stored sequences ("Admob,Facebook,Custom").
    public static String admobPlatform = "Admob";
    public static String facebookPlatform = "Facebook";
    public static String customPlatform = "Custom";

    public static int admobInterstitialEnabled = 1;
    public static int facebookInterstitialEnabled = 1;
    public static int customInterstitialEnabled = 1;

    // How a load picks its id: 0 round-robin over the platform's ids below, 2 First/Next
    // waterfall over them, any other value loads the id the screen passes.
    public static int admobStrategy = 1;
    public static int facebookStrategy = 1;

    // 1 shows the count-down dialog for countdownSeconds before an interstitial.
    public static int countdownEnabled = 0;
    public static int countdownSeconds = 3;

    // Per-platform ids of the rotations; the managers read up to index 5.
    public static String[] admobInterstitialIds = {"", "", "", "", "", ""};
    public static String[] admobBannerIds = {"", "", "", "", "", ""};
    public static String[] admobNativeIds = {"", "", "", "", "", ""};
    public static String[] facebookInterstitialIds = {"", "", "", "", "", ""};
    public static String[] facebookBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeBannerIds = {"", "", "", "", "", ""};

    // House ads ("Advertise_List"), loaded on first use; the rotation values pick among the
    // items of one format.
    public static List<AdvertiseItem> advertiseList = new ArrayList<>();
    public static int bannerRotation = 0;
    public static int nativeBannerRotation = 0;
    public static int nativeRotation = 0;
    public static int interstitialRotation = 0;
    public static int appOpenRotation = 0;
    public static int impressionCount = 0;
    // "1" shows the house interstitial on the requests the show frequency skips.
    public static String alternateAdShowEnabled = "0";

    // Image banners of AdUtils, each shown only when its flag is "1".
    public static String nativeBannerEnabled = "0";
    public static String nativeBannerImage = "";
    public static String nativeBannerLink = "";
    public static String sideBannerEnabled = "0";
    public static String sideBannerImage = "";
    public static String sideBannerLink = "";
    public static String secondBannerEnabled = "0";
    public static String secondBannerImage = "";
    public static String secondBannerLink = "";
    public static String thirdBannerEnabled = "0";
    public static String thirdBannerImage = "";
    public static String thirdBannerLink = "";

    // The ids the screens pass (interstitial up to index 5, native up to index 2).
    public static String[] adUnitIds = {"", "", "", "", "", ""};
    public static String[] nativeAdIds = {"", "", ""};

    // Show frequency passed when opening a screen and when leaving one (0: every request).
    public static int clickAdType = 0;
    public static int backAdType = 0;

    public static String continueEnabled = "1";
    public static String exitAdEnabled = "1";

    public String moreAppsUrl;
    public String policyUrl;
    private final Context context;
    private final SharedPreferences pref;

    /**
     * Built fresh on every getInstance call, so both addresses are read from the preferences at
     * that moment; either is null when never stored.
     */
    private AdConfig(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        moreAppsUrl = pref.getString("app_moreAppsLink", null);
        policyUrl = pref.getString("app_privacyPolicyLink", null);
    }

    public static AdConfig getInstance(Context context) {
        return new AdConfig(context);
    }

    public ArrayList<AppItem> getApps() {
        return readApps("App_List");
    }

    public ArrayList<AppItem> getMoreApps() {
        return readApps("More_App_List");
    }

    /**
     * Reads a stored JSON array of {app_link, app_title, app_icon}. A missing or malformed list
     * gives the items read before the error.
     */
    private ArrayList<AppItem> readApps(String key) {
        ArrayList<AppItem> list = new ArrayList<>();
        try {
            // A missing key parses as an empty array and gives an empty list.
            JSONArray array = new JSONArray(pref.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String link = object.getString("app_link");
                // installed is fixed when the list is read; a later install or removal shows only
                // on the next read.
                list.add(new AppItem(link, object.getString("app_title"), object.getString("app_icon"),
                        AdUtils.isPackageInstalled(context, link)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Native slot: shows the house ad of format "Native" ("NativeBanner" for size "2") on the
     * given background colour ("rrggbb"). With no such ad the slot is emptied and hidden.
     */
    public void loadNativeAd(ViewGroup container, String colour, String size, String id, String platforms) {
        // size must not be null. colour is six hex digits without "#", such as "262626"; any other
        // form makes Color.parseColor throw IllegalArgumentException.
        if (size.equals("2")) {
            showHouseAd(container, "NativeBanner", AdLayoutIds.houseSmallLayout, Color.parseColor("#" + colour));
        } else {
            showHouseAd(container, "Native", AdLayoutIds.houseNativeLayout, Color.parseColor("#" + colour));
        }
    }

    /**
     * Banner slot: shows the house ad of format "Banner" in the screen's banner_container, if the
     * screen has one.
     */
    public void loadBanner(Activity activity, String id, String platforms) {
        // findViewById gives null when the screen has no banner_container, and showHouseAd then
        // returns without touching anything.
        showHouseAd((ViewGroup) activity.findViewById(AdViewIds.bannerContainer), "Banner", AdLayoutIds.houseSmallLayout, Color.WHITE);
    }

    private void showHouseAd(ViewGroup container, String format, int layout, int background) {
        if (container == null) {
            return;
        }
        // Cleared before the pick so a slot left with no ad shows nothing from an earlier load.
        container.removeAllViews();
        AdvertiseItem item = null;
        if (adsEnabled == 1) {
            // The container's context is cast to Activity, so the slot must sit in an Activity's
            // view tree or the cast throws ClassCastException.
            item = InterstitialAdManager.getInstance((Activity) container.getContext()).pickAdvertise(format);
        }
        if (item == null) {
            container.setVisibility(View.GONE);
            return;
        }
        final Context ctx = container.getContext();
        View view = LayoutInflater.from(ctx).inflate(layout, container, false);
        view.setBackgroundColor(background);
        // Dark backgrounds get white text and light ones dark grey. "262626" has a luminance of
        // about 0.02, so its text is white.
        int textColour = Color.luminance(background) < 0.5f ? Color.WHITE : Color.parseColor("#212121");
        TextView name = (TextView) view.findViewById(AdViewIds.houseName);
        name.setText(item.getAppName());
        name.setTextColor(textColour);
        TextView description = (TextView) view.findViewById(AdViewIds.houseDescription);
        description.setText(item.getShortDescription());
        description.setTextColor(textColour);
        RatingBar rating = (RatingBar) view.findViewById(AdViewIds.houseRating);
        // A rating that is not a number hides the bar instead of showing zero stars.
        try {
            rating.setRating(Float.parseFloat(item.getRating()));
        } catch (NumberFormatException e) {
            rating.setVisibility(View.GONE);
        }
        Glide.with(ctx).load(item.getLogoUrl()).into((ImageView) view.findViewById(AdViewIds.houseIcon));
        // The banner image is optional in a layout; a layout without it shows the ad with no
        // banner.
        ImageView banner = (ImageView) view.findViewById(AdViewIds.houseBanner);
        if (banner != null) {
            Glide.with(ctx).load(item.getBannerUrl()).into(banner);
        }
        final String link = item.getPackageName();
        // Any link containing "http" is treated as a web address and opened after confirmation;
        // anything else is taken as a package name.
        final boolean web = link.contains("http");
        // Looked up once, when the view is built; the button text and the click action both use
        // this value.
        final boolean installed = !web && AdUtils.isPackageInstalled(ctx, link);
        TextView action = (TextView) view.findViewById(AdViewIds.houseAction);
        action.setText(web || installed ? "Open" : "Install");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web) {
                    AdUtils.showRedirectConfirm(ctx, new AdUtils.ConfirmAction() {
                        @Override
                        public void onConfirmed() {
                            AdUtils.openCustomTab(ctx, link);
                        }
                    });
                    return;
                }
                // getLaunchIntentForPackage gives null for a package with no launcher activity,
                // and the click then does nothing.
                Intent intent = installed ? ctx.getPackageManager().getLaunchIntentForPackage(link)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(AdUtils.buildPlayStoreUrl(link)));
                try {
                    if (intent != null) {
                        ctx.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Made visible only after the view is filled and added.
        container.addView(view);
        container.setVisibility(View.VISIBLE);
    }
}

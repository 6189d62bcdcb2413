/*
 * Holds one fixed integer constant that other code reads as splashStyle.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdUtils {
    /**
     * Runs only when the user taps YES in showRedirectConfirm; NO just closes the dialog.
     */
    public interface ConfirmAction {
        void onConfirmed();
    }

    /**
     * Appends the package name directly after "id=" with no encoding, so "com.example.app" ends
     * the link as "id=com.example.app".
     */
    public static String buildPlayStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * The lookup throws NameNotFoundException for an unknown package, which is turned into false
     * instead of being passed to the caller.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openCustomTab(Context context, String url) {
        try {
            // With Chrome present the intent is pinned to it through setPackage. Otherwise the
            // else branch builds the same styled intent without a package, so any browser can
            // handle it.
            if (isPackageInstalled(context, "com.android.chrome")) {
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.setStartAnimations(context, AnimRes.enterAnim, AnimRes.exitAnim);
                builder.setExitAnimations(context, AnimRes.popEnterAnim, AnimRes.popExitAnim);
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                // FLAG_ACTIVITY_NEW_TASK lets the launch work when the context is not an Activity,
                // for example the application.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.setStartAnimations(context, AnimRes.enterAnim, AnimRes.exitAnim);
                builder.setExitAnimations(context, AnimRes.popEnterAnim, AnimRes.popExitAnim);
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (Exception e) {
            // Any launch failure, such as no app able to open the URL, is only logged, so callers
            // get no signal that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the dialog at once. The context must be able to host a dialog window, and
     * the callers in this file pass their Activity.
     */
    public static void showRedirectConfirm(Context context, final ConfirmAction action) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Are you sure you want to redirect to the web?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // On YES the action runs first and the dialog is cancelled afterwards, so the
                // browser launch starts while the dialog is still up.
                action.onConfirmed();
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Adds the native banner image only when the config flag is the string "1". Otherwise
     * the container gets the given visibility.
     */
    public static void setupBannerAd(Activity activity, RelativeLayout nativeBannerAdviewBelow, int visibility) {
        // Any value other than exactly "1", including "0" or "true", counts as disabled.
        if (AdConfig.nativeBannerEnabled.equals("1")) {
            nativeBannerAdviewBelow.setVisibility(View.VISIBLE);
            // Inflating with a null parent drops the root's layout params. Each call adds a new
            // child, so a second call on the same container stacks a second banner.
            View v = activity.getLayoutInflater().inflate(AdLayoutIds.nativeBannerLayout, null);
            nativeBannerAdviewBelow.addView(v);
            ImageView img = (ImageView) v.findViewById(AdViewIds.bannerImage);
            com.bumptech.glide.Glide.with(activity)
                    .load(AdConfig.nativeBannerImage)
                    .into(img);
            // A tap never opens the link directly. It first goes through the confirmation dialog,
            // then to openCustomTab with nativeBannerLink.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRedirectConfirm(activity, new ConfirmAction() {
                        @Override
                        public void onConfirmed() {
                            openCustomTab(activity, AdConfig.nativeBannerLink);
                        }
                    });
                }
            });
        } else {
            // The caller chooses whether a disabled banner keeps its space (INVISIBLE) or
            // collapses (GONE).
            nativeBannerAdviewBelow.setVisibility(visibility);
        }
    }

    /**
     * Sets up three containers with the same pattern as setupBannerAd, each governed by its own
     * flag, image and link. Unlike setupBannerAd, a disabled container is always set to GONE.
     */
    public static void setupBanners(Activity activity, RelativeLayout sideBanner, RelativeLayout secondBanner, RelativeLayout thirdBanner) {
        if (AdConfig.sideBannerEnabled.equals("1")) {
            sideBanner.setVisibility(View.VISIBLE);
            View v = activity.getLayoutInflater().inflate(AdLayoutIds.sideBannerLayout, null);
            sideBanner.addView(v);
            ImageView img = (ImageView) v.findViewById(AdViewIds.bannerImage);
            com.bumptech.glide.Glide.with(activity).load(AdConfig.sideBannerImage).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRedirectConfirm(activity, new ConfirmAction() {
                        @Override
                        public void onConfirmed() {
                            openCustomTab(activity, AdConfig.sideBannerLink);
                        }
                    });
                }
            });
        } else {
            sideBanner.setVisibility(View.GONE);
        }
        if (AdConfig.secondBannerEnabled.equals("1")) {
            secondBanner.setVisibility(View.VISIBLE);
            // All three containers inflate sideBannerLayout, so they share one item look and
            // differ only in image and link.
            View v2 = activity.getLayoutInflater().inflate(AdLayoutIds.sideBannerLayout, null);
            secondBanner.addView(v2);
            ImageView img2 = (ImageView) v2.findViewById(AdViewIds.bannerImage);
            com.bumptech.glide.Glide.with(activity).load(AdConfig.secondBannerImage).into(img2);
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRedirectConfirm(activity, new ConfirmAction() {
                        @Override
                        public void onConfirmed() {
                            openCustomTab(activity, AdConfig.secondBannerLink);
                        }
                    });
                }
            });
        } else {
            secondBanner.setVisibility(View.GONE);
        }
        if (AdConfig.thirdBannerEnabled.equals("1")) {
            thirdBanner.setVisibility(View.VISIBLE);
            View v3 = activity.getLayoutInflater().inflate(AdLayoutIds.sideBannerLayout, null);
            thirdBanner.addView(v3);
            ImageView img3 = (ImageView) v3.findViewById(AdViewIds.bannerImage);
            com.bumptech.glide.Glide.with(activity).load(AdConfig.thirdBannerImage).into(img3);
            img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRedirectConfirm(activity, new ConfirmAction() {
                        @Override
                        public void onConfirmed() {
                            openCustomTab(activity, AdConfig.thirdBannerLink);
                        }
                    });
                }
            });
        } else {
            thirdBanner.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a full-screen promotional interstitial for one AdvertiseItem, which start hands over
 * through static fields, and reports dismissal through the AdCloseListener. onCreate picks one of
 * three layouts from the static layoutVariant, fills it from the item, runs that layout's entry
 * animations and advances the variant so the next show uses the following one. The action button
 * opens a web link in a custom tab or a store page for a package name, depending on whether the
 * item's package field contains "http". If the item is missing or setup throws, the screen closes
 * itself at once and still notifies the listener.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomIntAds_Activity extends AppCompatActivity {
    /**
     * Shared across instances and cycled 0, 1, 2 by onCreate. Any value other than 1 or 2 selects
     * the default layout.
     */
    public static int layoutVariant = 0;
    /**
     * Set by start before the activity launches and read in onCreate. Because it is static, a
     * second start replaces the item of the first.
     */
    public static AdvertiseItem adInfo;
    /**
     * Cleared after it fires in closeAndNotify, so the listener passed to start is called at most
     * once.
     */
    public static AdCloseListener closeListener;
    private RelativeLayout rootLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView ratingText;
    private TextView descriptionView;
    private TextView actionButton;
    private RatingBar ratingBar;
    private LinearLayout closeLayout;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private LinearLayout actionLayout;
    private LinearLayout fallbackLayout;
    /**
     * Holds the item's package name or link. It is re-read from adInfo before each use in the
     * callbacks below.
     */
    private String packageUrl;
    private TextView linkText;

    /**
     * Passes the item and listener through static fields rather than Intent extras, so both must
     * be set before the new activity's onCreate reads them.
     */
    public static void start(Activity activity, AdCloseListener listener, AdvertiseItem advertiseItem) {
        CustomIntAds_Activity.adInfo = advertiseItem;
        CustomIntAds_Activity.closeListener = listener;
        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
    }

    /**
     * Left empty so the back key does not dismiss the screen. The close button and close layout
     * wired in onCreate dismiss it instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * finish only schedules the close, so the listener runs while the activity is still showing.
     * Nulling the listener afterwards stops a second tap on either close control from firing it
     * again.
     */
    private void closeAndNotify() {
        finish();
        if (CustomIntAds_Activity.closeListener != null) {
            CustomIntAds_Activity.closeListener.onClosed();
            CustomIntAds_Activity.closeListener = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the layout before any findViewById call, because every id lookup below depends
        // on which layout is inflated.
        switch (layoutVariant) {
            case 2:
                setContentView(AdLayoutIds.layoutVariantTwo);
                break;
            case 1:
                setContentView(AdLayoutIds.layoutVariantOne);
                break;
            default:
                setContentView(AdLayoutIds.layoutVariantDefault);
                break;
        }
        contentLayout = (LinearLayout) findViewById(AdViewIds.contentLayout);
        bottomLayout = (LinearLayout) findViewById(AdViewIds.bottomLayout);
        // With no item there is nothing to show, so control falls through to closeAndNotify at the
        // end.
        if (adInfo != null) {
            try {
                rootLayout = (RelativeLayout) findViewById(AdViewIds.rootLayout);
                iconView = (ImageView) findViewById(AdViewIds.iconView);
                titleView = (TextView) findViewById(AdViewIds.titleView);
                subtitleView = (TextView) findViewById(AdViewIds.subtitleView);
                ratingText = (TextView) findViewById(AdViewIds.ratingText);
                descriptionView = (TextView) findViewById(AdViewIds.descriptionView);
                actionButton = (TextView) findViewById(AdViewIds.actionButton);
                closeLayout = (LinearLayout) findViewById(AdViewIds.closeLayout);
                actionLayout = (LinearLayout) findViewById(AdViewIds.actionLayout);
                fallbackLayout = (LinearLayout) findViewById(AdViewIds.fallbackLayout);
                linkText = (TextView) findViewById(AdViewIds.linkText);
                ratingBar = (RatingBar) findViewById(AdViewIds.ratingBar);
                Glide.with(this).load(adInfo.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(AdViewIds.bannerView));
                Glide.with(this).load(adInfo.getLogoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
                titleView.setText(adInfo.getAppName());
                subtitleView.setText(adInfo.getShortDescription());
                ratingText.setText(adInfo.getRating());
                // Float.parseFloat throws on a rating such as "4,5" or an empty string. The catch
                // below then swallows the error and the screen closes.
                ratingBar.setRating(Float.parseFloat(adInfo.getRating()));
                descriptionView.setText(adInfo.getDownloadCount());
                packageUrl = adInfo.getPackageName();
                // A package field containing "http" is treated as a web link: the store rows are
                // hidden and the button offers play. Otherwise the rows are shown and the button
                // offers an install or download.
                if (packageUrl.contains("http")) {
                    actionLayout.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.GONE);
                    fallbackLayout.setVisibility(View.GONE);
                    if (layoutVariant == 1) {
                        actionButton.setText("Play Game");
                    } else {
                        actionButton.setText("Play Now");
                    }
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    closeLayout.setVisibility(View.VISIBLE);
                    fallbackLayout.setVisibility(View.VISIBLE);
                    if (layoutVariant == 1) {
                        actionButton.setText("Install");
                    } else {
                        actionButton.setText("Download");
                    }
                }
                // Each show advances to the next layout variant: 0 -> 1 -> 2 -> 0
                if (layoutVariant == 2) {
                    // Variant 2 resets the cycle to 0. Its top layout slides up, and after 1000 ms
                    // the content fades in, along with the link text or the fallback row depending
                    // on the same "http" test.
                    layoutVariant = 0;
                    slideUp(findViewById(AdViewIds.topLayout), 2000);
                    // The delayed runnable looks views up again by id instead of using the fields
                    // set above.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            FadeIn(findViewById(AdViewIds.contentLayout));
                            FadeIn(findViewById(AdViewIds.middleLayout));
                            FadeIn(findViewById(AdViewIds.footerLayout));
                            packageUrl = CustomIntAds_Activity.adInfo.getPackageName();
                            if (packageUrl.contains("http")) {
                                FadeIn(findViewById(AdViewIds.linkText));
                            } else {
                                FadeIn(findViewById(AdViewIds.fallbackLayout));
                            }
                            FadeIn(findViewById(AdViewIds.extraView));
                        }
                    }, 1000);
                } else if (layoutVariant == 1) {
                    // Banner and header move over 2000 ms. Footer and details fade in after 2200
                    // ms, just after those movements end.
                    layoutVariant++;
                    slideUpAndSettle(findViewById(AdViewIds.bannerView), 2000);
                    slideUp(findViewById(AdViewIds.headerLayout), 2000);
                    packageUrl = adInfo.getPackageName();
                    if (packageUrl.contains("http")) {
                        findViewById(AdViewIds.linkText).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(AdViewIds.linkText).setVisibility(View.GONE);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            FadeIn(findViewById(AdViewIds.footerLayout));
                            FadeIn(findViewById(AdViewIds.detailsLayout));
                        }
                    }, 2200);
                } else {
                    // In the default variant, the banner drops in over 1000 ms. After 800 ms the
                    // other views rise from below with staggered durations, from 600 ms for the
                    // title to 1600 ms for the extra view, so they land one after another.
                    layoutVariant++;
                    slideFromAbove(findViewById(AdViewIds.bannerView), 1000);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            slideDown(findViewById(AdViewIds.titleView), 600);
                            slideDown(findViewById(AdViewIds.buttonsLayout), 1000);
                            slideDown(findViewById(AdViewIds.subtitleView), 1200);
                            packageUrl = adInfo.getPackageName();
                            if (packageUrl.contains("http")) {
                                slideDown(findViewById(AdViewIds.linkText), 900);
                            } else {
                                slideDown(findViewById(AdViewIds.actionLayout), 800);
                                slideDown(findViewById(AdViewIds.fallbackLayout), 1400);
                            }
                            slideDown(findViewById(AdViewIds.extraView), 1600);
                        }
                    }, 800);
                }
                // Re-reads the package field on each tap, so the choice between a custom tab and a
                // store URI follows the item current at that moment.
                findViewById(AdViewIds.actionButton).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        packageUrl = adInfo.getPackageName();
                        if (packageUrl.contains("http")) {
                            AdUtils.openCustomTab(CustomIntAds_Activity.this, CustomIntAds_Activity.adInfo.getPackageName());
                        } else {
                            try {
                                // The market scheme opens the store listing for the package. With
                                // no app to handle it, startActivity throws
                                // ActivityNotFoundException and a toast is shown instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageUrl)));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(CustomIntAds_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                findViewById(AdViewIds.closeButton).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        closeAndNotify();
                    }
                });
                closeLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        closeAndNotify();
                    }
                });
                // Counted only when setup finishes without throwing. The return skips the
                // closeAndNotify below, which otherwise runs on a null item or any exception.
                AdConfig.impressionCount++;
                return;
            } catch (Exception ignored) {
            }
        }
        closeAndNotify();
    }

    public void FadeIn(final View view) {
        // The view is set VISIBLE only in onAnimationEnd, after the fade has finished.
        Animation fadeIn = AnimationUtils.loadAnimation(this, AnimRes.fadeIn);
        view.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public void slideDown(final View view, int duration) {
        // Offsets are fractions of the view's own height: it starts 5 heights below its place, so
        // a 100 px view begins 500 px down. It ends at its layout position, where fillAfter holds
        // it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The view is made visible as the motion begins, so views hidden in the layout
                // appear already moving.
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    public void slideUpAndSettle(final View view, int duration) {
        // Starts the slideIn resource, then at once replaces it with a 1.5-height rise, because a
        // view runs one animation at a time. When the rise ends, the slideOut resource runs and
        // fillAfter holds its last frame.
        Animation anim = AnimationUtils.loadAnimation(this, AnimRes.slideIn);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Loaded with the activity as context, since inside the listener this refers to
                // the anonymous class.
                Animation anim = AnimationUtils.loadAnimation(CustomIntAds_Activity.this, AnimRes.slideOut);
                anim.setFillAfter(true);
                view.startAnimation(anim);
            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    public void slideUp(final View view, int duration) {
        // Rises from 1.5 of its own height below its place, so a 40 px view starts 60 px down.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    public void slideFromAbove(final View view, int duration) {
        // The negative offset starts the view two of its heights above its place, so a 150 px
        // banner begins 300 px higher.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }
}

/*
 * Tests the ad library's house ads, stored as JSON in preferences, under Robolectric on a plain
 * AppCompatActivity host, with AdTestState resetting the library before each test and restoring it
 * after. It covers the full-screen house interstitial and its cycling layouts, the image banners
 * switched on by string flags with a confirmation before a link opens, and the native slot, which
 * shows a matching stored ad or hides.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdTestState.sequence;
import static com.personal.adsdk.AdTestState.storeAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private AdTestState state;
    private AppCompatActivity host;
    /**
     * Counts calls of the close listener passed to showAdWithListener.
     */
    private int closed;

    @Before
    public void setUp() throws Exception {
        // Built before the host activity, so the activity starts against a reset library.
        state = new AdTestState();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        state.restore();
    }

    /** The request Glide keeps on the view, which names the image it loads. */
    private static String glideModel(Activity a, int id) {
        // Glide tags the target view with its request, whose text contains "model=" and the
        // requested path; that is how the image is checked.
        return String.valueOf(a.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void houseInterstitialShowsTheItemCyclesItsLayoutsAndClosesTheListener() {
        storeAds(new String[]{"Interstitial", "Ludo Star", "com.example.ludo"});
        // Preferences select mode 0 with the sequence "Custom"; with those, the manager starts
        // CustomIntAds_Activity, as the next lines check.
        sequence(0, "Custom", "");
        InterstitialManager.getInstance(host).showAdWithListener(R.mipmap.ic_launcher, host, () -> closed++, "", 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomIntAds_Activity.class.getName(), intent.getComponent().getClassName());

        String[] actions = {"Download", "Install", "Download"};
        int[] backgrounds = {R.color.ad_background, R.color.ad_background_one, R.color.ad_background_two};
        CustomIntAds_Activity ad = null;
        // Each of three launches moves to the next layout, with backgrounds ad_background,
        // ad_background_one and ad_background_two and buttons Download, Install and Download,
        // while the item's content stays the same.
        for (int i = 0; i < 3; i++) {
            ad = Robolectric.buildActivity(CustomIntAds_Activity.class, intent).setup().get();
            assertEquals(ad.getColor(backgrounds[i]), ((ColorDrawable) ad.findViewById(AdViewIds.rootLayout).getBackground()).getColor());
            assertEquals(actions[i], text(ad, AdViewIds.actionButton));
            assertEquals("Ludo Star", text(ad, AdViewIds.titleView));
            assertEquals("Plays offline", text(ad, AdViewIds.subtitleView));
            assertEquals("4.5", text(ad, AdViewIds.ratingText));
            assertEquals(4.5f, ((RatingBar) ad.findViewById(AdViewIds.ratingBar)).getRating(), 0.01f);
            assertTrue(glideModel(ad, AdViewIds.iconView).contains("model=logo.png"));
            assertTrue(glideModel(ad, AdViewIds.bannerView).contains("model=banner.png"));
        }
        // checkActivities(true) makes starting an intent that nothing handles throw, as on a
        // device without the Play Store app, so the click shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ad.findViewById(AdViewIds.actionButton).performClick();
        assertEquals("no store app: a message instead of a crash", "You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // After three launches the layout counter is back at 0, and the action click has not
        // called the close listener.
        assertEquals(0, CustomIntAds_Activity.layoutVariant);
        assertEquals(0, closed);
        // Only the close button finishes the ad and calls the listener, once.
        ad.findViewById(AdViewIds.closeButton).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(1, closed);
    }

    @Test
    public void imageBannersShowOnlyWithTheirFlagAndConfirmBeforeOpeningTheLink() {
        RelativeLayout side = new RelativeLayout(host);
        RelativeLayout second = new RelativeLayout(host);
        RelativeLayout third = new RelativeLayout(host);
        RelativeLayout below = new RelativeLayout(host);
        // The flags are strings; "1" turns a banner on, and the second banner's flag is left
        // unset, so second ends GONE.
        AdConfig.sideBannerEnabled = "1";
        AdConfig.thirdBannerEnabled = "1";
        AdUtils.setupBanners(host, side, second, third);
        assertEquals(View.VISIBLE, side.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(View.VISIBLE, third.getVisibility());
        // Without nativeBannerEnabled the slot takes the visibility passed in, here INVISIBLE.
        AdUtils.setupBannerAd(host, below, View.INVISIBLE);
        assertEquals(View.INVISIBLE, below.getVisibility());

        AdConfig.nativeBannerEnabled = "1";
        AdConfig.nativeBannerLink = "https://example.com/promo";
        AdUtils.setupBannerAd(host, below, View.INVISIBLE);
        assertEquals(View.VISIBLE, below.getVisibility());
        // The click only opens a dialog; the link starts after the positive button and a looper
        // idle.
        below.findViewById(AdViewIds.bannerImage).performClick();
        assertNull("nothing opens before the user confirms", shadowOf(host).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AdTestState.idle();
        assertEquals(Uri.parse(AdConfig.nativeBannerLink), shadowOf(host).getNextStartedActivity().getData());
    }

    @Test
    public void nativeSlotShowsTheStoredNativeHouseAdAndHidesWithoutOne() {
        FrameLayout slot = new FrameLayout(host);
        host.setContentView(slot);
        AdConfig.getInstance(host).loadNativeAd(slot, "262626", "1", AdConfig.nativeAdIds[1], "");
        // With no stored house ads the slot is hidden.
        assertEquals(View.GONE, slot.getVisibility());

        storeAds(new String[]{"Interstitial", "Other", "com.example.other"},
                new String[]{"Banner,Native", "Ludo Star", "com.example.ludo"});
        AdConfig.getInstance(host).loadNativeAd(slot, "262626", "1", AdConfig.nativeAdIds[1], "");
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("Ludo Star", text(host, AdViewIds.houseName));
        assertEquals("Plays offline", text(host, AdViewIds.houseDescription));
        assertEquals(4.5f, ((RatingBar) host.findViewById(AdViewIds.houseRating)).getRating(), 0.01f);
        assertEquals("Install", text(host, AdViewIds.houseAction));
        host.findViewById(AdViewIds.houseAction).performClick();
        // The action opens the URL buildPlayStoreUrl makes from the stored package name.
        assertEquals(AdUtils.buildPlayStoreUrl("com.example.ludo"), shadowOf(host).getNextStartedActivity().getDataString());

        // The same stored ads do not fill a slot for nativeAdIds[2], so it is hidden and emptied
        // of the earlier ad view.
        AdConfig.getInstance(host).loadNativeAd(slot, "e9e9e9", "2", AdConfig.nativeAdIds[2], "");
        assertEquals("no NativeBanner house ad", View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }
}

package com.personal.adsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    static void shot(View v, String name) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(1, v.getMeasuredHeight()));
        Bitmap b = Bitmap.createBitmap(1080, Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/adsdk_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        AdTestState st = new AdTestState();
        AdTestState.storeAds(new String[]{"Interstitial,Native,NativeBanner", "Ludo Star", "com.example.ludo"});
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout col = new LinearLayout(host); col.setOrientation(LinearLayout.VERTICAL);
        FrameLayout a = new FrameLayout(host), b = new FrameLayout(host);
        col.addView(a); col.addView(b);
        host.setContentView(col);
        AdConfig.getInstance(host).loadNativeAd(a, "262626", "1", "", "");
        AdConfig.getInstance(host).loadNativeAd(b, "e9e9e9", "2", "", "");
        shot(col, "native");
        for (int i = 0; i < 3; i++) {
            CustomIntAds_Activity.adInfo = AdConfig.advertiseList.get(0);
            CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class).setup().get();
            shot(ad.getWindow().getDecorView(), "inter" + i);
        }
        st.restore();
    }
}

/*
 * Full-screen activity that lists the codes of one mobile operator and lets the user open each
 * code in the dialer through CallAdapter. onCreate reads an int position and sixteen string arrays
 * from the launching Intent. It builds a SimInfo list from the pair of arrays chosen by the
 * position and hands the list to a vertical RecyclerView. Ads are loaded into the layout on create
 * and interstitials are preloaded on each resume. Every back path goes through an interstitial
 * whose close callback finishes the activity.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import java.util.ArrayList;
import java.util.List;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH_AllSimInfoActivity extends AppCompatActivity {

    List<SimInfo> simInfos;

    RecyclerView recyclerView;
    CallAdapter adapter;
    Context context;
    ImageView backButton;
    TextView headerText;


    @Override
    public void onBackPressed() {
        // Does not call super, so the activity closes only when the ad manager reports through
        // onClosed that the interstitial was closed.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, HGCH_AllSimInfoActivity.this, new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {

        super.onCreate(savedInstanceState);
        // Both window settings must come before setContentView, because requesting a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_info);

        // Fills native_container with a native ad using the id at index 1 of the configured native
        // ids.
        AdConfig.getInstance(HGCH_AllSimInfoActivity.this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1", AdConfig.nativeAdIds[1], "");

        AdUtils.setupBannerAd(HGCH_AllSimInfoActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);


        context = this;
        backButton = (ImageView) findViewById(R.id.id_back);
        headerText = (TextView) findViewById(R.id.Header);
        // The on-screen back icon reuses onBackPressed, so it shows the same interstitial before
        // closing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        Intent intent = getIntent();
        // A missing position extra defaults to 0, which selects the first operator branch below.
        int i = getIntent().getIntExtra("position", 0);
        // Each operator comes as two arrays: the first holds the entry titles and the second holds
        // the matching numbers at the same index. The chosen branch reads both arrays, so both
        // must be present and the second must be at least as long as the first.
        String[] airtel1 = intent.getStringArrayExtra("airtel1");
        String[] airtel2 = intent.getStringArrayExtra("airtel2");
        String[] aircel1 = intent.getStringArrayExtra("aircel1");
        String[] aircel2 = intent.getStringArrayExtra("aircel2");
        String[] bsnl1 = intent.getStringArrayExtra("bsnl1");
        String[] bsnl2 = intent.getStringArrayExtra("bsnl2");
        String[] jio1 = intent.getStringArrayExtra("jio1");
        String[] jio2 = intent.getStringArrayExtra("jio2");
        String[] reliance1 = intent.getStringArrayExtra("reliance1");
        String[] reliance2 = intent.getStringArrayExtra("reliance2");
        String[] docomo1 = intent.getStringArrayExtra("docomo1");
        String[] docomo2 = intent.getStringArrayExtra("docomo2");
        String[] telenor1 = intent.getStringArrayExtra("telenor1");
        String[] telenor2 = intent.getStringArrayExtra("telenor2");
        String[] vodafone1 = intent.getStringArrayExtra("vodafone1");
        String[] vodafone2 = intent.getStringArrayExtra("vodafone2");

        simInfos = new ArrayList<>();

        // The position picks the operator; each operator's two arrays are paired index by index.
        if (i == 0) {
            setTitle("Airtel");
            headerText.setText("Airtal");
            // Example: titles {A, B} with numbers {x, y} give two rows, A with x and B with y, in
            // array order.
            for (int mAir = 0; mAir < airtel1.length; mAir++) {

                SimInfo info = new SimInfo();
                info.setTitle(airtel1[mAir]);
                info.setNumber(airtel2[mAir]);
                simInfos.add(info);
            }
        }
        // These are separate ifs on distinct values, so at most one runs; a position outside 0 to
        // 7 sets no title and leaves the list empty.
        if (i == 1) {
            setTitle("Aircel");
            headerText.setText("Aircal");
            for (int mAir = 0; mAir < aircel1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(aircel1[mAir]);
                info.setNumber(aircel2[mAir]);
                simInfos.add(info);
            }
        }
        if (i == 2) {
            setTitle("Bsnl");
            headerText.setText("BSNI");
            for (int mAir = 0; mAir < bsnl1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(bsnl1[mAir]);
                info.setNumber(bsnl2[mAir]);
                simInfos.add(info);
            }
        }
        if (i == 3) {
            setTitle("Jio");
            headerText.setText("Jia");
            for (int mAir = 0; mAir < jio1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(jio1[mAir]);
                info.setNumber(jio2[mAir]);
                simInfos.add(info);
            }
        }
        if (i == 4) {
            setTitle("Relince");
            headerText.setText("Relianae");
            for (int mAir = 0; mAir < reliance1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(reliance1[mAir]);
                info.setNumber(reliance2[mAir]);
                simInfos.add(info);
            }
        }
        if (i == 5) {
            setTitle("Tata Docomo");
            headerText.setText("TATA Docoma");
            for (int mAir = 0; mAir < docomo1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(docomo1[mAir]);
                info.setNumber(docomo2[mAir]);
                simInfos.add(info);
            }
        }
        if (i == 6) {
            setTitle("Telenor");
            headerText.setText("Telenar");
            for (int mAir = 0; mAir < telenor1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(telenor1[mAir]);
                info.setNumber(telenor2[mAir]);
                simInfos.add(info);
            }
        }
        if (i == 7) {
            setTitle("VI");
            headerText.setText("Vi");
            for (int mAir = 0; mAir < vodafone1.length; mAir++) {
                SimInfo info = new SimInfo();
                info.setTitle(vodafone1[mAir]);
                info.setNumber(vodafone2[mAir]);
                simInfos.add(info);
            }
        }



        // The list is complete before the adapter is created, so no change notification is needed;
        // setHasFixedSize tells RecyclerView that content changes do not resize the view.
        recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CallAdapter(context, simInfos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mMenuItem) {
        // The up arrow acts like back and shows the interstitial first; the result of super is
        // still returned.
        if (mMenuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(mMenuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Preloads on every resume, so an interstitial is ready when back is pressed, including
        // after the user returns from the dialer.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");

    }
}

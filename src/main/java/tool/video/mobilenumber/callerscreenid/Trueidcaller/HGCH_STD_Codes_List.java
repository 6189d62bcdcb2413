/*
 * Shows STD codes, each a code and city pair read from the stdcodes table, in a list that narrows
 * as the user types. onCreate sets up the full-screen window, ads, database and views.
 * loadStdCodes then fills codeList and hands it to a StdCodeAdapter, and the search box passes
 * each lowercased change to that adapter's filter. noDataImage is static so the adapter can toggle
 * it. The header back button and the system back both show an interstitial and finish only once it
 * closes, and onResume preloads interstitials.
 */
package tool.video.mobilenumber.callerscreenid.Trueidcaller;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import dbhelper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Locale;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH_STD_Codes_List extends androidx.appcompat.app.AppCompatActivity {

    ImageView backButton;
    ListView areaList;
    EditText searchInput;
    /**
     * Static so StdCodeAdapter.filter can reach it through the class; onCreate assigns it before
     * the search listener is added.
     */
    public static ImageView noDataImage;
    StdCodeAdapter adapter;
    DatabaseHelper database;
    /**
     * This becomes the adapter's own list of shown rows, so each filter call clears and refills it
     * in place.
     */
    ArrayList<StdCode> codeList = new ArrayList<>();

    @Override 
    public void onBackPressed() {
        // finish runs only from the close callback, so the activity stays open while the ad is on
        // screen.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override 
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    /**
     * Builds a fresh list from every row and sets a new adapter on both paths, even with no rows,
     * so the search listener finds a non-null adapter after onCreate.
     */
    private void loadStdCodes() {
        codeList = new ArrayList<>();
        this.codeList.clear();
        Cursor cursor = DatabaseHelper.rawQuery("SELECT * FROM stdcodes");
        // A null cursor, zero rows and a failed move to the first row are all treated as an empty
        // table.
        if (cursor == null || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            // No rows: show an empty list
            if (cursor != null) {
                cursor.close();
            }
            this.adapter = new StdCodeAdapter(this, this.codeList);
            areaList.setAdapter(this.adapter);
            return;
        }
        // A do-while is used because moveToFirst already placed the cursor on the first row; a
        // plain while with moveToNext would skip that row.
        do {
            StdCode stdCode = new StdCode();
            // Columns are looked up by name on each row rather than by fixed position.
            stdCode.setStdCode(cursor.getString(cursor.getColumnIndex("stdcode")));
            stdCode.setCity(cursor.getString(cursor.getColumnIndex("city")));
            this.codeList.add(stdCode);
        } while (cursor.moveToNext());
        cursor.close();
        this.adapter = new StdCodeAdapter(this, this.codeList);
        areaList.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_std__codes__list);
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "2", AdConfig.nativeAdIds[2], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        this.database = DatabaseHelper.getInstance(this, "locatordatabase");
        this.backButton = (ImageView) findViewById(R.id.id_back);
        noDataImage = (ImageView) findViewById(R.id.NodataImagesqq);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.areaList = (ListView) findViewById(R.id.area_list);
        this.areaList.setDivider(null);
        // Must come after the areaList lookup, since loadStdCodes sets its adapter on that view.
        loadStdCodes();
        this.searchInput = (EditText) findViewById(R.id.area_search);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Any exception is swallowed.
                    String query = searchInput.getText().toString().toLowerCase(Locale.getDefault());
                    // The text is already lowercased here and filter lowercases it again; an empty
                    // box restores every row.
                    adapter.filter(query);
                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    @Override 
    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

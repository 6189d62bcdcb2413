/*
 * Lists country calling codes from the "isdcodes" table of the shared "locatordatabase" and
 * filters them as the user types. onCreate fills the ad slots, opens the database, loads every row
 * into codeList and gives it to an IsdCodeAdapter. The search watcher then passes the lower-cased
 * text to the adapter's filter. Leaving the screen goes through an interstitial whose close
 * listener finishes the activity, and onResume preloads interstitials for that request.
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

/**
 * Screen listing ISD (country calling) codes from the "isdcodes" table, with a search box that
 * filters the list through IsdCodeAdapter.
 */
public class HGCH_ISD_Codes_List extends androidx.appcompat.app.AppCompatActivity {

    ImageView backButton;
    ListView countryList;
    EditText searchInput;
    /**
     * Static so IsdCodeAdapter.filter can toggle it; it refers to the most recently created
     * instance of this screen.
     */
    public static ImageView noDataImage;
    IsdCodeAdapter adapter;
    DatabaseHelper database;
    ArrayList<IsdCode> codeList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The activity finishes only from the close listener, so back waits for the interstitial
        // flow. backAdType is the show frequency for leaving a screen, and 0 means every request.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }

    private void loadIsdCodes() {
        this.codeList.clear();
        // Reads every row in the order the table returns them; codeList is cleared first so a
        // repeated call does not duplicate entries.
        Cursor cursor = DatabaseHelper.rawQuery("SELECT * FROM isdcodes");
        // An empty table leaves codeList empty, and an adapter is still set, so later filter calls
        // have a target.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                IsdCode isdCode = new IsdCode();
                isdCode.setCode(cursor.getString(cursor.getColumnIndex("code")));
                isdCode.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                this.codeList.add(isdCode);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // A new adapter is built on each call so it holds the freshly loaded list.
        this.adapter = new IsdCodeAdapter(this, this.codeList);
        countryList.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_isd__codes__list);
        // Size "2" selects the "NativeBanner" house ad. The dark background "262626" has a
        // luminance below 0.5, so the ad's texts are drawn white.
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "2", AdConfig.nativeAdIds[2], "");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        // Must run before loadIsdCodes, whose rawQuery uses the connection this call opens.
        this.database = DatabaseHelper.getInstance(this, "locatordatabase");
        this.backButton = (ImageView) findViewById(R.id.id_back);
        // Overwrites the static field, so it always points at the latest instance's image.
        noDataImage = (ImageView) findViewById(R.id.NodataImagesqq);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.countryList = (ListView) findViewById(R.id.area_list);
        this.countryList.setDivider(null);
        // Runs before the watcher is attached, so adapter is already set when the first text
        // change calls filter.
        loadIsdCodes();
        this.searchInput = (EditText) findViewById(R.id.area_search);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Lower-cased with the device's default locale before filtering.
                adapter.filter(searchInput.getText().toString().toLowerCase(Locale.getDefault()));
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
        // Runs on every resume, so an interstitial can be loaded again after one has been shown
        // and the screen returns to the front.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }
}

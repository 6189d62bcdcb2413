/*
 * Shows one bank's balance number and customer number and opens the phone dialer for either. The
 * bank name arrives as the bankname intent extra, while both numbers are read from the static
 * BankConstants fields, so those must be set before this screen starts. onCreate sets up ads,
 * views and the title. onResume looks the views up again, reloads the numbers and wires the two
 * dial buttons, so returning to the screen shows the current BankConstants values. Back goes
 * through an interstitial and finishes when it closes.
 */
package tool.video.mobilenumber.callerscreenid.bank;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH__CheckBankBalance extends AppCompatActivity {

    ImageView checkBalanceButton;
    ImageView checkCustomerButton;
    TextView balanceNumberView;
    TextView customerNumberView;
    String bankLogoName;
    TextView hintText;
    TextView titleView;
    ImageView backButton;


    @Override
    public void onBackPressed() {
        // finish runs only from the ad close callback, so the screen stays open while the ad is
        // showing.
        InterstitialManager.getInstance(HGCH__CheckBankBalance.this)
                .showAdWithListener(R.mipmap.ic_launcher, HGCH__CheckBankBalance.this, new AdCloseListener() {
                    @Override
                    public void onClosed() {
                        finish();
                    }
                }, "", AdConfig.backAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_check_bank_balance);

        ViewGroup nativeContainerView = findViewById(R.id.native_container);
        AdConfig.getInstance(this)
                .loadNativeAd(nativeContainerView, "262626", "1",
                        AdConfig.nativeAdIds[1], "");
        RelativeLayout rl_anim_header = findViewById(R.id.rl_anim_header);

        AdUtils.setupBannerAd(this, rl_anim_header, View.INVISIBLE);

        checkBalanceButton = (ImageView) findViewById(R.id.checkBalance);
        checkCustomerButton = (ImageView) findViewById(R.id.checkCustomer);
        balanceNumberView = (TextView) findViewById(R.id.balanceNumber);
        customerNumberView = (TextView) findViewById(R.id.customerNumber);
        hintText = (TextView) findViewById(R.id.text);
        titleView = (TextView) findViewById(R.id.topbar_title);
        backButton = (ImageView) findViewById(R.id.id_back);
        // Selection lets a long title scroll if the layout gives it marquee ellipsizing.
        titleView.setSelected(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A missing extra gives null, which setText shows as an empty title.
        String bankname = getIntent().getStringExtra("bankname");
        titleView.setText(bankname);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkBalanceButton = (ImageView) findViewById(R.id.checkBalance);
        checkCustomerButton = (ImageView) findViewById(R.id.checkCustomer);
        balanceNumberView = (TextView) findViewById(R.id.balanceNumber);
        customerNumberView = (TextView) findViewById(R.id.customerNumber);

        int getid = getResources().getIdentifier("drawable/" + bankLogoName, null, getPackageName());
        // Read on every resume rather than once, so a change to BankConstants is shown when the
        // screen returns to the front.
        balanceNumberView.setText(BankConstants.balanceNumber);
        customerNumberView.setText(BankConstants.customerNumber);

        checkBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A device with no dialer throws ActivityNotFoundException, which is ignored, so
                // the tap does nothing.
                try {
                    String balanceNumber = BankConstants.balanceNumber;
                    // ACTION_DIAL only fills in the number in the dialer; the user places the
                    // call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + balanceNumber));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {

                }
            }
        });
        checkCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dial flow as the balance button, using the customer number.
                try {

                    String customerNumber = BankConstants.customerNumber;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + customerNumber));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {

                }
            }
        });

        // Requested on each resume for the adUnitIds entry 2.
        InterstitialManager.getInstance(HGCH__CheckBankBalance.this).preloadInterstitials(
                HGCH__CheckBankBalance.this, AdConfig.adUnitIds[2], "");
    }
}

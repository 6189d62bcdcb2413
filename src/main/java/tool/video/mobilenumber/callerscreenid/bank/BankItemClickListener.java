/*
 * Handles a tap on one bank row by showing an interstitial ad. Only once the ad closes does it
 * store that row's two numbers in BankConstants and open HGCH__CheckBankBalance with the bank name
 * as the bankname extra.
 */
package tool.video.mobilenumber.callerscreenid.bank;

import android.content.Intent;
import android.view.View;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.InterstitialManager;

import tool.video.mobilenumber.callerscreenid.R;

class BankItemClickListener implements View.OnClickListener {

    final BankListAdapter adapter;
    final int position;

    BankItemClickListener(BankListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        InterstitialManager.getInstance(adapter.activity)
                .showAdWithListener(R.mipmap.ic_launcher, adapter.activity, new AdCloseListener() {
                    @Override
                    public void onClosed() {
                        BankConstants.balanceNumber = adapter.balanceNumbers[position];
                        BankConstants.customerNumber = adapter.customerNumbers[position];
                        // The name comes from BankListFragment.bankNames at the same position, so
                        // that array must follow the adapter's order.
                        adapter.activity.startActivity(new Intent(adapter.activity,
                                HGCH__CheckBankBalance.class)
                                .putExtra("bankname", BankListFragment.bankNames[position]));
                    }
                }, "", AdConfig.clickAdType);
    }
}

/*
 * Relays each broadcast to the activity passed to its constructor and calls that screen's refresh
 * method, which rebuilds its native ad and app lists. The splash and more-app screens create one
 * in onResume for CONNECTIVITY_ACTION and unregister it in onPause.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import android.content.BroadcastReceiver;

import tool.video.mobilenumber.callerscreenid.SplashExit.activities.S_FirstSplashActivity;
import tool.video.mobilenumber.callerscreenid.SplashExit.activities.S_MoreAppActivity;
import tool.video.mobilenumber.callerscreenid.SplashExit.activities.S_SecondSplashActivity;

public class S_NetworkChangeReceiver extends BroadcastReceiver {
    Context context;

    public S_NetworkChangeReceiver() {
    }

    public S_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatches on the stored field, not on the onReceive argument. When built with the
        // no-argument constructor the field is null, every instanceof test fails and the broadcast
        // is ignored.
        if (this.context instanceof S_FirstSplashActivity) {
            ((S_FirstSplashActivity) this.context).showNativeAds();
        } else if (this.context instanceof S_SecondSplashActivity) {
            ((S_SecondSplashActivity) this.context).updateAdsAndApps();
        } else if (this.context instanceof S_MoreAppActivity) {
            ((S_MoreAppActivity) this.context).loadApps();
        }
    }
}

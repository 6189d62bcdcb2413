/*
 * Shows a three-column grid of more apps from AdConfig, or a no-internet image when the list is
 * empty. A network receiver registered while the screen is resumed calls loadApps, so the grid is
 * filled and refreshed only by connectivity broadcasts, never by onCreate.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.explore.list.ExitSplashAdapter;

import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AppItem;

import java.util.ArrayList;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.SplashExit.Receiver.S_NetworkChangeReceiver;

public class S_MoreAppActivity extends AppCompatActivity {

    private ImageView noInternetView;
    private RecyclerView recyclerView;
    private ExitSplashAdapter adapter;
    private S_NetworkChangeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_more_app);
        noInternetView = (ImageView) findViewById(R.id.no_internet);

        recyclerView = findViewById(R.id.rvApplist);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Not an interface override. Only iv_back is handled, and it runs the normal back behaviour,
     * which finishes this screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Entry point for S_NetworkChangeReceiver; each broadcast rebuilds the adapter from the
     * current more-apps list.
     */
    public void loadApps() {
        showApps(AdConfig.getInstance(this).getMoreApps());
    }

    private void showApps(ArrayList<AppItem> appItems) {
        // An empty list hides the grid and shows the no-internet image.
        if (appItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            adapter = new ExitSplashAdapter(this, appItems);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and removed in onPause, which keeps one live
        // registration.
        receiver = new S_NetworkChangeReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }
}

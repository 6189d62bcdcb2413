/*
 * Runs the first splash screen. On creation it asks for a set of runtime permissions and the
 * write-settings grant, then slides in the app panel. While the screen is resumed, a network
 * receiver calls showNativeAds to load a native ad and fill a three-column grid of promoted apps.
 * Taps open the second splash behind an interstitial, the more-apps page, the store listing, or a
 * share sheet with a banner image. The second splash is started for result 1020, and an OK result
 * from it finishes this screen, so the exit chain runs from the thank-you screen back to here.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import appinstall.AppInstallHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AppItem;
import com.personal.adsdk.InterstitialAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.explore.list.FirstSplashAdapter;
import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.SplashExit.Receiver.S_NetworkChangeReceiver;

public class S_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Placeholder shown in place of the grid when the app list is empty; showApps keeps exactly
     * one of the two visible.
     */
    ImageView noDataView;
    private FirstSplashAdapter adapter;
    /**
     * Replaced with a new instance on every onResume and unregistered in onPause, so at most one
     * registration is live while the screen is in front.
     */
    private S_NetworkChangeReceiver receiver;
    /**
     * Content Uri of the most recent shared image, set by shareImage.
     */
    private Uri shareUri;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flags are set before setContentView, because requesting
        // a window feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);

        // Runs on every creation, so permissions denied earlier are asked for again each time the
        // screen is rebuilt.
        if (Build.VERSION.SDK_INT >= 23) {
            requestAppPermissions();
        }

        if (Build.VERSION.SDK_INT >= 23) {
            // WRITE_SETTINGS cannot be granted through the permission dialog. When it is missing,
            // the system settings page for this package opens on top, alongside any pending
            // permission dialog.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }
        }
        noDataView = (ImageView) findViewById(R.id.iv_nodata);
        recyclerView = findViewById(R.id.rvApplist);
        recyclerView.setHasFixedSize(true);

        // Three columns filled row by row: seven apps lay out as rows of 3, 3 and 1.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        startAnimation();
    }

    // Queues a missing permission and reports whether a rationale should be shown for it
    private boolean addPermissionIfNeeded(List<String> permissionsToRequest, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
                return shouldShowRequestPermissionRationale(permission);
            }
        }
        // An already granted permission, or a device below API 23, returns true. Only a missing
        // permission with no rationale to show returns false.
        return true;
    }

    private void requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> deniedPermission = new ArrayList<>();
            List<String> permissionsToRequest = new ArrayList<>();

            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE))
                deniedPermission.add("Read Storage");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                deniedPermission.add("Write Storage");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.READ_PHONE_STATE))
                deniedPermission.add("READ_PHONE_STATE");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.CALL_PHONE))
                deniedPermission.add("CALL_PHONE");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.ACCESS_FINE_LOCATION))
                deniedPermission.add("ACCESS_FINE_LOCATION");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.CAMERA))
                deniedPermission.add("CAMERA");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.READ_CONTACTS))
                deniedPermission.add("CAMERA");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.WRITE_CONTACTS))
                deniedPermission.add("CAMERA");
            if (!addPermissionIfNeeded(permissionsToRequest, Manifest.permission.RECEIVE_BOOT_COMPLETED))
                deniedPermission.add("CAMERA");

            // When everything is already granted, no dialog is shown and
            // onRequestPermissionsResult is not called.
            if (permissionsToRequest.size() > 0) {
                // Request code 111 is the value onRequestPermissionsResult filters on; the two
                // must stay equal.
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 111);
            }
        }
    }

    private void startAnimation() {
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the animation runs on the UI thread 200 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slides fl_app in from the right over 1200 ms; repeat(0) plays it once.
                YoYo.with(Techniques.SlideInRight)
                        .duration(1200)
                        .repeat(0)
                        .playOn(findViewById(R.id.fl_app));
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_create:
                // The second splash starts only from the ad's close callback, and request code
                // 1020 ties its result to onActivityResult.
                InterstitialAdManager.getInstance(this).showAd(R.mipmap.ic_launcher, S_FirstSplashActivity.this, new AdCloseListener() {
                    @Override
                    public void onClosed() {
                        startActivityForResult(new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class), 1020);
                    }
                });
                break;
            case R.id.iv_moreapps:
                // Connectivity is checked before openMoreAppsUrl, which shows the same message
                // again if the configured URL is missing or cannot be opened.
                if (AppInstallHelper.hasInternet(this)) {
                    openMoreAppsUrl();
                } else {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_rate:
                rateApp();
                break;
            case R.id.iv_share:
                shareImage();
                break;
        }
    }

    private void openMoreAppsUrl() {
        try {
            // A null or empty moreAppsUrl is handled like being offline and only shows the toast.
            if (AdConfig.getInstance(this).moreAppsUrl != null && !AdConfig.getInstance(this).moreAppsUrl.equals("")) {
                Uri uri = Uri.parse(AdConfig.getInstance(this).moreAppsUrl);
                Intent gotoMore = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoMore);
            } else {
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Catches any failure, such as no app being able to view the Uri, and reports it with
            // the same message.
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * A non-empty list shows the grid, hides the placeholder and installs a fresh adapter on each
     * call; an empty list does the reverse.
     */
    private void showApps(ArrayList<AppItem> appItems) {
        if (appItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            adapter = new FirstSplashAdapter(this, appItems);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void shareImage() {
        Bitmap bitmap; // Bitmap to be shared
        // Decodes the banner resource on each share and writes it as a PNG named image.png in the
        // external cache, overwriting the previous file.
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.banner);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        File externalCacheDir = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream out = new FileOutputStream(externalCacheDir);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // An I/O failure while writing is rethrown unchecked and propagates out of onClick
            // instead of showing a message.
            throw new RuntimeException(e);
        }

        // The store page link, built from the package name, travels as EXTRA_TEXT next to the
        // image.
        String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the file is served as a content Uri through FileProvider, whose
            // authority (package name plus .provider) must match a provider declared for the app.
            // Older versions pass the raw file Uri.
            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", externalCacheDir);
        } else {
            shareUri = Uri.fromFile(externalCacheDir);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    public void rateApp() {
        // The market scheme opens the store app. When nothing handles it,
        // ActivityNotFoundException is caught and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by S_NetworkChangeReceiver on each connectivity broadcast, so both the native ad and
     * the grid reload every time the network state changes.
     */
    public void showNativeAds() {
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "1", AdConfig.nativeAdIds[1], "");
        showApps(AdConfig.getInstance(this).getApps());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 111, sent by requestAppPermissions, is handled here; any other request goes to
        // super.
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        } else {
            // Each requested permission is seeded as granted, then overwritten by the actual
            // results.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECEIVE_BOOT_COMPLETED, PackageManager.PERMISSION_GRANTED);

            // permissions and grantResults line up by index. If the request is interrupted both
            // arrays can be empty, which leaves every seed in place. Example: a denied CAMERA sets
            // its entry to PERMISSION_DENIED, so the check below shows the toast.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }

            // The permission names are mapped to PERMISSION_GRANTED by default, so a
            // permission missing from the results counts as granted and only an explicit denial
            // shows the message. The screen stays open: each tool checks its own permission.
            if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Toast.makeText(getApplication(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK from the second splash leaves this screen open.
        if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == 1023 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Interstitial ids are reloaded on every resume, ahead of the iv_create tap that shows the
        // ad.
        InterstitialAdManager.getInstance(this).loadInterstitialIds(this, AdConfig.adUnitIds[4], "");
        receiver = new S_NetworkChangeReceiver(this);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the last one at once
        // and showNativeAds runs after each resume.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the receiver does not call into a paused
        // screen.
        unregisterReceiver(receiver);
    }
}

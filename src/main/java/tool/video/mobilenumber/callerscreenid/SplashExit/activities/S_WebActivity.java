/*
 * Loads the address stored as "app_privacyPolicyLink" in the ad preferences into a WebView. The
 * plain WebViewClient keeps followed links inside the view. Back steps through the page history
 * first and closes the screen only when there is nothing left to go back to.
 */
package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdConfig;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Shows the privacy policy address from the ad config in a WebView; links open in the same view.
 */
public class S_WebActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_web);
        webView = findViewById(R.id.web_policy);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AdConfig.getInstance(this).policyUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

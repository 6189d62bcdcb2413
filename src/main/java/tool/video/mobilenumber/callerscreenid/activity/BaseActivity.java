package tool.video.mobilenumber.callerscreenid.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for the info screens: sets the layout from getLayoutId as content, then lets the subclass
 * wire up its views in setupContent.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void setupContent();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content must be set before setupContent, which looks up views in it; findViewById
        // returns null until then.
        setContentView(getLayoutId());
        setupContent();
    }
}

package tool.video.mobilenumber.callerscreenid.SplashExit.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Exit screen opened by the second splash with request code 3; OK returns RESULT_OK so the second
 * splash and the launcher finish too. Back only closes this screen.
 */
public class S_ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set only here. Back leaves RESULT_CANCELED, so the second splash
                // stays open.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

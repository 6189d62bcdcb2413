/*
 * Takes a typed phone number and reduces it to ten digits. It looks up the first four digits in
 * the shared "locatordatabase", fills in the operator and circle texts, and opens the map screen
 * with the circle's city, its coordinates and the number. onCreate opens the database through
 * DatabaseHelper.getInstance, and searchNumber then queries it through the static rawQuery.
 */
package tool.video.mobilenumber.callerscreenid.NumberSearch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dbhelper.DatabaseHelper;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.activity.HGCH__MapsActivityLoction;

/**
 * Caller search: looks up the series (first four digits) of an Indian mobile number in the
 * "mobileseries" table, shows its operator and circle, and opens the circle's city on the map
 * with the number as title.
 */
public class Activity_caller extends androidx.appcompat.app.AppCompatActivity {
    ImageView backButton;
    EditText numberInput;
    Button searchButton;
    TextView operatorText;
    TextView circleText;

    private void searchNumber() {
        // Spaces, dashes and a leading +91 or 0 are dropped: the last ten digits are the number.
        String number = numberInput.getText().toString().replaceAll("[^0-9]", "");
        // Clears the previous result first, so a failed search never leaves another number's
        // operator and circle on screen.
        operatorText.setText("");
        circleText.setText("");
        if (number.isEmpty()) {
            Toast.makeText(this, R.string.caller_enter_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: "+91 98765 43210" becomes "919876543210" (12 digits), then the last ten,
        // "9876543210", which gives the series "9876".
        if (number.length() > 10) {
            number = number.substring(number.length() - 10);
        }
        Cursor cursor = null;
        // With fewer than ten digits no query runs, cursor stays null, and the search ends in the
        // unknown-number toast.
        if (number.length() == 10) {
            cursor = DatabaseHelper.rawQuery("SELECT operator, circle, city, latitude, longitude FROM mobileseries WHERE series = ?", new String[]{number.substring(0, 4)});
        }
        // Only the first matching row is used; the cursor is closed on both the failure path and
        // the success path.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            Toast.makeText(this, R.string.caller_number_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        // All columns are read into locals before close, because the cursor cannot be read
        // afterwards.
        String city = cursor.getString(cursor.getColumnIndex("city"));
        double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        operatorText.setText(cursor.getString(cursor.getColumnIndex("operator")));
        circleText.setText(cursor.getString(cursor.getColumnIndex("circle")));
        cursor.close();
        Intent intent = new Intent(this, HGCH__MapsActivityLoction.class);
        intent.putExtra("key_city", city);
        intent.putExtra("key_lat", latitude);
        intent.putExtra("key_longi", longitude);
        // The normalised ten-digit number is passed, not the raw input.
        intent.putExtra("PHONE", number);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_caller);
        // Must run before any search, since searchNumber's rawQuery uses the static connection
        // this call opens.
        DatabaseHelper.getInstance(this, "locatordatabase");
        this.backButton = (ImageView) findViewById(R.id.id_back);
        this.numberInput = (EditText) findViewById(R.id.et_number);
        this.searchButton = (Button) findViewById(R.id.btn_search);
        this.operatorText = (TextView) findViewById(R.id.tv_operator);
        this.circleText = (TextView) findViewById(R.id.tv_circle);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchNumber();
            }
        });
    }
}

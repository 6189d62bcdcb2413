/*
 * Shows a clock face whose hour and minute hands can be dragged to pick a time, which serves as a
 * numeric code, next to the time of the latest location fix and some ad views. A tap on the center
 * view flips the shared editing flag. Entering edit mode hides the second hand and resets the
 * readouts to 12 and 00, and the two touch listeners turn drags into rotations and readout text
 * only while the flag is set. A second tap either saves the readouts as the code when none is
 * stored, or compares them with it, and on success calls initHands to leave edit mode. Location
 * updates write each fix's time into one text view, and back presses go through an interstitial
 * before the activity finishes.
 */
package tool.video.mobilenumber.callerscreenid.GPSMAP.clock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import java.text.SimpleDateFormat;

import tool.video.mobilenumber.callerscreenid.R;

public class MainActivity extends AppCompatActivity {
    public ClocksHands secondHand, minuteHand, hourHand;
    public Drawable minuteDrawable, secondDrawable, hourDrawable;
    public ImageView backIcon;

    /**
     * Written by HourHandTouchListener on each event; MinuteHandTouchListener uses its own locals
     * with the same names and never touches these.
     */
    public float touchX, touchY, pivotX, pivotY;
    /**
     * Shared by the center click listener and both touch listeners; drags move the hands only
     * while this is true.
     */
    public boolean editing = false;

    public TextView weekText, minuteText, hourText;

    public ClockCenterPoint clockCenter;

    /**
     * Hour readout followed by minute readout, e.g. "03" and "45" give "0345"; an empty value
     * means no code is stored yet. It lives only in this field, so a new activity instance starts
     * with none.
     */
    public String password = "";

    /**
     * Created in onCreate before the permission check, so it is set for onDestroy even when no
     * updates were requested.
     */
    GpsTimeListener gpsTimeListener;

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListeners() {
        hourHand.setOnTouchListener(new HourHandTouchListener());
        minuteHand.setOnTouchListener(new MinuteHandTouchListener());
    }

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public void initHands() {
        minuteDrawable = getResources().getDrawable(R.drawable.ic_kasyo);
        secondDrawable = getResources().getDrawable(R.drawable.ic_kasyo_second);
        hourDrawable = getResources().getDrawable(R.drawable.ic_kasyo_hour);
        // This undoes the GONE set when editing starts, since this method also
        // ends edit mode.
        secondHand.setVisibility(View.VISIBLE);

        minuteHand.setupMinute(10L, minuteDrawable, minuteText);
        secondHand.setupSecond(10L, secondDrawable);
        hourHand.setupHour(10L, hourDrawable, hourText);
    }

    // Angle in degrees from the pivot to the touch point, shifted by 90 degrees so that 0 points up.
    public final int angleBetween(float centerX, float centerY, float targetX, float targetY) {
        // atan2 takes the offset from the touch to the pivot. A touch straight right of the pivot
        // gives atan2(0, negative) = 180, minus 90 is 90; a touch straight below gives -90 - 90 =
        // -180. Results fall in (-270, 90], the int cast truncates toward zero, and callers add
        // 360 to negatives.
        return (int) Math.toDegrees(Math.atan2(centerY - targetY, centerX - targetX)) - 90;
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the activity finishes only when this ad close callback runs.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_main_clock);


        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container),"262626","1",AdConfig.nativeAdIds[1],"");
        AdUtils.setupBannerAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);


        backIcon = findViewById(R.id.icn_back);
        backIcon.setOnClickListener(new BackClickListener());

        weekText = findViewById(R.id.gps_week);

        minuteHand = findViewById(R.id.min1);
        secondHand = findViewById(R.id.sec);
        hourHand = findViewById(R.id.hour);

        hourText = findViewById(R.id.hourtext);
        minuteText = findViewById(R.id.mintext);

        clockCenter = findViewById(R.id.clockcenter);

        // Must run after the hands and both readouts are found, since it uses all of them.
        initHands();

        clockCenter.setOnClickListener(new ClockCenterClickListener());

        setupTouchListeners();


        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        gpsTimeListener = new GpsTimeListener();
        // Without either location permission, no updates
        // are registered and no permission is requested, so the time text never changes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            // Network fixes are requested with a 1000 ms minimum interval and a 0 m minimum
            // distance, so every fix counts regardless of movement.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, gpsTimeListener);
            // The GPS provider needs the fine location permission.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsTimeListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the GPS and network updates that onCreate requested.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsTimeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, ahead of the interstitial that onBackPressed shows.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2],"");
    }

    public class BackClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Sends the on-screen back icon through the same ad-then-finish path as the system
            // back key.
            onBackPressed();
        }
    }

    public class ClockCenterClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            // First tap enters edit mode and resets the readouts, so both start from 12:00.
            if (!editing) {
                editing = true;
                minuteHand.setMinuteDrawable(minuteDrawable);
                // initHands makes the second hand visible again when edit mode ends.
                secondHand.setVisibility(View.GONE);
                hourHand.setHourDrawable(hourDrawable);
                hourText.setText("12");
                minuteText.setText("00");
            } else {
                // Second tap: the readouts hold whatever the last drags left in them.
                String hour = (String) hourText.getText();
                String min = (String) minuteText.getText();
                // When no code is stored, the current readouts become the code, e.g. "12" + "05"
                // gives "1205".
                if (password.equals("")) {
                    password = (String) hourText.getText() + (String) minuteText.getText();
                    initHands();
                    editing = false;
                    Toast.makeText(MainActivity.this, "Password set Successfully", Toast.LENGTH_SHORT).show();
                } else if (password.equals(hour + min)) {
                    editing = false;
                    Toast.makeText(MainActivity.this, "Password match Successfully", Toast.LENGTH_SHORT).show();
                    initHands();
                }
            }
        }
    }


    public class GpsTimeListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // location.getTime is milliseconds since the epoch; SimpleDateFormat renders it in the
            // device's default time zone as 24-hour HH:mm:ss.
            String gpsDateTime = new SimpleDateFormat("HH:mm:ss").format(Long.valueOf(location.getTime()));
            // The screen shows the time of the fix.
            weekText.setText(gpsDateTime);
        }

        /**
         * Provider and status callbacks are empty; only new fixes change the display.
         */
        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }



    public class MinuteHandTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            float touchX = motionEvent.getX(), touchY = motionEvent.getY();
            float pivotX = view.getPivotX(), pivotY = view.getPivotY();
            int eventAction = motionEvent.getAction();
            // Consuming ACTION_DOWN lets this view receive the MOVE events of the same gesture.
            if (eventAction == MotionEvent.ACTION_DOWN) {
                view.setRotation(view.getRotation());
                return true;
            } else if (eventAction != MotionEvent.ACTION_MOVE || !editing) {
                return true;
            }
            // The event coordinates are in the hand's own rotated frame, so this angle is a turn
            // relative to where the hand points now. Negatives get 360 added, which puts the
            // result in [0, 360).
            float rotation = ((float) angleBetween(pivotX, pivotY, touchX, touchY)) + (angleBetween(pivotX, pivotY, touchX, touchY) < 0 ? 360.0f : 0.0f);
            // Adding to the current rotation and taking % 360 keeps it in [0, 360) as long as it
            // started there.
            view.setRotation((view.getRotation() + rotation) % 360.0f);

            // Maps 360 degrees to 60 minutes with integer division: a rotation of 93.5 gives 5610
            // / 360 = 15, and 359.9 gives 59.
            int min = ((int) (view.getRotation() * 60)) / 360;
            String mins = "" + min;
            // Pads single digits, so 7 shows as "07" and the code always gets two minute
            // characters.
            if (min < 10)
                mins = "0" + mins;
            minuteText.setText(mins);
            return true;
        }
    }

    public class HourHandTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            touchX = motionEvent.getX();
            touchY = motionEvent.getY();
            pivotX = view.getPivotX();
            pivotY = view.getPivotY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!editing)
                        return true;

                    // Same angle mapping as the minute hand, done in int degrees.
                    int angle = angleBetween(pivotX, pivotY, touchX, touchY) + (angleBetween(pivotX, pivotY, touchX, touchY) < 0 ? 360 : 0);
                    view.setRotation((view.getRotation() + angle) % 360.0f);
                    // Each hour owns a 30-degree band centered on its multiple of 30. (15, 45]
                    // reads 01 and (45, 75] reads 02, while both (0, 15] and (345, 360] read 12. A
                    // rotation of 100 lies in (90, 105] and shows 03.
                    float x = view.getRotation();
                    if (x > 0 && x <= 15) {
                        hourText.setText("12");
                    }
                    if (x > 15 && x <= 30) {
                        hourText.setText("01");
                    }
                    if (x > 30 && x <= 45) {
                        hourText.setText("01");
                    }
                    if (x > 45 && x <= 60) {
                        hourText.setText("02");
                    }
                    if (x > 60 && x <= 75) {
                        hourText.setText("02");
                    }
                    if (x > 75 && x <= 90) {
                        hourText.setText("03");
                    }
                    if (x > 90 && x <= 105) {
                        hourText.setText("03");
                    }
                    if (x > 105 && x <= 120) {
                        hourText.setText("04");
                    }
                    if (x > 120 && x <= 135) {
                        hourText.setText("04");
                    }
                    if (x > 135 && x <= 150) {
                        hourText.setText("05");
                    }
                    if (x > 150 && x <= 165) {
                        hourText.setText("05");
                    }
                    if (x > 165 && x <= 180) {
                        hourText.setText("06");
                    }
                    if (x > 180 && x <= 195) {
                        hourText.setText("06");
                    }
                    if (x > 195 && x <= 210) {
                        hourText.setText("07");
                    }
                    if (x > 210 && x <= 225) {
                        hourText.setText("07");
                    }
                    if (x > 225 && x <= 240) {
                        hourText.setText("08");
                    }
                    if (x > 240 && x <= 255) {
                        hourText.setText("08");
                    }
                    if (x > 255 && x <= 270) {
                        hourText.setText("09");
                    }
                    if (x > 270 && x <= 285) {
                        hourText.setText("09");
                    }
                    if (x > 285 && x <= 300) {
                        hourText.setText("10");
                    }
                    if (x > 300 && x <= 315) {
                        hourText.setText("10");
                    }
                    if (x > 315 && x <= 330) {
                        hourText.setText("11");
                    }
                    if (x > 330 && x <= 345) {
                        hourText.setText("11");
                    }
                    // Covers the last band, (345, 360].
                    if (!(x <= 345) && !(x > 360)) {
                        hourText.setText("12");
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!editing)
                        return true;
                    // Snap the hour hand to a full hour.
                    float x1 = view.getRotation();
                    // Uses the same bands as the MOVE readout, so the resting angle matches the
                    // text. A release at 100 degrees snaps to 90, the 03 position, and one in
                    // (345, 360] snaps to 360, which points the same way as 0.
                    if (x1 > 0 && x1 <= 15) {
                        hourHand.setRotation(0);
                    }
                    if (x1 > 15 && x1 <= 30) {
                        hourHand.setRotation(30);
                    }
                    if (x1 > 30 && x1 <= 45) {
                        hourHand.setRotation(30);
                    }
                    if (x1 > 45 && x1 <= 60) {
                        hourHand.setRotation(60);
                    }
                    if (x1 > 60 && x1 <= 75) {
                        hourHand.setRotation(60);
                    }
                    if (x1 > 75 && x1 <= 90) {
                        hourHand.setRotation(90);
                    }
                    if (x1 > 90 && x1 <= 105) {
                        hourHand.setRotation(90);
                    }
                    if (x1 > 105 && x1 <= 120) {
                        hourHand.setRotation(120);
                    }
                    if (x1 > 120 && x1 <= 135) {
                        hourHand.setRotation(120);
                    }
                    if (x1 > 135 && x1 <= 150) {
                        hourHand.setRotation(150);
                    }
                    if (x1 > 150 && x1 <= 165) {
                        hourHand.setRotation(150);
                    }
                    if (x1 > 165 && x1 <= 180) {
                        hourHand.setRotation(180);
                    }
                    if (x1 > 180 && x1 <= 195) {
                        hourHand.setRotation(180);
                    }
                    if (x1 > 195 && x1 <= 210) {
                        hourHand.setRotation(210);
                    }
                    if (x1 > 210 && x1 <= 225) {
                        hourHand.setRotation(210);
                    }
                    if (x1 > 225 && x1 <= 240) {
                        hourHand.setRotation(240);
                    }
                    if (x1 > 240 && x1 <= 255) {
                        hourHand.setRotation(240);
                    }
                    if (x1 > 255 && x1 <= 270) {
                        hourHand.setRotation(270);
                    }
                    if (x1 > 270 && x1 <= 285) {
                        hourHand.setRotation(270);
                    }
                    if (x1 > 285 && x1 <= 300) {
                        hourHand.setRotation(300);
                    }
                    if (x1 > 300 && x1 <= 315) {
                        hourHand.setRotation(300);
                    }
                    if (x1 > 315 && x1 <= 330) {
                        hourHand.setRotation(330);
                    }
                    if (x1 > 330 && x1 <= 345) {
                        hourHand.setRotation(330);
                    }
                    if (!(x1 <= 345) && !(x1 > 360)) {
                        hourHand.setRotation(360);
                    }
                    return true;

                // DOWN, CANCEL and other actions are consumed without moving the hand, which keeps
                // the gesture's later events coming to this listener.
                default:
                    return true;
            }
        }
    }
}

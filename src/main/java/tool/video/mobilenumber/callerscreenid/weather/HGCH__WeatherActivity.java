/*
 * Shows the current weather for one fixed city, with ads around it. onCreate binds the views, sets
 * up the native and banner ads, and checks connectivity to choose between the weather panel and an
 * offline image. It then asks OpenWeatherMap for the current weather in imperial units. The
 * asynchronous callback converts temperatures to Celsius, fills the views and dismisses the
 * loading dialog, which is also dismissed on failure. Back navigation, from the system back key or
 * the back icon, goes through an interstitial ad; onResume preloads interstitials for this.
 */
package tool.video.mobilenumber.callerscreenid.weather;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;
import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import tool.video.mobilenumber.callerscreenid.R;

public class HGCH__WeatherActivity extends AppCompatActivity {

    public static final String TAG =HGCH__WeatherActivity.class.getSimpleName();
    /**
     * These views are bound in onCreate and written later by the weather callback, so they must be
     * bound before the request is made.
     */
    public TextView humidity,wind,pressure,cloudCover,visibility,feelsLike,temperature,weatherDescription,cityCountry,sunrise,sunset,dateText;
    LinearLayout allDayLayout;
    public ImageView weatherIcon,backIcon;
    ImageView noInternetView;
    public ProgressDialog progressDialog;
    public TextView marqueeOne,marqueeTwo,marqueeThree,marqueeFour,marqueeFive,marqueeSix;

    /**
     * Formats an instant as a 12-hour clock time in the Asia/Kolkata zone, so sunrise and sunset
     * show the city's local time whatever the device zone is. Below API 26 java.time is not used
     * and an empty string is returned.
     */
    public String formatTime(Instant instant) {
        ZoneId zoneId;
        DateTimeFormatter formatter = null;
        // The same SDK check appears three times so that every java.time call sits inside a
        // guarded block; formatter and zoneId stay null below API 26, but they are then never
        // read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            zoneId = ZoneId.of("Asia/Kolkata");
        } else {
            zoneId = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return formatter.withZone(zoneId).format(instant);
        } else {
            return "";
        }
    }
    /**
     * Returns true only when an active network exists and reports both connected and available; no
     * active network gives a null NetworkInfo and therefore false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }
    @Override
    public void onBackPressed() {
        // The activity does not call super.onBackPressed; it finishes only when the ad's close
        // listener fires, so back navigation depends on that callback arriving.
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }
        }, "", AdConfig.backAdType);
    }
    @Override
    protected void onResume() {
        // Preloads with the third ad unit id on every resume, so an interstitial can be ready when
        // back is pressed.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hgch__activity_weather);

        // Loads a native ad into native_container using the second ad unit id.
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), "262626", "1", AdConfig.adUnitIds[1], "");
        AdUtils.setupBannerAd(this, (RelativeLayout)findViewById(R.id.rl_anim_header), View.INVISIBLE);



        humidity = findViewById(R.id.tv_humidity);
        wind = findViewById(R.id.tv_wind);
        pressure = findViewById(R.id.tv_pressure);
        cloudCover = findViewById(R.id.tv_cloudcover);
        visibility = findViewById(R.id.tv_visibility);
        feelsLike = findViewById(R.id.tv_feelslike);
        temperature = findViewById(R.id.tv_tempreture);
        weatherDescription = findViewById(R.id.tv_smoke);
        cityCountry=findViewById(R.id.tv_citycountry);
        sunrise=findViewById(R.id.tv_sunrise);
        sunset=findViewById(R.id.tv_sunset);
        dateText=findViewById(R.id.tv_date);
        weatherIcon = findViewById(R.id.icon);
        backIcon = findViewById(R.id.icn_back);
        noInternetView = findViewById(R.id.noNTE);
        allDayLayout = findViewById(R.id.ALLDAYA);

        marqueeOne = findViewById(R.id.aa);
        marqueeTwo = findViewById(R.id.bb);
        marqueeThree = findViewById(R.id.cc);
        marqueeFour = findViewById(R.id.dd);
        marqueeFive = findViewById(R.id.ee);
        marqueeSix = findViewById(R.id.fff);


        // Selecting these TextViews lets them scroll as a marquee, because Android only animates a
        // marquee on a view that is selected or focused.
        weatherDescription.setSelected(true);
        marqueeOne.setSelected(true);
        humidity.setSelected(true);
        marqueeTwo.setSelected(true);
        wind.setSelected(true);
        marqueeThree.setSelected(true);
        pressure.setSelected(true);
        marqueeFour.setSelected(true);
        cloudCover.setSelected(true);
        marqueeFive.setSelected(true);
        visibility.setSelected(true);
        marqueeSix.setSelected(true);
        feelsLike.setSelected(true);


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The dialog cannot be cancelled by the user, so it stays up until one of the weather
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);

        // Only the dialog and the visibility of the panels depend on connectivity; the weather
        // request below is made either way, and offline it would normally end in onFailure.
        if (isNetworkAvailable()) {
            noInternetView.setVisibility(View.GONE);
            allDayLayout.setVisibility(View.VISIBLE);
            progressDialog.show();
        } else {
            noInternetView.setVisibility(View.VISIBLE);
            allDayLayout.setVisibility(View.GONE);
        }

        // Imperial units make the API return temperatures in Fahrenheit and wind speed in miles
        // per hour, which matches the wind label and the Celsius conversion in the callback.
        OpenWeatherMapHelper helper = new OpenWeatherMapHelper(getString(R.string.OPEN_WEATHER_MAP_API_KEY));
        helper.setUnits("imperial");
        helper.setLanguage("en");

        // The city is fixed, so every visit requests the same location.
        final String orignalCityName ="Surat";

        helper.getCurrentWeatherByCityName(orignalCityName, new CurrentWeatherCallback() {
            @Override
            public void onSuccess(CurrentWeather currentWeather) {

                SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
                // getDt is in epoch seconds and is multiplied by 1000 for Date. This formatter
                // uses the device's default locale and time zone, unlike formatTime, which uses a
                // fixed zone.
                String date = sdf.format(new Date(currentWeather.getDt() * 1000L));
                // Imperial units deliver Fahrenheit; convert to Celsius for display.
                double celsiusMax = ((currentWeather.getMain().getTempMax() - 32) * 5) / 9;
                // celsiusMax is shown unrounded: 90 °F gives (58 × 5) / 9 = 32.22222222222222,
                // while 95 °F gives exactly 35.0.
                String celsiusMaxStrings = String.valueOf(celsiusMax);
                double fahrenheitFeelsLike = currentWeather.getMain().getFeelsLike();
                double celsiusFeelsLike = (fahrenheitFeelsLike - 32) * 5 / 9;
                // Feels-like is rounded to at most two decimals and trailing zeros are dropped: 90
                // °F shows as 32.22, and 95 °F shows as 35.
                String celsiusFeelsLikes = String.valueOf(new DecimalFormat("#.##").format(celsiusFeelsLike));
                // All views are filled only on API 26 and above; the dialog is dismissed on every
                // version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    humidity.setText(currentWeather.getMain().getHumidity() + " %");
                    wind.setText(currentWeather.getWind().getSpeed() + " miles/hour");
                    pressure.setText(currentWeather.getMain().getPressure() + " hPa");
                    cloudCover.setText(currentWeather.getClouds().getAll() + " %");
                    visibility.setText(currentWeather.getVisibility() + " m");
                    feelsLike.setText(celsiusFeelsLikes + " °C");
                    temperature.setText(celsiusMaxStrings + " °C");
                    // Only the first weather condition in the list is shown.
                    weatherDescription.setText(currentWeather.getWeather().get(0).getDescription());
                    cityCountry.setText(currentWeather.getName() + ", " + currentWeather.getSys().getCountry());
                    dateText.setText(date);
                    // Sunrise and sunset arrive in epoch seconds, so Instant.ofEpochSecond
                    // converts them before formatTime renders them.
                    sunrise.setText(formatTime(Instant.ofEpochSecond(currentWeather.getSys().getSunrise())));
                    sunset.setText(formatTime(Instant.ofEpochSecond(currentWeather.getSys().getSunset())));
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable throwable) {
                progressDialog.dismiss();
            }
        });
    }

}

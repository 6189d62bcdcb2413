// Replacement for the OpenWeatherMap Android library's OpenWeatherMapHelper
// (com.kwabenaberko.openweathermaplib), which is not served; written from this project's callers. It
// does its work through the project's own weather.WeatherClient, weather.WeatherService and
// converter.GsonConverterFactory, so the base URL is WeatherClient's (system property weather.baseUrl).
package com.kwabenaberko.openweathermaplib.implementation;

import android.os.Handler;
import android.os.Looper;

import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import weather.WeatherClient;
import weather.WeatherService;

public class OpenWeatherMapHelper {
    private final WeatherService service = WeatherClient.getInstance().create(WeatherService.class);
    private final Map<String, String> options = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OpenWeatherMapHelper(String apiKey) {
        options.put("appid", apiKey == null ? "" : apiKey);
    }

    public void setUnits(String units) {
        options.put("units", units);
    }

    public void setLanguage(String lang) {
        options.put("lang", lang);
    }

    /**
     * Success (HTTP 200 with a body) and failure (network, decoding, or any other status, with the
     * server's message) both reach the callback on the main thread.
     */
    public void getCurrentWeatherByCityName(String city, final CurrentWeatherCallback callback) {
        Map<String, String> query = new HashMap<>(options);
        query.put("q", city);
        service.fetchCurrentWeather(query).enqueue(new Callback<CurrentWeather>() {
            @Override
            public void onResponse(Call<CurrentWeather> call, Response<CurrentWeather> response) {
                final CurrentWeather body = response.body();
                if (response.isSuccessful() && body != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                    return;
                }
                String message = "HTTP " + response.code();
                try {
                    if (response.errorBody() != null) {
                        message += ": " + response.errorBody().string();
                    }
                } catch (IOException ignored) {
                }
                fail(callback, new Throwable(message));
            }

            @Override
            public void onFailure(Call<CurrentWeather> call, Throwable throwable) {
                fail(callback, throwable);
            }
        });
    }

    private void fail(final CurrentWeatherCallback callback, final Throwable throwable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(throwable);
            }
        });
    }
}

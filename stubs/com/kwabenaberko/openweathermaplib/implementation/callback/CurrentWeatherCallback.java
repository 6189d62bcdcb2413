// Replacement for the OpenWeatherMap Android library's CurrentWeatherCallback
// (com.kwabenaberko.openweathermaplib), which is not served; written from this project's callers.
package com.kwabenaberko.openweathermaplib.implementation.callback;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

public interface CurrentWeatherCallback {

    void onSuccess(CurrentWeather currentWeather);

    void onFailure(Throwable throwable);
}

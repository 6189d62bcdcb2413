// Replacement for the OpenWeatherMap Android library's Sys model (com.kwabenaberko.openweathermaplib),
// which is not served; written from this project's callers (through CurrentWeather).
package com.kwabenaberko.openweathermaplib.model.common;

public class Sys {
    private String country;
    private Long sunrise;
    private Long sunset;

    public String getCountry() {
        return country;
    }

    public Long getSunrise() {
        return sunrise;
    }

    public Long getSunset() {
        return sunset;
    }
}

// Replacement for the OpenWeatherMap Android library's Weather model (com.kwabenaberko.openweathermaplib),
// which is not served; written from this project's callers (through CurrentWeather).
package com.kwabenaberko.openweathermaplib.model.common;

public class Weather {
    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}

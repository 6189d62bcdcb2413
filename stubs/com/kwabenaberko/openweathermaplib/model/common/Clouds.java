// Replacement for the OpenWeatherMap Android library's Clouds model (com.kwabenaberko.openweathermaplib),
// which is not served; written from this project's callers (through CurrentWeather).
package com.kwabenaberko.openweathermaplib.model.common;

public class Clouds {
    private Integer all;

    public Integer getAll() {
        return all;
    }
}

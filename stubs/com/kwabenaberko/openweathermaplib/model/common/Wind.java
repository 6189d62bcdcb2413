// Replacement for the OpenWeatherMap Android library's Wind model (com.kwabenaberko.openweathermaplib),
// which is not served; written from this project's callers (through CurrentWeather).
package com.kwabenaberko.openweathermaplib.model.common;

public class Wind {
    private Double speed;

    public Double getSpeed() {
        return speed;
    }
}

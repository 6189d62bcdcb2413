// Replacement for the OpenWeatherMap Android library's Main model (com.kwabenaberko.openweathermaplib),
// which is not served; written from this project's callers (through CurrentWeather).
package com.kwabenaberko.openweathermaplib.model.common;

import com.google.gson.annotations.SerializedName;

public class Main {
    @SerializedName("feels_like")
    private Double feelsLike;
    @SerializedName("temp_max")
    private Double tempMax;
    private Integer pressure;
    private Integer humidity;

    public Double getFeelsLike() {
        return feelsLike;
    }

    public Double getTempMax() {
        return tempMax;
    }

    public Integer getPressure() {
        return pressure;
    }

    public Integer getHumidity() {
        return humidity;
    }
}

// Replacement for the OpenWeatherMap Android library's ThreeHourForecast model
// (com.kwabenaberko.openweathermaplib), which is not served; written from this project's callers, which
// name it only as the return type of weather.WeatherService's forecast calls.
package com.kwabenaberko.openweathermaplib.model.threehourforecast;

public class ThreeHourForecast {
}

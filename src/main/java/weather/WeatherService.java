/*
 * Declares Retrofit calls for current weather at /data/2.5/weather and the three-hour forecast at
 * /data/2.5/forecast, each taking its query parameters whole as a map. The Alt, Backup and Extra
 * variants use the same paths and return types as the main methods, so they differ only in name.
 * Because the paths start with a slash, they replace any path in the base URL and keep only its
 * host.
 */
package weather;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourForecast;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WeatherService {
    @GET("/data/2.5/weather")
    Call<CurrentWeather> fetchCurrentWeather(@QueryMap Map<String, String> query);

    @GET("/data/2.5/forecast")
    Call<ThreeHourForecast> fetchForecast(@QueryMap Map<String, String> query);

    @GET("/data/2.5/weather")
    Call<CurrentWeather> fetchCurrentWeatherAlt(@QueryMap Map<String, String> query);

    @GET("/data/2.5/weather")
    Call<CurrentWeather> fetchCurrentWeatherBackup(@QueryMap Map<String, String> query);
    @GET("/data/2.5/weather")
    Call<CurrentWeather> fetchCurrentWeatherExtra(@QueryMap Map<String, String> query);

    @GET("/data/2.5/forecast")
    Call<ThreeHourForecast> fetchForecastAlt(@QueryMap Map<String, String> query);

    @GET("/data/2.5/forecast")
    Call<ThreeHourForecast> fetchForecastBackup(@QueryMap Map<String, String> query);

    @GET("/data/2.5/forecast")
    Call<ThreeHourForecast> fetchForecastExtra(@QueryMap Map<String, String> query);
}

/*
 * Lazily builds one shared Retrofit with a Gson converter and a base URL taken from the
 * weather.baseUrl system property or the default. Later calls reuse that same instance.
 */
package weather;

import retrofit2.Retrofit;

public class WeatherClient {

    private static Retrofit instance;

    public static Retrofit getInstance() {

        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(System.getProperty("weather.baseUrl", "https://api.openweathermap.org"))
                    .addConverterFactory(converter.GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}

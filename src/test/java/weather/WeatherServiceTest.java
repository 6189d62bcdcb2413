/*
 * Exercises WeatherService against OkHttp's MockWebServer. The weather.baseUrl property is pointed
 * at the server before WeatherClient builds its client, and the service is created from that
 * client. Each test queues one response and runs fetchCurrentWeather synchronously with execute.
 * One test checks the request path and query and the decoded fields. The other checks that a body
 * with a second JSON value after the object makes the call fail.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

public class WeatherServiceTest {
    private static final String JSON = "{\"coord\":{\"lat\":21.2,\"lon\":72.83},"
            + "\"weather\":[{\"description\":\"haze\",\"icon\":\"50d\"}],"
            + "\"main\":{\"feels_like\":33.3,\"temp_max\":30.5,\"pressure\":1008,\"humidity\":62},"
            + "\"visibility\":4000,\"wind\":{\"speed\":3.6},\"clouds\":{\"all\":20},\"dt\":1700000000,"
            + "\"sys\":{\"country\":\"IN\",\"sunrise\":1699999000,\"sunset\":1700040000},\"name\":\"Surat\"}";
    private static final Map<String, String> QUERY = Map.of("q", "Surat", "units", "metric", "appid", "k");

    /**
     * As a class rule, the server starts before pointClientAtServer runs, so server.url is valid
     * there; it shuts down after the last test.
     */
    @ClassRule
    public static final MockWebServer server = new MockWebServer();
    private static WeatherService service;

    @BeforeClass
    public static void pointClientAtServer() {
        // This must be set before the client is first built, because WeatherClient keeps the
        // client it builds and does not read the property again.
        System.setProperty("weather.baseUrl", server.url("/").toString());
        service = WeatherClient.getInstance().create(WeatherService.class);
    }

    @Test
    public void currentWeatherCallDecodesJson() throws Exception {
        server.enqueue(new MockResponse().setBody(JSON));

        CurrentWeather weather = service.fetchCurrentWeather(QUERY).execute().body();

        // takeRequest blocks until the server has recorded the request; the path is the service's
        // relative path joined to the base URL "/".
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/data/2.5/weather", url.encodedPath());
        assertEquals("Surat", url.queryParameter("q"));
        assertEquals("metric", url.queryParameter("units"));
        assertEquals("Surat", weather.getName());
        // A delta of 0 requires the exact 30.5 from the JSON.
        assertEquals(30.5, weather.getMain().getTempMax(), 0);
        assertEquals(62, (int) weather.getMain().getHumidity());
        assertEquals("50d", weather.getWeather().get(0).getIcon());
        assertEquals(1699999000L, (long) weather.getSys().getSunrise());
        assertEquals(20, (int) weather.getClouds().getAll());
    }

    @Test
    public void trailingSecondJsonValueIsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody(JSON + " {}"));

        // The " {}" after the complete object is a second top-level value, and execute rejects the
        // body with an IOException instead of returning the first object.
        assertThrows(IOException.class, () -> service.fetchCurrentWeather(QUERY).execute());
        // This takes the recorded request off the server's queue, so it cannot be returned to a
        // later takeRequest call.
        server.takeRequest();
    }
}

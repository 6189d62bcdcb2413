// Replacement for the OpenWeatherMap server (api.openweathermap.org), which cannot be reached from this
// machine; written from this project's callers. It answers GET /data/2.5/weather?q=&units=&lang=&appid=
// with the fields the app's CurrentWeather model reads, from the small data file cities.csv beside it,
// converting temperatures and wind to the units asked (standard, metric, imperial). Plain JDK only:
//   java stubs/weatherserver/WeatherServer.java [port] [data file]
// then start the app with -Dweather.baseUrl=http://127.0.0.1:<port>.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    private final List<String[]> cities;

    public WeatherServer(List<String[]> cities) {
        this.cities = cities;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : defaultDataFile();
        List<String[]> cities = new java.util.ArrayList<>();
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                cities.add(line.split(",", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new WeatherServer(cities)::handle);
        server.start();
        System.out.println("Weather server on http://127.0.0.1:" + port + " with " + cities.size()
                + " cities from " + data + " (start the app with -Dweather.baseUrl=http://127.0.0.1:" + port + ")");
    }

    /**
     * cities.csv beside this source file when run with `java WeatherServer.java`, else under the
     * working directory.
     */
    private static File defaultDataFile() {
        try {
            File source = new File(WeatherServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File beside = new File(source.isDirectory() ? source : source.getParentFile(), "cities.csv");
            if (beside.isFile()) {
                return beside;
            }
        } catch (Exception ignored) {
        }
        return new File("stubs/weatherserver/cities.csv");
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        int status;
        String body;
        if (!"GET".equals(exchange.getRequestMethod()) || !"/data/2.5/weather".equals(exchange.getRequestURI().getPath())) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
        } else if (query.getOrDefault("appid", "").isEmpty()) {
            status = 401;
            body = "{\"cod\":401,\"message\":\"Invalid API key. Please see https://openweathermap.org/faq#error401 for more info.\"}";
        } else if (query.getOrDefault("q", "").isEmpty()) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}";
        } else {
            String[] city = find(query.get("q"));
            if (city == null) {
                status = 404;
                body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
            } else {
                status = 200;
                body = currentWeather(city, query.getOrDefault("units", "standard"));
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * q is "city" or "city,country code", matched without regard to case.
     */
    private String[] find(String q) {
        String[] parts = q.split(",");
        for (String[] city : cities) {
            // Only the first two parts of q are compared, and the second always against the
            // country code; the real server also takes city, state code and country.
            if (city[0].equalsIgnoreCase(parts[0].trim())
                    && (parts.length < 2 || city[1].equalsIgnoreCase(parts[1].trim()))) {
                return city;
            }
        }
        return null;
    }

    /**
     * Kelvin and m/s for standard (and any unknown units, as the real server does), Celsius and m/s
     * for metric, Fahrenheit and miles/hour for imperial.
     */
    private static String currentWeather(String[] c, String units) {
        // Sunrise and sunset are today's UTC date plus fixed times of day from the file, and dt is
        // the current time. Every other value comes unchanged from the file, unlike the live
        // service.
        long midnight = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        long sunrise = midnight + LocalTime.parse(c[20]).toSecondOfDay();
        long sunset = midnight + LocalTime.parse(c[21]).toSecondOfDay();
        double wind = Double.parseDouble(c[17]);
        if ("imperial".equals(units)) {
            wind = wind * 3600 / 1609.344;
        }
        return String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                        + "\"weather\":[{\"id\":%s,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"base\":\"stations\","
                        + "\"main\":{\"temp\":%s,\"feels_like\":%s,\"temp_min\":%s,\"temp_max\":%s,\"pressure\":%s,\"humidity\":%s},"
                        + "\"visibility\":%s,\"wind\":{\"speed\":%.2f,\"deg\":%s},\"clouds\":{\"all\":%s},\"dt\":%d,"
                        + "\"sys\":{\"country\":\"%s\",\"sunrise\":%d,\"sunset\":%d},"
                        + "\"timezone\":%s,\"id\":%s,\"name\":\"%s\",\"cod\":200}",
                c[4], c[3], c[6], c[7], c[8], c[9],
                temperature(c[10], units), temperature(c[11], units), temperature(c[12], units), temperature(c[13], units),
                c[14], c[15], c[16], wind, c[18], c[19], System.currentTimeMillis() / 1000, c[1], sunrise, sunset,
                c[5], c[2], c[0]);
    }

    private static String temperature(String kelvin, String units) {
        double value = Double.parseDouble(kelvin);
        if ("metric".equals(units)) {
            value = value - 273.15;
        } else if ("imperial".equals(units)) {
            value = (value - 273.15) * 9 / 5 + 32;
        }
        return String.format(Locale.ROOT, "%.2f", value);
    }
}

/*
 * Tests WeatherManager against a local HTTP server that serves both weather APIs. System
 * properties point the base URLs at the server, every request is logged, and the response body is
 * chosen by path. The manager gets a fixed location and a listener that keeps the JSON it
 * delivers, which await parses back into WeatherItem days. The tests cover the bind and
 * function-bit gate, the reuse of a weather response within two hours, and how three-hourly
 * forecast steps are folded into one item per day starting today.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.net.bean.OpenWeatherFormat;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

@RunWith(ObjectBoxTestRunner.class)
public class WeatherManagerTest {

    private HttpServer server;
    /**
     * A copy-on-write list is used because the server's handler thread adds to it while the test
     * thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private String weatherJson;
    private String forecastJson;

    @Before
    public void localServers() throws IOException {
        // Both singletons are cleared, so settings and cached weather from earlier tests do not
        // apply.
        SettingsStore.instance = null;
        WeatherManager.instance = null;
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(exchange.getRequestMethod() + " " + uri);
            // The bodies are fields each test sets before making its request; any other path gets
            // "{}".
            String body = uri.startsWith("/weather/all") ? weatherJson
                    : uri.startsWith("/data/2.5/forecast") ? forecastJson : "{}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both base URLs point at the local server, and stopServers clears them again after each
        // test.
        System.setProperty("api.url.service.example", local);
        System.setProperty("api.url.api.openweathermap.org", local + "data/");
    }

    @After
    public void stopServers() {
        server.stop(0);
        System.clearProperty("api.url.service.example");
        System.clearProperty("api.url.api.openweathermap.org");
    }

    private static WeatherManager managerAt(double lat, double lng, String[] delivered) {
        WeatherManager manager = WeatherManager.getInstance();
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The location is set straight on the field, so no location provider is involved.
        manager.lastLocation = location;
        manager.setWeatherListener(weather -> delivered[0] = weather);
        return manager;
    }

    private static List<WeatherItem> await(String[] delivered) throws InterruptedException {
        // Makes up to 500 rounds of 10 ms (about 5 s), idling the main looper each time so that
        // posted deliveries run.
        for (int i = 0; i < 500 && delivered[0] == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no weather delivered", delivered[0]);
        // The delivered text is OpenWeatherFormat JSON, and only its weather list is returned.
        return new Gson().fromJson(delivered[0], OpenWeatherFormat.class).getWeather();
    }

    /** The days the Shanghai forecast (city 1796236) gives the watch. */
    private static List<WeatherItem> forecastDays() throws InterruptedException {
        String[] delivered = new String[1];
        WeatherManager manager = managerAt(31.2304, 121.4737, delivered);
        // initCityCode runs first, and the forecast is then requested with the city id passed
        // explicitly.
        manager.initCityCode();
        manager.requestOpenWeatherDay("1796236");
        return await(delivered);
    }

    @Test
    public void onlyABoundWatchThatTakesWeatherGetsItAndTheForecastIsAskedOnceInTwoHours() throws Exception {
        weatherJson = "{\"code\":\"801\",\"source\":\"OpenWeather\",\"data\":["
                + "{\"date\":\"2024-06-01\",\"temp_cur\":23.7,\"temp_min\":18.2,\"temp_max\":26.9}]}";
        String[] delivered = new String[1];
        WeatherManager manager = managerAt(31.2304, 121.4737, delivered);

        // Only a bound watch that takes weather (function bit 0x10) gets it.
        manager.requestWeather();
        // No request is made before the watch is bound and function bit 0x10 is set.
        assertTrue(requests.isEmpty());
        SettingsStore.getInstance().setDeviceBind(true);
        SettingsStore.getInstance().setBleFunctionConfig(0x10);

        manager.requestWeather();
        assertEquals(1, await(delivered).size());
        assertEquals(1, requests.size());
        // Coordinates are sent with two decimals: 31.2304 becomes 31.23 and 121.4737 becomes
        // 121.47.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /weather/all?lat=31.23&lon=121.47"));

        // Within two hours the cached forecast is sent again without asking the server.
        delivered[0] = null;
        // A second request within two hours delivers the same single day again, and the server
        // still counts one request.
        manager.requestWeather();
        assertEquals(1, await(delivered).size());
        assertEquals(1, requests.size());
    }

    @Test
    public void anOpenWeatherForecastBecomesOneItemADayFromToday() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Dates are computed from the current time, so the forecast lines up with today on any run
        // day.
        long now = System.currentTimeMillis();
        String yesterday = day.format(new Date(now - 86400000L));
        String today = day.format(new Date(now));
        String tomorrow = day.format(new Date(now + 86400000L));
        String after = day.format(new Date(now + 2 * 86400000L));
        forecastJson = "{\"cod\":\"200\",\"list\":["
                + step(yesterday + " 21:00:00", 30, 30, 30, 800)
                + "," + step(today + " 00:00:00", 20, 15.4, 21.2, 500)
                + "," + step(today + " 09:00:00", 20, 17, 24.1, 500)
                + "," + step(today + " 18:00:00", 20, 16, 22, 500)
                + "," + step(tomorrow + " 06:00:00", 9, 7.6, 9.5, 804)
                + "," + step(tomorrow + " 12:00:00", 12, 8, 12.2, 801)
                + "," + step(after + " 00:00:00", 1, 1, 1, 800) + "]}";
        List<WeatherItem> days = forecastDays();

        // The forecast is requested in metric units for the given city id.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /data/2.5/forecast?units=metric&id=1796236&appid="));
        // Steps before today are skipped; the last day's steps close no day and are left out.
        assertEquals(2, days.size());
        // Today's item takes temperature 20 from its first step. Its max is 25 from 24.1 and its
        // min 15 from 15.4, as the numbers show for this folding; yesterday's 30 is ignored.
        assertEquals(7, days.get(0).getCondition());
        assertEquals(20, days.get(0).getTemperature());
        assertEquals(25, days.get(0).getMaxTemperature());
        assertEquals(15, days.get(0).getMinTemperature());
        // A later day takes the first step's weather and no current temperature.
        assertEquals(2, days.get(1).getCondition());
        // Tomorrow's condition comes from the 06:00 step (id 804) rather than the 12:00 one, its
        // max 12.2 gives 13, and the lower of 7.6 and 8 gives 8.
        assertEquals(0, days.get(1).getTemperature());
        assertEquals(13, days.get(1).getMaxTemperature());
        assertEquals(8, days.get(1).getMinTemperature());
    }

    @Test
    public void aForecastThatStartsTomorrowStillGivesItsDays() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        String tomorrow = day.format(new Date(now + 86400000L));
        String after = day.format(new Date(now + 2 * 86400000L));
        forecastJson = "{\"cod\":\"200\",\"list\":["
                + step(tomorrow + " 00:00:00", 5, 4, 6, 800)
                + "," + step(tomorrow + " 12:00:00", 9, 7, 10.2, 801)
                + "," + step(after + " 00:00:00", 1, 1, 1, 800) + "]}";
        List<WeatherItem> days = forecastDays();

        // Late in the evening the first step is already tomorrow's: that day is still sent.
        assertEquals(1, days.size());
        // Tomorrow's two steps give a max of 11 from 10.2 and a min of 4; the step on the day
        // after is again left out.
        assertEquals(11, days.get(0).getMaxTemperature());
        assertEquals(4, days.get(0).getMinTemperature());
    }

    private static String step(String time, double temp, double min, double max, int id) {
        // Builds one forecast step with its time text, current, minimum and maximum temperatures,
        // and a weather id.
        return "{\"dt_txt\":\"" + time + "\",\"main\":{\"temp\":" + temp + ",\"temp_min\":" + min
                + ",\"temp_max\":" + max + "},\"weather\":[{\"id\":" + id + "}]}";
    }
}

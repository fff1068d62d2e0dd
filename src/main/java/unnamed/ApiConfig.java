package unnamed;

import okhttp3.HttpUrl;

/**
 * Base URLs of the servers the app calls. Each one can be pointed at another server (a local one in
 * tests and runs) by the system property "api.url." + its host, e.g.
 * -Dapi.url.api.openweathermap.org=http://127.0.0.1:8080/data/
 */
public class ApiConfig {

    /** The app's own server: weather for the phone's place. */
    public static final String BASE_URL = "https://service.example/";

    public static String url(String url) {
        return System.getProperty("api.url." + HttpUrl.get(url).host(), url);
    }
}

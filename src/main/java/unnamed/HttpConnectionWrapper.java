/*
 * Adapts an HttpURLConnection to NetworkResponse: status, headers and the request body stream come
 * straight from the connection, while getInputStream decides whether a body exists, picks the
 * normal or error stream by status, wraps it in a ConnectionInputStream tied to this wrapper, and
 * gunzips it when Content-Encoding mentions gzip; close disconnects the connection.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpConnectionWrapper implements NetworkResponse {
    public HttpURLConnection connection;

    public HttpConnectionWrapper(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static InputStream gunzipIfNeeded(String contentEncoding, InputStream inputStream) throws IOException {
        return !TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip") ? new GZIPInputStream(inputStream) : inputStream;
    }

    public static boolean hasResponseBody(String requestMethod, int code) {
        // A HEAD response never carries a body, whatever its status.
        return !"HEAD".equalsIgnoreCase(requestMethod) && isBodyStatus(code);
    }

    public static boolean isBodyStatus(int code) {
        // Traced: 100, 204, 205 and every 3xx return false; 101, 200 or 404 return true.
        if (code <= 100 || code == 204 || code == 205) {
            return false;
        }
        return code < 300 || code >= 400;
    }

    @Override
    public int getCode() throws IOException {
        return this.connection.getResponseCode();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return this.connection.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        int responseCode = this.connection.getResponseCode();
        if (!hasResponseBody(this.connection.getRequestMethod(), responseCode)) {
            return new EmptyInputStream(this);
        }
        // Statuses of 400 and above are read from getErrorStream, since
        // HttpURLConnection.getInputStream throws for them.
        if (responseCode < 400) {
            return gunzipIfNeeded(this.connection.getContentEncoding(), new ConnectionInputStream(this, this.connection.getInputStream()));
        }
        return gunzipIfNeeded(this.connection.getContentEncoding(), new ConnectionInputStream(this, this.connection.getErrorStream()));
    }

    @Override
    public Map<String, List<String>> getHeaders() throws IOException {
        return this.connection.getHeaderFields();
    }

}

/*
 * Parses a URL string into scheme, host, port, path segments, query parameters and fragment, and
 * rebuilds the string from them. The Builder does the parsing through java.net.URI and the static
 * helpers. The HttpUrl constructor then flattens path and query back to unencoded strings.
 * toUrlString splits and re-parses those strings on each call so it can optionally percent-encode
 * path parts, query and fragment. toBuilder goes through the unencoded string, so a round trip
 * runs the whole parse again.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URI;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class HttpUrl {
    public final String scheme;
    public final String host;
    public final int port;
    public final String path;
    public final String query;
    public final String fragment;

    /**
     * Path and query are kept as plain joined strings; encoding is applied only later, when
     * toUrlString is asked for it.
     */
    public HttpUrl(Builder builder) {
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.port = builder.port;
        this.path = joinPath(builder.path, false);
        this.query = builder.query.build().toQueryString(false);
        this.fragment = builder.fragment;
    }

    public static Builder builder(String url) {
        return new Builder(url);
    }

    /**
     * Null or empty gives "", so an absent fragment adds no trailing '#'.
     */
    public static String encodeFragment(String fragment, boolean encoded) {
        return TextUtils.isEmpty(fragment) ? "" : String.format("#%s", encoded ? Uri.encode(fragment) : fragment);
    }

    /**
     * An empty segment list yields "/"; otherwise every segment gets a leading slash, so ["a","b"]
     * gives "/a/b" and no trailing slash is added.
     */
    public static String joinPath(List<String> paths, boolean encoded) {
        if (paths.isEmpty()) {
            return "/";
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = paths.iterator();

            while(iterator.hasNext()) {
                String part = iterator.next();
                sb.append("/");
                if (encoded) {
                    part = Uri.encode(part);
                }

                sb.append(part);
            }

            return sb.toString();
        }
    }

    /**
     * URI.getPort returns -1 when the URL has no port, and this maps that to 80 whatever the
     * scheme.
     */
    public static int defaultPort(int port) {
        return port <= 0 ? 80 : port;
    }

    /**
     * Non-positive ports and 80 are left out, so 8080 gives ":8080" while 80 gives "".
     */
    public static String portSuffix(int port) {
        return port > 0 && port != 80 ? String.format(Locale.getDefault(), ":%d", port) : "";
    }

    /**
     * Leading and trailing slashes are stripped before splitting, but repeated inner slashes keep
     * empty segments: "/a//b/" gives ["a", "", "b"]. Null or empty input gives an empty list,
     * which joinPath turns back into "/".
     */
    public static List<String> splitPathSegments(String path) {
        LinkedList<String> segments = new LinkedList();
        if (!TextUtils.isEmpty(path)) {
            while(path.startsWith("/")) {
                path = path.substring(1);
            }

            while(path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }

            Collections.addAll(segments, path.split("/"));
        }

        return segments;
    }

    /**
     * A leading '?' is dropped and each &-separated pair is split at its first '=' only, so
     * "a=1&b&c=x=y" gives a to "1", b to "" and c to "x=y". A pair that starts with '=' keeps its
     * whole text as the key, with an empty value.
     */
    public static QueryParams parseQueryParams(String query) {
        QueryParams.Builder builder = QueryParams.builder();
        if (!TextUtils.isEmpty(query)) {
            if (query.startsWith("?")) {
                query = query.substring(1);
            }

            String[] params = query.split("&");

            for (String param : params) {
                int sp = param.indexOf("=");
                String key = param;
                String value = "";
                if (sp > 0) {
                    key = param.substring(0, sp);
                    if (sp < param.length() - 1) {
                        value = param.substring(sp + 1);
                    }
                }

                builder.add(key, value);
            }
        }

        return builder.build();
    }

    public Builder toBuilder() {
        return builder(this.toString());
    }

    /**
     * The '?' is prefixed only when the parameters render to a non-empty string.
     */
    public static String queryString(QueryParams params, boolean encoded) {
        String result = params.toQueryString(encoded);
        return TextUtils.isEmpty(result) ? "" : String.format("?%s", result);
    }

    public String toUrlString(boolean encoded) {
        String path = joinPath(splitPathSegments(this.path), encoded);
        String query = queryString(parseQueryParams(this.query), encoded);
        String fragment = encodeFragment(this.fragment, encoded);
        return this.scheme + "://" + this.host + portSuffix(this.port) + path + query + fragment;
    }

    @Override
    public String toString() {
        return this.toUrlString(false);
    }

    public static class Builder {
        public String scheme;
        public String host;
        public int port;
        public List<String> path;
        public QueryParams.Builder query;
        public String fragment;

        /**
         * URI.create throws IllegalArgumentException for text that is not a valid URI; getPath,
         * getQuery and getFragment return decoded text, so the stored parts hold decoded values.
         */
        public Builder(String url) {
            URI uri = URI.create(url);
            this.scheme = uri.getScheme();
            this.host = uri.getHost();
            this.port = HttpUrl.defaultPort(uri.getPort());
            this.path = HttpUrl.splitPathSegments(uri.getPath());
            this.query = HttpUrl.parseQueryParams(uri.getQuery()).toBuilder();
            this.fragment = uri.getFragment();
        }

        public HttpUrl build() {
            HttpUrl build = new HttpUrl(this);
            return build;
        }
    }
}

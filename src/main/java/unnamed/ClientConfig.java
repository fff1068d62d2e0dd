/*
 * Gathers connection settings through a self-typed Builder whose fields start from the Config
 * singleton's defaults. A concrete subclass passes its builder to the constructor, which copies
 * each setting into final fields. Subclasses decide what transport and call objects to create from
 * these settings.
 */
package unnamed;

import java.net.Proxy;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/*
 * Handles everything to configure a client
 */
public abstract class ClientConfig {

    /**
     * T is the concrete builder subclass itself, so chained calls such as addHeader keep returning
     * that subclass with its own setters reachable.
     */
    public abstract static class Builder<T extends Builder<T>> {

        public final ClientContext config;
        public final Pool headers = new Pool();
        /**
         * Each default is read from Config once, when the builder is constructed, so changing what
         * Config returns later does not alter these fields.
         */
        public Proxy proxy = Config.getInstance().getDefaultProxy();
        public SSLSocketFactory sslSocketFactory = Config.getInstance().getDefaultSslSocketFactory();
        public HostnameVerifier hostnameVerifier = Config.getInstance().getDefaultHostnameVerifier();
        public int connectTimeout = Config.getInstance().getDefaultConnectTimeout();
        public int readTimeout = Config.getInstance().getDefaultReadTimeout();
        public Object tag = null;

        public Builder(ClientContext config) {
            this.config = config;

            // The defaults are added into the builder's own Pool, so headers added later through
            // addHeader go into the same Pool as the defaults.
            headers.addAll(Config.getInstance().getDefaultHeaders());
        }

        /**
         * These static accessors take a raw Builder so the generic ClientConfig constructor can
         * read the fields of any builder type.
         */
        public static ClientContext getConfig(Builder builder) {
            return builder.config;
        }

        public static Pool getHeaders(Builder builder) {
            return builder.headers;
        }

        public static Proxy getProxy(Builder builder) {
            return builder.proxy;
        }

        public static SSLSocketFactory getSslSocketFactory(Builder builder) {
            return builder.sslSocketFactory;
        }

        public static HostnameVerifier getHostnameVerifier(Builder builder) {
            return builder.hostnameVerifier;
        }

        public static int getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        public static int getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }

        public static Object getTag(Builder builder) {
            return builder.tag;
        }

        @SuppressWarnings("unchecked")
        public T addHeader(String key, String value) {
            headers.add(key, value);
            // The unchecked cast holds when the subclass declares itself as its own type argument,
            // as the bound on T expects.
            return (T) this;
        }
    }

    public final ClientContext config;
    public final Pool headers;
    public final Proxy proxy;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final int connectTimeout;
    public final int readTimeout;
    public final Object tag;

    public <T extends Builder<T>> ClientConfig(final Builder<T> builder) {
        this.config = Builder.getConfig(builder);
        // The config keeps the builder's Pool object itself rather than a copy, so headers added
        // to the builder after construction also show up here.
        this.headers = Builder.getHeaders(builder);
        this.proxy = Builder.getProxy(builder);
        this.sslSocketFactory = Builder.getSslSocketFactory(builder);
        this.hostnameVerifier = Builder.getHostnameVerifier(builder);
        this.connectTimeout = Builder.getConnectTimeout(builder);
        this.readTimeout = Builder.getReadTimeout(builder);
        this.tag = Builder.getTag(builder);
    }

    /**
     * Concrete clients implement these two factories.
     */
    public abstract ClientTransport newTransport();

    public abstract ClientCall newCall();

    public Pool getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public ClientContext getConfig() {
        return config;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }
}

package unnamed;

import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Settings resolved from a Builder. An unset executor, callback executor, charset, TLS socket
 * factory, hostname verifier, dispatcher, connection pool, interceptor factory, cookie storage or
 * retry policy gets a default here; proxy is kept even when null.
 */
public final class HttpConfig2 {
    public final Executor executor;
    public final Executor callbackExecutor;
    public final Charset charset;
    public final Pool headers;
    public final Proxy proxy;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final int connectTimeout;
    public final int readTimeout;
    public final QueryParams cookieJar;

    public final RequestDispatcher dispatcher;
    public final HttpConnectionPool connectionPool;

    public final InterceptorFactory interceptorFactory;
    public final CookieStorage authenticator;
    public final List<RequestInterceptor> interceptors;
    public final RetryPolicy retryPolicy;

    public HttpConfig2(Builder builder) {
        Executor executor;
        Executor callbackExecutor;
        Charset charset;
        SSLSocketFactory sslSocketFactory;
        HostnameVerifier hostnameVerifier;
        int connectTimeout;
        int readTimeout;
        QueryParams.Builder cookieJarBuilder;
        RequestDispatcher dispatcher;
        HttpConnectionPool connectionPool;
        InterceptorFactory interceptorFactory;
        CookieStorage cookieStorage;
        RetryPolicy retryPolicy;
        executor = builder.executor;
        if (executor == null) {
            executor = new DefaultExecutor();
        } else {
            executor = builder.executor;
        }
        this.executor = executor;
        callbackExecutor = builder.callbackExecutor;
        if (callbackExecutor == null) {
            callbackExecutor = new DefaultCallbackExecutor();
        } else {
            callbackExecutor = builder.callbackExecutor;
        }
        this.callbackExecutor = callbackExecutor;
        charset = builder.charset;
        if (charset == null) {
            charset = Charset.defaultCharset();
        } else {
            charset = builder.charset;
        }
        this.charset = charset;
        // headers is the Builder's Pool object itself, so later changes to the builder's headers
        // show up here.
        this.headers = builder.headers;
        this.proxy = builder.proxy;
        sslSocketFactory = builder.sslSocketFactory;
        if (sslSocketFactory == null) {
            sslSocketFactory = SslDefaults.SOCKET_FACTORY;
        } else {
            sslSocketFactory = builder.sslSocketFactory;
        }
        this.sslSocketFactory = sslSocketFactory;
        hostnameVerifier = builder.hostnameVerifier;
        if (hostnameVerifier == null) {
            hostnameVerifier = SslDefaults.HOSTNAME_VERIFIER;
        } else {
            hostnameVerifier = builder.hostnameVerifier;
        }
        this.hostnameVerifier = hostnameVerifier;
        connectTimeout = builder.connectTimeout;
        // Zero or negative timeouts become 10000; positive values are kept as given.
        if (connectTimeout <= 0) {
            connectTimeout = 10000;
        } else {
            connectTimeout = builder.connectTimeout;
        }
        this.connectTimeout = connectTimeout;
        readTimeout = builder.readTimeout;
        if (readTimeout <= 0) {
            readTimeout = 10000;
        } else {
            readTimeout = builder.readTimeout;
        }
        this.readTimeout = readTimeout;
        cookieJarBuilder = builder.cookieJarBuilder;
        // build() is called without a null check; Builder initializes cookieJarBuilder, so it must
        // not be set to null.
        this.cookieJar = cookieJarBuilder.build();
        dispatcher = builder.dispatcher;
        if (dispatcher == null) {
            dispatcher = RequestDispatcher.DEFAULT;
        } else {
            dispatcher = builder.dispatcher;
        }
        this.dispatcher = dispatcher;
        connectionPool = builder.connectionPool;
        if (connectionPool == null) {
            connectionPool = HttpConnectionPool.DEFAULT;
        } else {
            connectionPool = builder.connectionPool;
        }
        this.connectionPool = connectionPool;
        interceptorFactory = builder.interceptorFactory;
        if (interceptorFactory != null) {
            interceptorFactory = builder.interceptorFactory;
        } else {
            // The default interceptor factory comes from the provider singleton when none was set.
            interceptorFactory = InterceptorFactoryProvider.getInstance().getDefaultFactory();
        }
        this.interceptorFactory = interceptorFactory;
        cookieStorage = builder.authenticator;
        if (cookieStorage == null) {
            cookieStorage = CookieStorage.EMPTY;
        } else {
            cookieStorage = builder.authenticator;
        }
        this.authenticator = cookieStorage;
        // unmodifiableList is a read-only view over the builder's list, so interceptors added to
        // the builder afterwards still appear here.
        this.interceptors = Collections.unmodifiableList(builder.interceptors);
        retryPolicy = builder.retryPolicy;
        if (retryPolicy != null) {
            retryPolicy = builder.retryPolicy;
        } else {
            retryPolicy = RetryPolicy.DEFAULT;
        }
        this.retryPolicy = retryPolicy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public RequestDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public Charset getCharset() {
        return this.charset;
    }

    public InterceptorFactory getInterceptorFactory() {
        return this.interceptorFactory;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public RetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    public CookieStorage getAuthenticator() {
        return this.authenticator;
    }

    public Pool getHeaders() {
        return this.headers;
    }

    public HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }

    public List<RequestInterceptor> getInterceptors() {
        return this.interceptors;
    }

    public Executor getCallbackExecutor() {
        return this.callbackExecutor;
    }

    public HttpConnectionPool getConnectionPool() {
        return this.connectionPool;
    }

    public QueryParams getCookieJar() {
        return this.cookieJar;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public static final class Builder {
        public Executor executor;
        public Charset charset;
        public Proxy proxy;
        public SSLSocketFactory sslSocketFactory;
        public HostnameVerifier hostnameVerifier;
        public int connectTimeout;
        public int readTimeout;
        public Pool headers = new Pool();
        public QueryParams.Builder cookieJarBuilder = QueryParams.newBuilder();
        public Executor callbackExecutor;
        public RequestDispatcher dispatcher;
        public HttpConnectionPool connectionPool;
        public InterceptorFactory interceptorFactory;
        public List<RequestInterceptor> interceptors = new ArrayList();
        public CookieStorage authenticator;
        public RetryPolicy retryPolicy;

        /**
         * Every new builder starts with these request headers; callers change them through the
         * headers field.
         */
        public Builder() {
            this.headers.set("Accept", "*/*");
            this.headers.set("Accept-Encoding", "gzip, deflate");
            this.headers.set("Content-Type", "application/x-www-form-urlencoded");
            this.headers.set("Connection", "keep-alive");
            this.headers.set("User-Agent", Pool.DEFAULT_USER_AGENT);
            this.headers.set("Accept-Language", Pool.DEFAULT_ACCEPT_LANGUAGE);

        }

        /**
         * These static accessors return the builder's raw fields, before any defaults are applied.
         */
        public static Executor getExecutor(Builder builder) {
            return builder.executor;
        }

        public static QueryParams.Builder getCookieJarBuilder(Builder builder) {
            return builder.cookieJarBuilder;
        }

        public static RequestDispatcher getDispatcher(Builder builder) {
            return builder.dispatcher;
        }

        public static HttpConnectionPool getConnectionPool(Builder builder) {
            return builder.connectionPool;
        }

        public static InterceptorFactory getInterceptorFactory(Builder builder) {
            return builder.interceptorFactory;
        }

        public static CookieStorage getAuthenticator(Builder builder) {
            return builder.authenticator;
        }

        public static List getInterceptors(Builder builder) {
            return builder.interceptors;
        }

        public static RetryPolicy getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }

        public static Executor getCallbackExecutor(Builder builder) {
            return builder.callbackExecutor;
        }

        public static Charset getCharset(Builder builder) {
            return builder.charset;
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

        /**
         * Each call makes a new config, and defaults are resolved at that point.
         */
        public HttpConfig2 build() {
            return new HttpConfig2(this);
        }
    }
}

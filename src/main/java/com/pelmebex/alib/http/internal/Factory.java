/*
 * Public entry point to the package-private AsyncHttpImpl: it returns the default shared instance,
 * the separate shared download instance, or a new instance with its own client.
 */
package com.pelmebex.alib.http.internal;

import com.pelmebex.alib.http.AsyncHttp;

public class Factory {
    public static AsyncHttp getDefault() {
        return AsyncHttpImpl.getDefault();
    }

    public static AsyncHttp getDownloadInstance() {
        return AsyncHttpImpl.getDownloadInstance();
    }

    public static AsyncHttp getNewInstance() {
        return AsyncHttpImpl.getNewInstance();
    }
}

package com.daltenix.ctc

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Sets five-minute connect, read and write timeouts on an OkHttpClient builder. It can be called
 * directly or passed as a builder lambda.
 */
internal object HttpClientInitializer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        configure(builder)
    }

    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(5L, TimeUnit.MINUTES)
        builder.readTimeout(5L, TimeUnit.MINUTES)
        builder.writeTimeout(5L, TimeUnit.MINUTES)
    }
}

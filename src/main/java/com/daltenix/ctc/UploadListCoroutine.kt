package com.daltenix.ctc

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.uploadListCoroutine(callback: (String) -> Unit
    , requestBodyList: List<Any>) {
    try {
        val data: String? = request("/data/upload/hm", requestBodyList)
        // A null response becomes an empty string; on an exception the callback also gets an empty string.
        callback(data ?: "")

    } catch (e: Exception) {
        e.printStackTrace()
        callback("")
    }
}

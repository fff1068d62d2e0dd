package com.daltenix.ctc

import com.drake.net.Post
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.uploadListCoroutine(callback: (String) -> Unit
    , requestBodyList: List<Any>) {
    try {
        val data: String? = Post<String>("/data/upload/hm") {
            // 报文组包
            json(Gson().toJson(requestBodyList))
        }.await()
        // A null response becomes an empty string; on an exception the callback is never called.
        callback(data ?: "")

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

package com.daltenix.ctc

import com.daltenix.ctc.base.QueryBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a query to the knowledge endpoint and delivers the response on the main thread. If the
 * request fails, the callback gets an empty string instead of no call.
 */
internal suspend fun requestKnowledge(body: QueryBody<*>, callback: (String) -> Unit) {
    try {
        val response = request("/thrid/app/knowledgeable", body)
        withContext(Dispatchers.Main) {
            callback(response)
        }
    } catch (error: Exception) {
        error.printStackTrace()
        withContext(Dispatchers.Main) {
            callback("")
        }
    }
}

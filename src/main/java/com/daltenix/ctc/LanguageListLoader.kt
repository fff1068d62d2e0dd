package com.daltenix.ctc

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serializes copies of the configured TTS language list to JSON and passes the JSON to the
 * callback on the main thread.
 */
internal suspend fun loadLanguageList(callback: (String) -> Unit) {
    try {
        val languageList = KeyStore.getInstance().config.ttsConfig.map { it.copy() }
        withContext(Dispatchers.Main) {
            callback(Gson().toJson(languageList))
        }
    } catch (error: Exception) {
        error.printStackTrace()
        // On failure the empty string is delivered on the current context, without switching to
        // main.
        callback("")
    }
}

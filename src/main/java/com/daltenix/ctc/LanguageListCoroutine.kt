/*
 * Reads the comma-separated supported-language string from the KeyStore config and wraps each
 * entry as a LanguageResult. The list goes to the callback as JSON on the main dispatcher, and any
 * exception sends an empty string instead.
 */
package com.daltenix.ctc

import com.daltenix.ctc.base.LanguageResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支持语言列表
 * @param callback 回调
 */
internal suspend fun languageListCoroutine(callback: (String) -> Unit) {
    try {
        val keyStore = KeyStore.getInstance()
        val keyStoreConfig = keyStore.config
        // For "en,zh" this gives two entries, and an empty config string gives one empty entry.
        val languages = keyStoreConfig.supportLangure.split(",")
        val languageResultList = ArrayList<LanguageResult>()
        languages.forEach {
            languageResultList.add(LanguageResult(it))
        }
        withContext(Dispatchers.Main) {
            val json = Gson().toJson(languageResultList)
            callback.invoke(json)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        callback.invoke("")
    }

}

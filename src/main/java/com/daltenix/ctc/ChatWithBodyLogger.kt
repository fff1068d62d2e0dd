/*
 * Writes chat analytics text to the debug log under tag burialPoint.
 */
package com.daltenix.ctc

import android.util.Log

/**
 * 聊天
 */
internal object ChatWithBodyLogger {
    fun logChatResult(text: String) {
        Log.d("burialPoint", "chatWithBody: $text")
    }
}

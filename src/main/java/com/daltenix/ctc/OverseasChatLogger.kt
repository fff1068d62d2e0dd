/*
 * Writes overseas chat analytics text to the debug log, tagged burialPoint.
 */
package com.daltenix.ctc

import android.util.Log

/**
 * 海外聊天
 */
internal object OverseasChatLogger {
    fun logChatResult(text: String) {
        Log.d("burialPoint", "chatWithBody: $text")
    }
}

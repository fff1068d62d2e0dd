/*
 * Writes text-to-audio analytics text to the debug log, tagged burialPoint.
 */
package com.daltenix.ctc

import android.util.Log

/**
 * 输出文本转语音的埋点日志
 */
internal object Text2AudioInternalLogger {
    fun logText2AudioInternal(text: String) {
        Log.d("burialPoint", "text2AudioInternal: $text")
    }
}

/*
 * Logs text-to-audio analytics text at debug level under tag burialPoint.
 */
package com.daltenix.ctc

import android.util.Log

/**
 * 输出文本转语音的埋点日志
 */
internal object Text2AudioRawLogger {
    fun logText2Audio(text: String) {
        Log.d("burialPoint", "text2AudioInternal: $text")
    }
}

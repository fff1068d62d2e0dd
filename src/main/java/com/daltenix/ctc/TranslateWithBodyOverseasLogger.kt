package com.daltenix.ctc

import android.util.Log

/**
 * Logs every text at debug level, tagged burialPoint and prefixed with translateWithBodyOverseas.
 */
internal object TranslateWithBodyOverseasLogger : (String) -> Unit {
    override fun invoke(text: String) {
        logText(text)
    }

    fun logText(text: String) {
        Log.d("burialPoint", "translateWithBodyOverseas: $text")
    }
}

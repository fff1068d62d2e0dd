package com.daltenix.ctc.base

/** A voice of the service, by language. */
data class TtsConfig(val language: String)

/*
 * Data class, so bodies with equal text and config compare equal.
 */
package com.daltenix.ctc.base

data class Text2AudioSilkyBody(val text: String, val config: TtsConfig?)

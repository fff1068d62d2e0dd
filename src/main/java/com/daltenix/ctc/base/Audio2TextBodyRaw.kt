package com.daltenix.ctc.base

import com.daltenix.ctc.uitls.Base64Utils
import java.io.File
import java.nio.charset.Charset

/** Speech to text: the recorded PCM file, read when the body is made, goes as Base64. */
class Audio2TextBodyRaw(file: File) {
    @JvmField
    var language = ""

    /** The recognition model: 1537 Mandarin, 1737 English. */
    @JvmField
    var dev_pid = 1537

    var tid = ""

    val speech: String = Base64Utils.encodeToStringWithMode(file.readBytes(), false)

    val len = file.length()

    /** Chinese answers are spoken from GBK text, the others from UTF-8. */
    val ttsEncodingByLanguage: Charset
        get() = if (language.startsWith("zh")) Charset.forName("GBK") else Charsets.UTF_8
}

/*
 * Sends the body's raw audio to SilkyTtsClient for transcription through a forwarding callback,
 * then records an analytics event keyed by the body's tid.
 */
package com.daltenix.ctc

import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.interfaces.ISimpleCallback

// 海外音频转字符串
internal suspend fun CtHelper.audio2TextRawCoroutine2(
    body: Audio2TextBodyRaw, callback: ISimpleCallback
) {

    // 将音频数据发送到服务端翻译为文字
    SilkyTtsClient.getInstance().transcribeRawAudio(body, OverseasResultForwarder(callback))

    // 处理事件上报
    try {
        var data = Analytics.createModel("audio2TextRawOverseas", body.tid)
        processList(listOf(data), OverseasAudioTextResultLogger:: logResult)
    } catch (e: Exception) {
        // Exceptions from the analytics step are printed and swallowed, not thrown to the caller.
        e.printStackTrace()
    }


}

// 数据转发
internal class OverseasResultForwarder(private val callback: ISimpleCallback) :
    ISimpleCallback {
    /**
     * Hands the result, which may be null, straight to the wrapped callback.
     */
    override fun onSuccess(result: String?) {
        callback.onSuccess(result)
    }
}

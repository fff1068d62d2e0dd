package com.daltenix.ctc

import com.daltenix.ctc.base.Text2AudioSilkyBody

// 将短串转成语音
internal suspend fun text2AudioSilkyCoroutine3(body: Text2AudioSilkyBody, callback: (String) -> Unit) {

    // 生成一个文本转语音的请求
    SilkyTtsClient.getInstance().text2Internal(body.config?.language ?: "", body.text, callback)

}

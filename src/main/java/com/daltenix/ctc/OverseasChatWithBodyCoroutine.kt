/*
 * Sends a chat request through OverseasChatService and posts the reply to the callback on the main
 * dispatcher in the given scope, then records a chatWithBodyOverseas analytics event for the
 * body's tid.
 */
package com.daltenix.ctc

import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 对话处理
internal suspend fun CtHelper.overseasChatWithBodyCoroutine(
    scope: CoroutineScope,
    body: ChatRequestBody,
    callback: ISimpleCallback
) {

    // 将文字上传后台，并将结果返回
    OverseasChatService.getInstance().chatWithText(body) { result: String ->
        scope.launch(Dispatchers.Main) {
            callback.onSuccess(result)
        }
    }

    // Exceptions from the analytics step are printed and swallowed.
    try {
        // 将数据准备好
        val data = Analytics.createModel("chatWithBodyOverseas", body.tid)
        processList(listOf(data), OverseasChatLogger::logChatResult)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

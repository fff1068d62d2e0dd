/*
 * Turns a chat result into speech along one of two paths. Overseas streamed chunks are joined
 * through appendText until a chunk reports a stop finish reason. Other results are spoken directly
 * from rows.data.answer. Both paths pass the synthesis output to the given callback.
 */
package com.daltenix.ctc

import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.base.GPTInternalBody
import org.json.JSONObject

/**
 * True only when oversea exists and its stream flag is true; a null oversea counts as false.
 */
private val ChatRequestBody.isOverseas: Boolean
    get() = this.oversea?.stream == true

internal suspend fun CtHelper.handleChatResult(
    body: GPTInternalBody,
    result: String,
    callback: (String) -> Unit
) {
    // Streamed chunks carry the text in choices[0].delta.content
    if (body.gptBody.isOverseas) {
        val responseJson = JSONObject(result)
        val choices = responseJson.optJSONArray("choices") ?: return
        "openAiChatOverseas => length => ${choices.length()}".log()
        if (choices.length() > 0) {
            val choiceObj = choices.optJSONObject(0)
            val responseId = responseJson.optString("id") ?: ""
            val finishReason = choiceObj.optString("finish_reason", "")
            val content = choiceObj.optJSONObject("delta")?.optString("content") ?: ""
            val text = appendText(responseId, content)
            "finish_reason => $finishReason, result => $text".log()
            // Only a chunk whose finish_reason is "stop" triggers synthesis, using the text from
            // appendText and the TTS language, or an empty string if none is set.
            if ("stop".equals(finishReason, true)) {
                SilkyTtsClient.getInstance().synthesizeText(
                    body.tts.config?.language ?: "",
                    text,
                    callback
                )
            }
        }
        return
    }

    // A missing rows or data object gives an empty answer, which skips synthesis.
    val answer = JSONObject(result)
        .optJSONObject("rows")
        ?.optJSONObject("data")
        ?.optString("answer") ?: ""
    if (answer.length > 0) {
        SilkyTtsClient.getInstance().synthesizeBody(
            body.tts.copy(text = answer),
            callback
        )
    }
}

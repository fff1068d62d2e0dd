/*
 * Handles chat replies by sending every raw JSON string to the text callback first, then turning a
 * completed response message into speech through TtsClient. The synthesized audio result goes to
 * the audio callback.
 */
package com.daltenix.ctc

import com.daltenix.ctc.base.BaseResult
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.daltenix.ctc.uitls.Base64Utils
import com.google.gson.Gson

internal class ChatResponseCallback(
    private val textCallback: (String) -> Unit,
    private val client: CtHelper,
    private val body: GPTInternalBody,
    private val audioCallback: (String) -> Unit
) : ISimpleCallback {
    override fun onSuccess(json: String) {
        try {
            textCallback(json)
            if (!json.isNullOrEmpty() && json.isNotEmpty()) {
                val type = Gson().fromJson(json, BaseResult::class.java).type
                // Only messages whose type is "response", in any letter case, are parsed further;
                // every other type is passed on as text only.
                if (!"dcs".equals(type, true) && "response".equals(type, true)) {
                    val chatResponse = client.parseChatResponse(json)
                    // An ended value of 1 marks the final message. Its answer, or an empty string,
                    // is encoded with the language's TTS charset, then Base64, before synthesis.
                    if (chatResponse.ended == 1) {
                        val answer = chatResponse.data?.answer ?: ""
                        TtsClient.getInstance().synthesize(
                            body.tts.copy(
                                text = Base64Utils.encodeToString(
                                    answer.toByteArray(body.asr.ttsEncodingByLanguage)
                                )
                            ),
                            audioCallback
                        )
                    }
                }
            }
        } catch (error: Exception) {
            // Parse or synthesis errors are printed and dropped, so nothing further reaches the
            // audio callback for this json.
            error.printStackTrace()
        }
    }
}

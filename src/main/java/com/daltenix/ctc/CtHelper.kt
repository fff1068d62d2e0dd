/*
 * CtHelper is a process-wide singleton that sends translation, speech, text-to-speech, picture and
 * config requests, and reports an event for most of them. Most calls start the service request
 * first and then hand one model from Analytics.createModel to processList, which uploads it in a
 * background coroutine. The overseas and synthesize variants run their service call inside a
 * coroutine started on this class's scope. Streamed chat chunks build up in answers, keyed by
 * response id, through appendText.
 */
package com.daltenix.ctc

import android.util.Log
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatResponse
import com.daltenix.ctc.base.QueryBody
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.base.TranslateBody
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Delegating to MainScope means every launch here defaults to Dispatchers.Main.
 */
class CtHelper : CoroutineScope by MainScope() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent calls to get still share one
         * instance.
         */
        private val instance by lazy { CtHelper() }

        fun get() = instance
    }

    /** The streamed answers so far, by response id. */
    private val answers by lazy(HashMapFactory)

    /**
     * Returns false only when both language and country match Locale.CHINA. For example, zh_TW has
     * the same language but a different country, so it returns true.
     */
    fun isOverseas() = Locale.getDefault().run { language != Locale.CHINA.language || country != Locale.CHINA.country }

    fun translateWithBody(body: QueryBody<TranslateBody>, callback: ISimpleCallback) {
        post("/translateWithBody", body, CallbackForwarder(callback))
        // The event is queued right after the request is started. It does not wait for the answer.
        processList(listOf(Analytics.createModel("translateWithBody", body.tid)), TranslateWithBodyLogger)
    }

    fun audio2TextByRaw(body: Audio2TextBodyRaw, callback: ISimpleCallback) {
        post("/audio2TextByRaw", body, CallbackForwarderQ(callback))
        // The trailing lambda is processList's callback. It only logs the upload result.
        processList(listOf(Analytics.createModel("audio2TextByRaw", body.tid))) {
            Log.d("burialPoint", "audio2TextByRaw: $it")
        }
    }

    fun audio2TextRawOverseas(body: Audio2TextBodyRaw, callback: ISimpleCallback) {
        // Unlike audio2TextByRaw, this path queues no event here.
        launch { audio2TextRawCoroutine2(body, callback) }
    }

    fun aiImageWithBody(body: ChatPictureRequestBody, callback: IChatPictureCallback) {
        // Bound references pass the callback's own onFail and onSuccess as separate functions.
        postPicture("/aiImageWithBody", body, callback::onFail, callback::onSuccess)
        processList(listOf(Analytics.createModel("aiImageWithBody", body.tid))) {
            Log.d("burialPoint", "aiImageWithBody: $it")
        }
    }

    /** Stops the picture the device with this id is waiting for; the answer is not read. */
    fun cancelWithAigcInternal(tid: String) {
        // The empty lambda drops whatever the service returns.
        post("/cancelWithAigcInternal", mapOf("tid" to tid)) {}
    }

    /** Sends the events to the service in the background; callback gets its answer. */
    internal fun processList(events: List<Any>, callback: (String) -> Unit) {
        launch { uploadListCoroutine(callback, events) }
    }

    internal fun parseChatResponse(json: String): ChatResponse = Gson().fromJson(json, ChatResponse::class.java)

    /** Adds a streamed chunk to the answer of its response id and returns the answer so far. */
    internal fun appendText(id: String, content: String): String =
        ((answers[id] as String? ?: "") + content).also { answers[id] = it }

    /**
     * This is a member extension, so "...".log() works only inside CtHelper's scope.
     */
    internal fun String.log() = Log.d("CtHelper", this)

    fun aiImageWithBodyOverseas(body: ChatPictureRequestBody, callback: IChatPictureCallback) {
        // The try below covers only the event step. If chatWithPicture throws, no event is sent.
        launch {
            //调用网络请求
            OverseasChatService.getInstance().chatWithPicture(body, callback::onFail, callback::onSuccess)
            //发送请求埋点
            try {
                // processList only launches a coroutine, so this catch sees errors from building
                // the model, not from the upload.
                processList(listOf(Analytics.createModel("aiImageWithBodyOverseas", body.tid))) {
                    Log.d("burialPoint", "aiImageWithBodyOverseas: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The callback receives the path string that synthesize produces.
     */
    fun synthesizeAfterPlay(body: Text2AudioBody, callback: (path: String) -> Unit) {
        launch {
            //调用网络请求
            SpeechRecognizer.getInstance().synthesize(body, callback)
            //发送请求埋点
            try {
                processList(listOf(Analytics.createModel("text2AudioAfterPlay for baidu", body.tid))) {
                    Log.d("burialPoint", "text2AudioAfterPlay: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the callback's onSuccess is forwarded to synthesize.
     */
    fun synthesize(body: Text2AudioBody, callback: ISimpleCallback) {
        launch {
            //调用网络请求
            SpeechRecognizer.getInstance().synthesize(body, onSuccess = callback::onSuccess)
            //发送请求埋点
            try {
                processList(listOf(Analytics.createModel("text2Audio for baidu", body.tid))) {
                    Log.d("burialPoint", "text2Audio: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the language and text of body are passed to AudioService; the event still uses
     * body.tid.
     */
    fun synthesizeOverseasAfterPlay(body: Text2AudioBody, callback: (path: String) -> Unit) {
        launch {
            //调用网络请求
            AudioService.getInstance().playText(body.lan, body.tex, callback)
            //发送请求埋点
            try {
                processList(listOf(Analytics.createModel("text2AudioAfterPlayOverseas", body.tid))) {
                    Log.d("burialPoint", "text2AudioAfterPlayOverseas: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchAiiStyles(v: Int, to: String, callback: (cfg: String) -> Unit) {
        launch {
            try {
                // HttpUrl.get throws on a malformed base URL, which the catch below handles. For
                // example, v=3 and to="en" give .../llm/aigcStyles?v=3&to=en, with values
                // URL-encoded.
                val url = HttpUrl.get("$baseUrl/llm/aigcStyles").newBuilder()
                    .addQueryParameter("v", "$v")
                    .addQueryParameter("to", to)
                val str = fetch(Request.Builder().url(url.build()).build())
                // The result is delivered on the main thread.
                withContext(Dispatchers.Main) {
                    callback(str)
                }
            } catch (e: Exception) {
                // On failure the same callback receives the exception message, or an empty string
                // if there is none, instead of the config.
                e.printStackTrace()
                //失败时回调错误信息
                callback(e.message ?: "")
            }
        }
    }

    fun fetchSampleConfig(callback: (cfg: String) -> Unit) {
        launch {
            try {
                // The URL is fixed and takes no parameters. Failures reach the callback the same
                // way as in fetchAiiStyles.
                val str = fetch(Request.Builder().url("https://static.vendor.example/aigc/sample_config.json").build())
                withContext(Dispatchers.Main) {
                    callback(str)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //失败时回调错误信息
                callback(e.message ?: "")
            }
        }
    }
}

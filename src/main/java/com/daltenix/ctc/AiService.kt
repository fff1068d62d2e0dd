package com.daltenix.ctc

import android.util.Log
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.daltenix.ctc.base.Text2MusicBody
import com.daltenix.ctc.base.TtsConfig
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/** The AI service's address: the system property ctc.baseUrl, else the service's own host. */
internal val baseUrl: String
    get() = System.getProperty("ctc.baseUrl", "https://swapi.vendor.example")

private val client by lazy { OkHttpClient.Builder().apply(HttpClientInitializer).build() }

private fun jsonRequest(path: String, body: Any) = Request.Builder().url(baseUrl + path)
    .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), Gson().toJson(body))).build()

/** The answer's text, read on an IO thread; a failed call or an error status throws IOException. */
internal suspend fun fetch(request: Request): String = withContext(Dispatchers.IO) {
    client.newCall(request).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code()} from ${request.url()}")
        it.body()!!.string()
    }
}

/** Posts body as JSON to the service's path and returns the answer's text. */
internal suspend fun request(path: String, body: Any): String = fetch(jsonRequest(path, body))

/** Posts body as JSON; callback gets the answer's text on OkHttp's thread, or "" when the call fails. */
internal fun post(path: String, body: Any, callback: (String) -> Unit) {
    client.newCall(jsonRequest(path, body)).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            callback("")
        }

        override fun onResponse(call: Call, response: Response) {
            callback(response.use { if (it.isSuccessful) it.body()!!.string() else "" })
        }
    })
}

/**
 * Asks for pictures. The answer is {code, msg, data:[{name, url}]}: code 0 hands the (name, url)
 * pairs to onSuccess; another code, a failed call or an unreadable answer goes to onFail.
 */
internal fun postPicture(
    path: String,
    body: ChatPictureRequestBody,
    onFail: (Int, String) -> Unit,
    onSuccess: (List<Pair<String, String>>) -> Unit
) = post(path, body) { json ->
    try {
        val answer = JSONObject(json)
        val code = answer.optInt("code")
        val data = answer.optJSONArray("data")
        if (code != 0 || data == null) {
            onFail(code, answer.optString("msg"))
        } else {
            onSuccess(List(data.length()) { data.getJSONObject(it).run { optString("name") to getString("url") } })
        }
    } catch (e: JSONException) {
        onFail(-1, e.message ?: "")
    }
}

/** Usage events, named after the call and the device that made it. */
internal object Analytics {
    fun createModel(name: String, tid: String): Any =
        mapOf("name" to name, "tid" to tid, "time" to System.currentTimeMillis())
}

internal object OverseasAudioTextResultLogger {
    fun logResult(text: String) {
        Log.d("burialPoint", "audio2TextRawOverseas: $text")
    }
}

internal object OverseasChatService {
    fun getInstance() = this

    fun chatWithText(body: ChatRequestBody, callback: (String) -> Unit) = post("/chatWithBodyOverseas", body, callback)

    fun chatWithPicture(
        body: ChatPictureRequestBody,
        onFail: (Int, String) -> Unit,
        onSuccess: (List<Pair<String, String>>) -> Unit
    ) = postPicture("/aiImageWithBodyOverseas", body, onFail, onSuccess)
}

internal object ChatRemote {
    fun getInstance() = this

    fun sendChat(body: ChatRequestBody, callback: (String) -> Unit) = post("/chatWithBody", body, callback)
}

internal object SpeechRecognizer {
    fun getInstance() = this

    fun synthesize(body: Text2AudioBody, onSuccess: (String) -> Unit) = post("/text2Audio", body, onSuccess)
}

internal object AudioService {
    fun getInstance() = this

    fun playText(lan: String, tex: String, callback: (String) -> Unit) =
        post("/text2AudioOverseas", mapOf("lan" to lan, "tex" to tex), callback)
}

internal object TtsClient {
    fun getInstance() = this

    fun synthesize(body: Text2AudioSilkyBody, callback: (String) -> Unit) = post("/text2AudioInternal", body, callback)
}

internal object SilkyTtsClient {
    fun getInstance() = this

    fun transcribeRawAudio(body: Audio2TextBodyRaw, callback: ISimpleCallback) =
        post("/audio2TextRawOverseas", body, callback::onSuccess)

    fun synthesizeBody(body: Text2AudioSilkyBody, callback: (String) -> Unit) = post("/text2AudioSilky", body, callback)

    fun synthesizeText(language: String, text: String, callback: (String) -> Unit) =
        synthesizeBody(Text2AudioSilkyBody(text, TtsConfig(language)), callback)

    fun text2Internal(language: String, text: String, callback: (String) -> Unit) =
        TtsClient.synthesize(Text2AudioSilkyBody(text, TtsConfig(language)), callback)

    fun generateMusic(body: Text2MusicBody, callback: (String) -> Unit) = post("/text2Music", body, callback)
}

/** The service's settings: the languages it supports and its voices, read from it on first use. */
internal object KeyStore {
    class Config(val supportLangure: String, val ttsConfig: List<TtsConfig>)

    fun getInstance() = this

    val config: Config by lazy {
        Gson().fromJson(runBlocking { fetch(Request.Builder().url("$baseUrl/config").build()) }, Config::class.java)
    }
}

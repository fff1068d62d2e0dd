package com.daltenix.ctc

import android.util.Log
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.drake.net.Net
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launched work runs on the main thread, and MainScope uses a SupervisorJob, so one failed call
 * does not cancel the others.
 */
class AiServiceClient : CoroutineScope by MainScope() {

    fun uploadChatPicture(body: ChatPictureRequestBody, callback: IChatPictureCallback) {
        launch {
            //调用网络请求
            OverseasChatService.getInstance().chatWithPicture(body, callback::onFail, callback::onSuccess)
            //发送请求埋点
            try {
                // The event is sent only after the request call returns. An exception from the
                // request is not caught here, so it ends the coroutine and no event is sent. Event
                // errors are caught so they never reach the callback.
                processList(listOf(Analytics.createModel("aiImageWithBodyOverseas", body.tid))) {
                    Log.d("burialPoint", "aiImageWithBodyOverseas: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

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
                val str = Net.get("https://swapi.vendor.example/llm/aigcStyles") {
                    param("v", v)
                    param("to", to)
                }.execute<String>()
                withContext(Dispatchers.Main) {
                    callback(str)
                }
            } catch (e: Exception) {
                // Failure reuses the success callback. The caller gets either the response body or
                // the exception message, or an empty string when there is no message.
                e.printStackTrace()
                //失败时回调错误信息
                callback(e.message ?: "")
            }
        }
    }

    fun fetchSampleConfig(callback: (cfg: String) -> Unit) {
        launch {
            try {
                val str = Net.get("https://static.vendor.example/aigc/sample_config.json").execute<String>()
                withContext(Dispatchers.Main) {
                    callback(str)
                }
            } catch (e: Exception) {
                // The scope is already on the main thread, so this error callback also runs there,
                // like the success one.
                e.printStackTrace()
                //失败时回调错误信息
                callback(e.message ?: "")
            }
        }
    }
}

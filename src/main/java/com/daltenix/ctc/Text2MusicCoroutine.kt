/*
 * Passes the music request body and callback to SilkyTtsClient unchanged.
 */
package com.daltenix.ctc

import com.daltenix.ctc.base.Text2MusicBody

internal fun text2MusicCoroutine(body: Text2MusicBody, callback: (String) -> Unit) {


    SilkyTtsClient.getInstance().generateMusic(body, callback)

}

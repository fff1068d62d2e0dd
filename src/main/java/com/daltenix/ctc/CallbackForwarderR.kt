/*
 * Lets an ISimpleCallback act as a String function by forwarding every text to its onSuccess.
 */
package com.daltenix.ctc

import com.daltenix.ctc.interfaces.ISimpleCallback

internal class CallbackForwarderR(private val callback: ISimpleCallback) : (String) -> Unit {
    override fun invoke(text: String) {
        forward(text)
    }

    fun forward(text: String) {
        callback.onSuccess(text)
    }
}

/*
 * Creates a new Decoder each time it is invoked, for use as a supplier function.
 */
package com.daltenix.ctc

import com.daltenix.ctc.helper.resultUtils.Decoder

internal object DecoderFactory : () -> Decoder {
    override fun invoke(): Decoder {
        return Decoder()
    }
}

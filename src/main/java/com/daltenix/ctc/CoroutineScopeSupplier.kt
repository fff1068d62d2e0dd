/*
 * Supplies a new MainScope on every call, so each caller gets a separate scope.
 */
package com.daltenix.ctc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object CoroutineScopeSupplier : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}

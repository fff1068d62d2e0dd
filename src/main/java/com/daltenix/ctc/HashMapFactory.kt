package com.daltenix.ctc

/**
 * Supplies a new, empty HashMap each time it is invoked.
 */
internal object HashMapFactory : () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap()
    }
}

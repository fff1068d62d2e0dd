/*
 * Open base for results, with an optional type string that defaults to null.
 */
package com.daltenix.ctc.base

open class BaseResult(val type: String? = null)

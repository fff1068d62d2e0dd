/*
 * Generic request body holding query items of any type plus a tid string.
 */
package com.daltenix.ctc.base

class QueryBody<T>(val query: List<T>, val tid: String)

/*
 * One translation item; all five fields are required and non-null.
 */
package com.daltenix.ctc.base

class TranslateBody(val text: String, val from: String, val to: String, val type: Int, val extra: String)

/*
 * Speech request fields; synthesizeOverseasAfterPlay sends only lan and tex, not tid.
 */
package com.daltenix.ctc.base

class Text2AudioBody(val tex: String, val lan: String, val tid: String)

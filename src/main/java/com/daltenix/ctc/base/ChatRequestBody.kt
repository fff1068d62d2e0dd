package com.daltenix.ctc.base

class ChatRequestBody(val tid: String, val oversea: Oversea?) {
    /** stream true: the answer comes in chunks. */
    class Oversea(val stream: Boolean?)
}

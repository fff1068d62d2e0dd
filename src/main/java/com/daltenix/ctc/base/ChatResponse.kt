package com.daltenix.ctc.base

/** A chat message of type "response": ended is 1 on the last one. */
class ChatResponse(val ended: Int = 0, val data: Answer? = null) : BaseResult() {
    class Answer(val answer: String? = null)
}

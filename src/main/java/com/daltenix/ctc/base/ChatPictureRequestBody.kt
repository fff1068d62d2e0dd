package com.daltenix.ctc.base

/** A picture request: params for the service in China, oversea for the one abroad. */
class ChatPictureRequestBody(
    val oversea: ChatOverseasPictureParams?,
    val params: ChatPictureParams?,
    val tid: String
) {
    class ChatPictureParams(
        val prompt: String,
        val style: String,
        val width: Int,
        val height: Int,
        val num: Int,
        val image: String?
    )

    /** width x height is the picture wanted, genWidth x genHeight the size it is drawn at. */
    class ChatOverseasPictureParams(
        val prompt: String,
        val width: Int,
        val height: Int,
        val genWidth: Int,
        val genHeight: Int,
        val num: Int,
        val image: String?,
        val style: String
    )
}

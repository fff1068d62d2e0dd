package com.daltenix.ctc.base

/** A spoken chat: what was said, the chat request, and the voice the answer is spoken in. */
class GPTInternalBody(val asr: Audio2TextBodyRaw, val gptBody: ChatRequestBody, val tts: Text2AudioSilkyBody)

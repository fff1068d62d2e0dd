/*
 * Class with no fields, so Gson serializes it as an empty JSON object.
 */
package com.daltenix.ctc.base

class Text2MusicBody

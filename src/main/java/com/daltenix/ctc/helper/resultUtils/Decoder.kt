/*
 * Class with no members, so instances carry no state or behaviour.
 */
package com.daltenix.ctc.helper.resultUtils

class Decoder

/*
 * Result holding one non-null language string; it does not extend BaseResult.
 */
package com.daltenix.ctc.base

class LanguageResult(val language: String)

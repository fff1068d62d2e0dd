/*
 * Single-method callback; the post-based paths hand it the answer text, or "" on failure.
 */
package com.daltenix.ctc.interfaces;

public interface ISimpleCallback {
    void onSuccess(String json);
}

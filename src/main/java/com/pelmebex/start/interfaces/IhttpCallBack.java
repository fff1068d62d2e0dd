/*
 * Hears an HTTP answer: content with request tag, or error text.
 */
package com.pelmebex.start.interfaces;

public interface IhttpCallBack {
    void onSuccess(Object content, int tag, Object[] objects);

    void onError(String error, int drawId, int tag, Object[] objects);
}

// Stand-in for the DouYin video SDK: a result callback.
package com.bytedance.android.dy.sdk.api.base;

public interface VideoCommonCallback<T, E> {
    void onSuccess(T result);

    void onError(E error);
}

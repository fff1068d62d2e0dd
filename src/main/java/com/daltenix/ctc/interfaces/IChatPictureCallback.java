package com.daltenix.ctc.interfaces;

import java.util.List;

import kotlin.Pair;

/** The pictures come as (name, url) pairs. */
public interface IChatPictureCallback {
    void onFail(int code, String error);

    void onSuccess(List<Pair<String, String>> images);
}

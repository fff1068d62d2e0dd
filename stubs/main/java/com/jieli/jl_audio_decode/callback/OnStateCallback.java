// Stand-in for the JieLi audio-decode SDK: progress of decoding a file.
package com.jieli.jl_audio_decode.callback;

public interface OnStateCallback {
    void onStart();

    void onComplete(String outFilePath);

    void onError(int code, String message);
}

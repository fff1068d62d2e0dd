// Stand-in for the JieLi audio-decode SDK: the decoder could not be made.
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }
}

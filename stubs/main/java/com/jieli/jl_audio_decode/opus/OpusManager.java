// Stand-in for the JieLi audio-decode SDK's opus decoder, on Concentus (a Java port of libopus).
// The watch records 16 kHz mono opus in packets of PACKET_SIZE bytes (20 ms each); decodeFile
// writes 16-bit little-endian PCM.
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnStateCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;

import io.github.jaredmdobson.concentus.OpusDecoder;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OpusManager {
    public static final int SAMPLE_RATE = 16000;
    public static final int PACKET_SIZE = 40;
    public static final int ERR_RELEASED = 1;
    public static final int ERR_DECODE = 2;
    private static final int MAX_FRAME = SAMPLE_RATE * 120 / 1000;

    private OpusDecoder decoder;

    public OpusManager() throws OpusException {
        try {
            decoder = new OpusDecoder(SAMPLE_RATE, 1);
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            throw new OpusException(e.getMessage());
        }
    }

    /** Decodes on the calling thread; a partial packet at the end is dropped. */
    public void decodeFile(String inFilePath, String outFilePath, OnStateCallback callback) {
        OpusDecoder opus = decoder;
        if (opus == null) {
            callback.onError(ERR_RELEASED, "decoder released");
            return;
        }
        callback.onStart();
        byte[] packet = new byte[PACKET_SIZE];
        short[] pcm = new short[MAX_FRAME];
        try (DataInputStream in = new DataInputStream(new FileInputStream(inFilePath));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outFilePath))) {
            while (true) {
                try {
                    in.readFully(packet);
                } catch (EOFException end) {
                    break;
                }
                int samples = opus.decode(packet, 0, PACKET_SIZE, pcm, 0, MAX_FRAME, false);
                for (int i = 0; i < samples; i++) {
                    out.write(pcm[i]);
                    out.write(pcm[i] >> 8);
                }
            }
        } catch (IOException | io.github.jaredmdobson.concentus.OpusException e) {
            callback.onError(ERR_DECODE, String.valueOf(e.getMessage()));
            return;
        }
        callback.onComplete(outFilePath);
    }

    public void release() {
        decoder = null;
    }
}

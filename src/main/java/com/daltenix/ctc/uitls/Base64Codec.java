package com.daltenix.ctc.uitls;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 in lines of 76 characters (LINE_SEPARATED) or in one line (SINGLE_LINE).
 */
public enum Base64Codec {
    LINE_SEPARATED(Base64.getMimeEncoder()),
    SINGLE_LINE(Base64.getEncoder());

    private final Base64.Encoder encoder;

    Base64Codec(Base64.Encoder encoder) {
        this.encoder = encoder;
    }

    /** The Base64 of the text's UTF-8 bytes. */
    public byte[] toBytes(CharSequence source) {
        return encoder.encode(source.toString().getBytes(StandardCharsets.UTF_8));
    }

    public char[] toChars(byte[] source) {
        return encoder.encodeToString(source).toCharArray();
    }
}

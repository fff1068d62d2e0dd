/*
 * Writes text to an OutputStream as a PrintWriter does and, when a MessageDigest is given, also
 * feeds the characters from the three write overrides into it, encoded with the platform default
 * charset. A WriteFilter can keep String writes out of the digest, and a null filter accepts them
 * all.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class DigestPrintWriter extends PrintWriter {
    public MessageDigest digest;
    public WriteFilter filter;
    public Charset charset = null;

    public DigestPrintWriter(@NonNull OutputStream out, MessageDigest digest, WriteFilter filter) {
        super(out);
        this.digest = digest;
        this.filter = filter;
        if (digest != null) {
            // charset is set only when there is a digest, and every digest update below checks for
            // the same digest.
            charset = Charset.defaultCharset();
        }
    }

    @Override
    public void write(int c) {
        super.write(c);
        if (digest != null) {
            // A single char adds only its low byte, not its charset encoding, and the filter is
            // not consulted.
            digest.update((byte) c);
        }
    }

    @Override
    public void write(@NonNull String str, int off, int len) {
        super.write(str, off, len);
        if (digest != null) {
            // The filter sees the whole string, not just the off..len slice that gets hashed.
            if (null == filter || filter.accept(str)) {
                digest.update(charset.encode(CharBuffer.wrap(str, off, len + off)));
            }
        }
    }

    @Override
    public void write(@NonNull char[] buf, int off, int len) {
        super.write(buf, off, len);
        if (digest != null) {
            // Char arrays are hashed without consulting the filter.
            digest.update(charset.encode(CharBuffer.wrap(buf, off, len)));
        }
    }

    public static class WriteFilter {
        public boolean accept(String s) {
            return true;
        }
    }
}

/*
 * Static size helpers: two compute byte counts for an int, and availableBytes estimates how many
 * bytes a stream can supply, falling back to the JVM's maximum heap capped at Integer.MAX_VALUE.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class ProtoSizes {

    public static final long MAX_MEMORY = Runtime.getRuntime().maxMemory();

    /**
     * Values up to 127, including every negative, take 1. Otherwise the result is 1 plus the count
     * of 8-bit groups, e.g. 200 gives 2, and 70000 (shifted to 273, 1, 0) gives 4.
     */
    public static int varintSize(int value) {
        int size = 1;
        if (value > 127) {
            int byteCount;
            for (byteCount = 1; (value >>>= 8) != 0; ++byteCount) {
            }

            for (int shift = (byteCount - 1) * 8; shift >= 0; shift -= 8) {
                ++size;
            }
        }

        return size;
    }

    /**
     * Below 31 (negatives included) gives 1, and below 128 gives 2. Larger values shift right by 7
     * until they are at most 127, each shift lowering index from 4, so 200 gives 3, 20000 gives 4
     * and Integer.MAX_VALUE gives 6.
     */
    public static int lengthPrefixSize(int value) throws IOException {
        byte size = 1;
        if (value < 31) {
            return size;
        } else if (value < 128) {
            return 2;
        } else {
            byte[] buffer = new byte[5];
            byte index = 4;

            do {
                value >>= 7;
                buffer[--index] = (byte) ((byte) (value & 127) | 128);
            } while (value > 127);

            return 6 - index;
        }
    }

    public static int availableBytes(InputStream in) {
        if (in instanceof LengthLimitedInputStream) {
            return ((LengthLimitedInputStream) in).getLimit();
        } else if (in instanceof Asn1InputStream) {
            return ((Asn1InputStream) in).getLimit();
        } else if (in instanceof ByteArrayInputStream) {
            return ((ByteArrayInputStream) in).available();
        } else {
            if (in instanceof FileInputStream) {
                FileInputStream fileStream = (FileInputStream) in;

                try {
                    FileChannel channel = fileStream.getChannel();
                    long size;
                    // A null channel or a size of at least Integer.MAX_VALUE, like an IOException,
                    // falls through to the memory-based limit.
                    if (channel != null) {
                        size = channel.size();
                    } else {
                        size = 2147483647L;
                    }

                    if (size < 2147483647L) {
                        return (int) size;
                    }
                } catch (IOException e) {
                    // fall back to the memory limit below
                }
            }

            return MAX_MEMORY > 2147483647L ? 2147483647 : (int) MAX_MEMORY;
        }
    }
}

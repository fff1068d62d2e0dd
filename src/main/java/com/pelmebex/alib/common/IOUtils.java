/*
 * Stream helpers built around one buffered copy loop. copy and toByteArray drain an input stream
 * through copyLarge with a 4096-byte buffer, the toString overloads decode those bytes, and read
 * fills a caller's array until it is full or the stream ends. None of these methods close the
 * streams they are given. close is provided separately and prints an IOException rather than
 * throwing it.
 */
package com.pelmebex.alib.common;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class IOUtils {

    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final int EOF = -1;

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the byte count as an int, or -1 when more than Integer.MAX_VALUE bytes were copied;
     * the copy itself still runs to the end of the stream.
     */
    public static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        long count = copyLarge(inputStream, outputStream);
        if (count > Integer.MAX_VALUE) {
            return -1;
        } else {
            return (int) count;
        }
    }

    public static long copyLarge(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyLarge(inputStream, outputStream, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * Unlike a single InputStream.read, this keeps reading until length bytes arrive or the stream
     * ends, so a short return means end of stream. Example: with length 10, a first read of 4
     * leaves remaining at 6, so the next read starts at offset + 4. A length of 0 returns 0
     * without reading.
     */
    public static int read(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        if (length < 0) {
            throw new RuntimeException("Length must not be negative: " + length);
        }
        int remaining = length;
        while (remaining > 0) {
            int location = length - remaining;
            int count = inputStream.read(buffer, offset + location, remaining);
            if (EOF == count) { // EOF
                break;
            }
            remaining -= count;
        }
        return length - remaining;
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        IOUtils.copy(inputStream, os);
        return os.toByteArray();
    }

    /**
     * Decodes with the platform default charset; the Charset overload gives a fixed encoding.
     */
    public static String toString(InputStream inputStream) throws IOException {
        byte[] data = toByteArray(inputStream);
        return new String(data);
    }

    /**
     * The caller's buffer sets the chunk size; each chunk is written as soon as it is read, and
     * the running total is kept in a long.
     */
    public static long copyLarge(InputStream inputStream, OutputStream outputStream, byte[] buffer)
            throws IOException {
        long count = 0;
        int n;
        while (EOF != (n = inputStream.read(buffer))) {
            outputStream.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static int read(InputStream inputStream, byte[] buffer) throws IOException {
        return read(inputStream, buffer, 0, buffer.length);
    }

    public static String toString(InputStream inputStream, Charset charset) throws IOException {
        byte[] data = toByteArray(inputStream);
        return new String(data, charset);
    }
}

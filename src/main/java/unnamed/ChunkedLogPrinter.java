/*
 * Writes a possibly long message through Log.println in several pieces with the same priority and
 * tag, skipping newline characters that fall between pieces; chunkSize defaults to 4000
 * characters.
 */
package unnamed;

import android.util.Log;

/**
 * 分段输出log
 */
public class ChunkedLogPrinter implements LogSink {

    public boolean breakOnNewline;
    public int chunkSize;

    public ChunkedLogPrinter(boolean breakOnNewline) {
        this(breakOnNewline, 4000);
    }

    public ChunkedLogPrinter(boolean breakOnNewline, int maxChunk) {
        this.breakOnNewline = breakOnNewline;
        this.chunkSize = maxChunk;
    }

    @Override
    public void log(int priority, String tag, String message) {
        int i = 0;
        int length = message.length();

        while (i < length) {
            // ignore sequential newlines
            if (message.charAt(i) == '\n') {
                i++;
                continue;
            }

            int end = Math.min(i + chunkSize, length);

            // cut at a newline to preserve lines
            if (breakOnNewline) {
                // The piece ends at the next newline even when that lies beyond chunkSize.
                int next = message.indexOf('\n', i);

                // no newline found: keep the chunk size limit
                if (next != -1) {
                    end = next;
                }
            } else {
                end = findLineBreak(message, i, end);
            }

            printChunk(priority, tag, message.substring(i, end));
            i = end;
        }
    }

    /**
     * 查看换行符
     *
     * @param message   日志信息
     * @param lowerLim  查找起点
     * @param upperLim  查找终点
     * @return 换行位置or查找范围的最大值
     */
    public static int findLineBreak(String message, int lowerLim, int upperLim) {
        // Returns upperLim when it is the string's end or already a newline; otherwise scans back
        // toward lowerLim, exclusive, for the nearest newline. E.g. "ab\ncd" with chunkSize 4: the
        // range 0..4 is cut at 2, so "ab" is printed, the newline is skipped on the next pass, and
        // "cd" follows.
        if (upperLim == message.length()) {
            return upperLim;
        }

        if (message.charAt(upperLim) == '\n') {
            return upperLim;
        }

        for (int i = (upperLim - 1); lowerLim < i; --i) {
            if (message.charAt(i) == '\n') {
                return i;
            }
        }

        return upperLim;
    }

    public void printChunk(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}

/*
 * Recognises a barcode symbol from eight measured run widths that together span 17 modules.
 * recognize first snaps the runs to whole modules with quantize and accepts the resulting bit
 * pattern if BarcodePatterns knows it; otherwise matchPattern picks the table pattern whose run
 * proportions are nearest. Both paths return a 17-bit pattern, not a codeword.
 */
package unnamed;

public final class PatternMatcher {

    public static final float[][] patternWeights;

    static {
        // Each table entry holds its modules as bits with the first run in the highest bit;
        // reading from the low bit, run j is stored at index 7 - j so index 0 is the first run,
        // and each width is divided by 17.
        int len = BarcodePatterns.SYMBOL_TABLE.length;
        patternWeights = new float[len][8];
        for (int i = 0; i < BarcodePatterns.SYMBOL_TABLE.length; i++) {
            int row = BarcodePatterns.SYMBOL_TABLE[i];
            int symVal = row & 1; //当前行程的位值

            //依次统计 8 个行程的长度
            for (int j = 0; j < 8; j++) {
                float w = 0;
                //一个长方条的跳变记做一次行程
                //每次循环都满足一次行程跳变
                while ((row & 1) == symVal) {
                    w += 1.0f;
                    row >>= 1;
                }
                patternWeights[i][8 - j - 1] = w / 17f;
                symVal = row & 1;
            }
        }
    }

    /**
     * Even-index runs become 1 bits and odd ones 0 bits, first run highest: runs {2,1,1} give
     * binary 1101 = 13.
     */
    public static int encodeRuns(int[] runs) {
        long value = 0;
        for (int i = 0; i < runs.length; i++) {
            for (int j = 0; j < runs[i]; j++) {
                value <<= 1;
                if (i % 2 == 0) {
                    value |= 1;
                }
            }
        }

        return (int) value;
    }

    public static int recognize(int[] runs) {
        int[] result = quantize(runs);
        int code = toValidCode(result);
        if (code != -1) {
            return code;
        }

        return matchPattern(runs);
    }

    public static int toValidCode(int[] runs) {
        int value = encodeRuns(runs);
        int result = BarcodePatterns.getCodeword(value);
        if (result == -1) {
            return -1;
        }

        return value;
    }

    /**
     * Module i has its centre at num*(i+0.5)/17; once the current run ends at or before that
     * centre, counting moves to the next run. Runs {2,2,2,2,2,2,2,3} put modules 0 and 1 in run 0
     * and module 2 in run 1.
     */
    public static int[] quantize(int[] runs) {
        float num = (float) ArrayUtil.sum(runs);
        int[] result = new int[8];
        int j = 0;
        int count = 0;
        for (int i = 0; i < 17; i++) {
            if (runs[j] + count <= (num / 17 / 2 + num * i / 17)) {
                count += runs[j];
                j++;
            }
            result[j]++;
        }
        return result;
    }

    /**
     * Squared distance between the run proportions and each template; a row stops summing once it
     * cannot beat the best, and ties keep the earlier row. With a total of 0 or 1 all proportions
     * stay 0.
     */
    public static int matchPattern(int[] runs) {
        int total = ArrayUtil.sum(runs);
        float[] lengthsNormalized = new float[8];
        if (total > 1) {
            for (int i = 0; i < lengthsNormalized.length; i++) {
                lengthsNormalized[i] = runs[i] / (float) total;
            }
        }
        float minval = 3.4028235e+38F;
        int result = -1;

        for (int i = 0; i < patternWeights.length; i++) {
            float[] row = patternWeights[i];
            float val = 0.0f;
            for (int j = 0; j < row.length; j++) {
                float d = row[j] - lengthsNormalized[j];
                val += d * d;
                if (val >= minval) {
                    break;
                }
            }
            if (val < minval) {
                minval = val;
                result = BarcodePatterns.SYMBOL_TABLE[i];
            }
        }
        return result;
    }
}

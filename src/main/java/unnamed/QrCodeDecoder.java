/*
 * Decodes a barcode in a BitMatrix from its corner points. detectAndDecode scans a row-indicator
 * column on each side and merges them through combineDetections into a DetectionResult with agreed
 * metadata and bounds. It then fills each missing data column row by row with buildEdgePoint,
 * guided by findNearestEdge. decodeCellGrid turns the columns into a grid of candidate values,
 * corrects the stored codeword count and hands everything to decodeWithErasureRetries, which tries
 * value combinations through error correction, format checks and parsing. One static
 * error-correction decoder is shared by all calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class QrCodeDecoder {
    public static final ErrorCorrection reedSolomonField = new ErrorCorrection();

    /**
     * <p>Calculates the bounding box of a row indicator column, extended by the rows it is missing.</p>
     */
    public static BoundingBox getBoundingBox(DetectionResultRowIndicatorColumn layer) throws NotFoundException {
        // A missing column or missing row heights yield null, which combineDetections passes on to
        // BoundingBox.merge.
        if (layer == null) return null;
        int[] bars = layer.getRowHeights();
        if (bars == null) return null;

        int maxValue = maxValue(bars);

        // Sums the shortfall against the tallest row over the leading rows, up to and including
        // the first non-zero height, then subtracts one per leading null codeword; e.g. heights
        // {0,0,3,3} give 3+3+0 = 6, and two leading null codewords leave 4.
        int stepsLeft = 0;
        for (int i = 0; i < bars.length; i++) {
            stepsLeft += maxValue - bars[i];
            if (bars[i] > 0) {
                break;
            }
        }
        Codeword[] outerPoints = layer.getCodewords();
        int outerStart = 0;
        while (stepsLeft > 0 && outerPoints[outerStart] == null) {
            stepsLeft--;
            outerStart++;
        }

        // Same count taken from the last row backwards, reduced by trailing null codewords.
        int stepsRight = 0;
        for (int i = bars.length - 1; i >= 0; i--) {
            stepsRight += maxValue - bars[i];
            if (bars[i] > 0) {
                break;
            }
        }
        int outerEnd = outerPoints.length - 1;
        while (stepsRight > 0 && outerPoints[outerEnd] == null) {
            stepsRight--;
            outerEnd--;
        }

        BoundingBox bounds = layer.getBoundingBox();

        return bounds.addMissingRows(stepsLeft, stepsRight, layer.isLeft());
    }

    /**
     * <p>Corrects the codeword count stored in {@code grid[0][1]} in case of imprecision.</p>
     *
     * @param layer detection result
     * @param grid  barcode values per row and column
     * @throws NotFoundException if no count is stored and none can be computed
     */
    public static void correctDimensionInfo(DetectionResult layer, BarcodeValue[][] grid) throws NotFoundException {
        BarcodeValue prefer = grid[0][1];
        int[] candidates = prefer.getValue();
        // Expected data codeword count is columns times rows minus 2 << level; e.g. 5 columns, 10
        // rows and level 2 give 50 - 8 = 42.
        int detected = layer.getBarcodeColumnCount() * layer.getBarcodeRowCount() - computeBitMask(layer.getBarcodeECLevel());
        // With no stored count, the computed one is used if it lies in 1..928; otherwise detection
        // fails.
        if (candidates.length == 0) {
            if (detected > 0 && detected <= 928) {
                prefer.setValue(detected);
                return;
            }
            throw NotFoundException.getNotFoundInstance();
        }

        // A stored count that disagrees with an in-range computed one is overwritten; an
        // out-of-range computed value leaves the stored count as it is.
        if (candidates[0] != detected && detected > 0 && detected <= 928) {
            prefer.setValue(detected);
        }
    }

    /**
     * Refines a start column on row fixed. It first walks against the scan direction over pixels
     * of colour foreground, then from that point back the other way over pixels of the opposite
     * colour; if either walk gets more than 2 pixels from initial, initial is returned unchanged.
     */
    public static int scanForEdge(BitMatrix matrix, int start, int end, boolean foreground, int initial, int fixed) {
        int step = foreground ? -1 : 1;
        int current = initial;
        for (int i = 0; i < 2; i++) {
            while (foreground ? current >= start : current < end) {
                if (foreground == matrix.get(current, fixed)) {
                    if (Math.abs(initial - current) > 2) {
                        return initial;
                    }
                    current += step;
                } else {
                    break;
                }
            }
            step = -step;
            foreground = !foreground;
        }
        return current;
    }

    public static int correctReedSolomon(int[] data, int[] erasure, int symbolSize) throws ChecksumException {
        // Rejects more than symbolSize / 2 + 3 erasures and sizes outside 0..512; e.g. with 8
        // correction symbols at most 7 erasures pass.
        if ((erasure != null && erasure.length > symbolSize / 2 + 3) || symbolSize < 0 || symbolSize > 512) {
            throw ChecksumException.getChecksumInstance();
        }
        return reedSolomonField.decode(data, symbolSize, erasure);
    }

    public static BarcodeValue[][] createCellGrid(DetectionResult layer) {
        // The two extra columns hold the row-indicator columns at index 0 and column count + 1, so
        // data column c sits at index c + 1.
        BarcodeValue[][] grid = new BarcodeValue[layer.getBarcodeRowCount()][layer.getBarcodeColumnCount() + 2];
        for (int r = 0; r < grid.length; r++) {
            for (int c = 0; c < grid[r].length; c++) {
                grid[r][c] = new BarcodeValue();
            }
        }

        DetectionResultColumn[] layers = layer.getDetectionResultColumns();
        int index = 0;
        for (DetectionResultColumn column : layers) {
            // A null column still advances index, so later columns keep their positions.
            if (column == null) {
                index++;
                continue;
            }
            for (Codeword o : column.getCodewords()) {
                if (o == null) continue;
                int row = o.getRowNumber();
                if (row >= 0 && row < grid.length) {
                    grid[row][index].setValue(o.getValue());
                }
            }
            index++;
        }

        return grid;
    }

    public static DecoderResult decodeCellGrid(DetectionResult layer) throws FormatException, ChecksumException, NotFoundException {
        BarcodeValue[][] grid = createCellGrid(layer);

        // Runs once the grid exists, because it reads and may rewrite the count in grid[0][1].
        QrCodeDecoder.correctDimensionInfo(layer, grid);

        List<Integer> deterministicIndices = new ArrayList<>();
        // Holds one codeword value per cell at row * columns + col (with 3 columns, row 2 col 1 is
        // 7); cells with several candidates are filled later by the retry loop.
        int[] ambiguousIndices = new int[layer.getBarcodeRowCount() * layer.getBarcodeColumnCount()];

        List<int[]> ambiguousAlternatives = new ArrayList<>();
        List<Integer> flagIndices = new ArrayList<>();
        for (int row = 0; row < layer.getBarcodeRowCount(); row++) {
            for (int col = 0; col < layer.getBarcodeColumnCount(); col++) {
                int[] possibilities = grid[row][col + 1].getValue();
                int index = row * layer.getBarcodeColumnCount() + col;
                // Cells with no candidate go to deterministicIndices, which decodeData receives as
                // erasures; a single candidate is written directly, and several are recorded with
                // their index.
                if (possibilities.length == 0) {
                    deterministicIndices.add(index);
                } else if (possibilities.length == 1) {
                    ambiguousIndices[index] = possibilities[0];
                } else {
                    flagIndices.add(index);
                    ambiguousAlternatives.add(possibilities);
                }
            }
        }

        int[][] alternatives = new int[ambiguousAlternatives.size()][];
        for (int i = 0; i < alternatives.length; i++) {
            alternatives[i] = ambiguousAlternatives.get(i);
        }

        return decodeWithErasureRetries(layer.getBarcodeECLevel(), ambiguousIndices, BarcodePatterns.toIntArray(deterministicIndices), BarcodePatterns.toIntArray(flagIndices), alternatives);
    }

    // Tries combinations of the ambiguous values until one passes error correction, at most 100 times.
    public static DecoderResult decodeWithErasureRetries(int formatData, int[] ambiguousIndices, int[] deterministicIndices, int[] flagIndices, int[][] alternatives) throws FormatException, ChecksumException {
        // choices works like an odometer, with the first ambiguous cell changing fastest; two
        // cells with 2 and 3 options try (0,0),(1,0),(0,1),(1,1),(0,2),(1,2) and then fail.
        int[] choices = new int[flagIndices.length];
        int remaining = 100;
        while (true) {
            // Each pass uses one of 100 attempts, so a larger combination count ends in
            // ChecksumException before all combinations are tried.
            if (remaining-- <= 0) {
                throw ChecksumException.getChecksumInstance();
            }
            for (int i = 0; i < flagIndices.length; i++) {
                ambiguousIndices[flagIndices[i]] = alternatives[i][choices[i]];
            }
            // Only ChecksumException leads to another combination; a FormatException from
            // decodeData ends the search at once.
            try {
                return decodeData(ambiguousIndices, formatData, deterministicIndices);
            } catch (ChecksumException e) {
                // With no ambiguous cells there is nothing else to try, so the first checksum
                // failure is final.
                if (flagIndices.length == 0) {
                    throw ChecksumException.getChecksumInstance();
                }
                for (int j = 0; j < flagIndices.length; j++) {
                    if (choices[j] < alternatives[j].length - 1) {
                        choices[j]++;
                        break;
                    } else {
                        choices[j] = 0;
                        if (j == flagIndices.length - 1) {
                            throw ChecksumException.getChecksumInstance();
                        }
                    }
                }
            }
        }
    }

    public static DecoderResult detectAndDecode(BitMatrix matrix, ResultPoint centerLeft, ResultPoint centerRight, ResultPoint leftSide, ResultPoint rightSide, int minTolerance, int maxTolerance) throws NotFoundException, FormatException, ChecksumException {
        BoundingBox approximateTolerance = new BoundingBox(matrix, centerLeft, centerRight, leftSide, rightSide);

        DetectionResultRowIndicatorColumn leftColumn = null;
        DetectionResultRowIndicatorColumn rightColumn = null;
        boolean progress = true;
        BoundingBox currentBounds = approximateTolerance;
        while (true) {
            BoundingBox previousBounds = currentBounds;
            // The left row-indicator column is scanned from centerLeft and the right one from
            // leftSide; a null point leaves that column null.
            if (centerLeft != null) {
                leftColumn = scanDirection(matrix, previousBounds, centerLeft, true, minTolerance, maxTolerance);
            }
            if (leftSide != null) {
                rightColumn = scanDirection(matrix, previousBounds, leftSide, false, minTolerance, maxTolerance);
            }

            DetectionResult merged = combineDetections(leftColumn, rightColumn);
            if (merged == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            currentBounds = merged.getBoundingBox();
            // At most one rescan happens: progress is cleared on the first growth of the vertical
            // bounds, so the second pass always takes the else branch.
            if (progress && currentBounds != null && (currentBounds.getMinY() < previousBounds.getMinY() || currentBounds.getMaxY() > previousBounds.getMaxY())) {
                // The bounds grew: scan once more with the new bounds.
                progress = false;
            } else {
                // Keeps the bounds the columns were scanned with, not the merged ones.
                merged.setBoundingBox(previousBounds);

                int layerCount = merged.getBarcodeColumnCount() + 1;
                merged.setDetectionResultColumn(0, leftColumn);
                merged.setDetectionResultColumn(layerCount, rightColumn);

                boolean fromCenterLeft = centerLeft != null;
                for (int layer = 1; layer <= layerCount; layer++) {
                    // Fills from the side that was scanned, left to right over 1..layerCount when
                    // centerLeft is set, otherwise over layerCount - 1 down to 0; columns already
                    // present are skipped.
                    int targetLayer = fromCenterLeft ? layer : layerCount - layer;
                    if (merged.getDetectionResultColumn(targetLayer) == null) {
                        DetectionResultColumn scanDirectionPoints;
                        if (targetLayer == 0 || targetLayer == layerCount) {
                            scanDirectionPoints = new DetectionResultRowIndicatorColumn(previousBounds, targetLayer == 0);
                            merged.setDetectionResultColumn(targetLayer, scanDirectionPoints);
                        } else {
                            scanDirectionPoints = new DetectionResultColumn(previousBounds);
                            merged.setDetectionResultColumn(targetLayer, scanDirectionPoints);
                        }

                        int lastFoundLayer = -1;
                        for (int row = previousBounds.getMinY(); row <= previousBounds.getMaxY(); row++) {
                            int edgeStart = findNearestEdge(merged, targetLayer, row, fromCenterLeft);
                            // An edge outside the bounds falls back to the last edge found in this
                            // column, and rows before the first hit are skipped.
                            if (edgeStart < 0 || edgeStart > previousBounds.getMaxX()) {
                                if (lastFoundLayer == -1) {
                                    continue;
                                }
                                edgeStart = lastFoundLayer;
                            }

                            Codeword point = buildEdgePoint(matrix, previousBounds.getMinX(), previousBounds.getMaxX(), fromCenterLeft, edgeStart, row, minTolerance, maxTolerance);
                            if (point != null) {
                                scanDirectionPoints.setCodeword(row, point);
                                // Each accepted codeword widens the width tolerance used for later
                                // rows and columns.
                                minTolerance = Math.min(minTolerance, point.getWidth());
                                maxTolerance = Math.max(maxTolerance, point.getWidth());
                                lastFoundLayer = edgeStart;
                            }
                        }
                    }
                }

                return decodeCellGrid(merged);
            }
        }

    }

    public static Codeword buildEdgePoint(BitMatrix matrix, int extremeTop, int extremeBottom, boolean fromBase, int initialEdge, int row, int minTolerance, int maxTolerance) {
        // Moves the start onto the actual edge first, then requires the 8-run pattern from
        // countRunPattern.
        int edgeStart = scanForEdge(matrix, extremeTop, extremeBottom, fromBase, initialEdge, row);
        int[] pattern = countRunPattern(matrix, extremeTop, extremeBottom, fromBase, edgeStart, row);
        if (pattern == null) {
            return null;
        }

        int total = ArrayUtil.sum(pattern);
        int edgeEnd;
        // Scanning right, the codeword spans edgeStart..edgeStart + total; scanning left, the runs
        // were counted right to left, so they are reversed and the span becomes edgeStart -
        // total..edgeStart.
        if (fromBase) {
            edgeEnd = edgeStart + total;
        } else {
            for (int i = 0; i < pattern.length / 2; i++) {
                int tmp = pattern[i];
                pattern[i] = pattern[pattern.length - 1 - i];
                pattern[pattern.length - 1 - i] = tmp;
            }
            edgeEnd = edgeStart;
            edgeStart = edgeStart - total;
        }


        // Rejects widths more than 2 pixels outside the current range; e.g. with 17..20, totals of
        // 15..22 pass.
        if (!isWithinTolerance(total, minTolerance, maxTolerance)) {
            return null;
        }

        int encoded = PatternMatcher.recognize(pattern);
        int shift = BarcodePatterns.findCodeword(encoded);
        if (shift == -1) {
            return null;
        }

        int edgeCount = bitsToCheckDigit(encoded);

        return new Codeword(edgeStart, edgeEnd, edgeCount, shift);
    }

    public static BarcodeMetadata selectFormatInfo(DetectionResultRowIndicatorColumn topBounds, DetectionResultRowIndicatorColumn leftBounds) {
        // Prefers topBounds' metadata and falls back to leftBounds' when topBounds is null or has
        // none. A conflict returns null only when all three of a(), b() and c() differ; agreement
        // in any one keeps topBounds' metadata.
        if (topBounds != null) {
            BarcodeMetadata primaryInfo = topBounds.getBarcodeMetadata();
            if (primaryInfo == null) {
                if (leftBounds == null) {
                    return null;
                }
                return leftBounds.getBarcodeMetadata();
            }

            if (leftBounds != null) {
                BarcodeMetadata rightInfo = leftBounds.getBarcodeMetadata();
                if (rightInfo != null && (primaryInfo.a() != rightInfo.a() && primaryInfo.b() != rightInfo.b() && primaryInfo.c() != rightInfo.c())) {
                    return null;
                }
            }

            return primaryInfo;
        }

        if (leftBounds == null) {
            return null;
        }
        return leftBounds.getBarcodeMetadata();
    }

    /**
     * Reads bits from the least significant end and fills result from index 7 down, moving one
     * slot at each change of bit value; result[7] starts with the low zero bits, and the method
     * returns when a ninth run would begin.
     */
    public static int[] countBitRuns(int pattern) {
        int previous = 0;
        int[] result = new int[8];
        int shiftIndex = 7;
        while (true) {
            int next = pattern & 1;
            if (next != previous) {
                shiftIndex--;
                if (shiftIndex < 0) {
                    return result;
                }
                previous = next;
            }
            result[shiftIndex]++;
            pattern >>= 1;
        }
    }

    public static int bitsToCheckDigit(int encoded) {
        int[] segments = countBitRuns(encoded);
        return checkDigitFromRuns(segments);
    }

    public static void validateFormat(int[] values, int vectorSize) throws FormatException {
        // values[0] is the declared length and may not exceed the array; 0 is replaced by the
        // array length minus vectorSize, e.g. 20 values with 8 correction symbols give 12.
        if (values.length < 4) throw FormatException.getFormatInstance();
        int kCount = values[0];
        if (kCount > values.length) throw FormatException.getFormatInstance();
        if (kCount == 0) {
            if (vectorSize >= values.length) throw FormatException.getFormatInstance();

            values[0] = values.length - vectorSize;
        }
    }

    public static int checkDigitFromRuns(int[] segments) {
        // Alternating sum of runs 0, 2, 4 and 6 mod 9; e.g. runs 3,_,1,_,2,_,1 give (3 - 1 + 2 - 1
        // + 9) % 9 = 3, and adding 9 keeps the result non-negative while the sum is at least -9.
        return (segments[0] - segments[2] + segments[4] - segments[6] + 9) % 9;
    }

    public static boolean isWithinTolerance(int size, int minSize, int maxSize) {
        return minSize - 2 <= size && size <= maxSize + 2;
    }

    public static int maxValue(int[] array) {
        // Starting at -1 makes an empty array yield -1.
        int max = -1;
        for (int value : array) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * Counts 8 alternating runs on row varyingPosition, starting at column fixedPosition with
     * colour foreground, moving right when foreground is true and left otherwise. It returns the
     * runs when all 8 are complete or when the eighth reaches end or start; anything else gives
     * null.
     */
    public static int[] countRunPattern(BitMatrix value, int start, int end, boolean foreground, int fixedPosition, int varyingPosition) {
        int[] closest = new int[8];
        int idx = 0;
        int step = foreground ? 1 : -1;
        boolean current = foreground;
        int i = fixedPosition;
        while ((foreground ? i < end : i >= start) && idx < closest.length) {
            if (value.get(i, varyingPosition) == current) {
                closest[idx]++;
                i += step;
            } else {
                idx++;
                current = !current;
            }
        }
        if (idx == closest.length || (i == (foreground ? end : start) && idx == closest.length - 1)) {
            return closest;
        }
        return null;
    }

    public static int computeBitMask(int input) {
        // Correction-symbol count for a level: level 0 gives 2 and level 8 gives 512, the upper
        // bound checked in correctReedSolomon.
        return 2 << input;
    }

    public static DetectionResultRowIndicatorColumn scanDirection(BitMatrix value, BoundingBox boundingBox, ResultPoint resultPoint, boolean foreground, int leftOffset, int rightOffset) {
        DetectionResultRowIndicatorColumn layer = new DetectionResultRowIndicatorColumn(boundingBox, foreground);
        // Two passes start at the point's row and column, first with rising rows up to getMaxY,
        // then with falling rows down to getMinY, so the start row is scanned twice.
        for (int reverse = 0; reverse < 2; reverse++) {
            int step = reverse == 0 ? 1 : -1;
            int start = (int) resultPoint.getX();
            for (int row = (int) resultPoint.getY();
                 row <= boundingBox.getMaxY() && row >= boundingBox.getMinY();
                 row += step) {
                // Each row searches the full image width; a hit moves the start to that codeword's
                // start (left column) or end (right column), so the next row follows the barcode's
                // edge.
                Codeword point = buildEdgePoint(value, 0, value.getWidth(), foreground, start, row, leftOffset, rightOffset);
                if (point != null) {
                    layer.setCodeword(row, point);
                    start = foreground ? point.getStartX() : point.getEndX();
                }
            }
        }
        return layer;
    }

    public static DecoderResult decodeData(int[] input, int errorCorrectionResult, int[] erasures) throws FormatException, ChecksumException {
        if (input.length == 0) {
            throw FormatException.getFormatInstance();
        }

        int parityCount = 2 << errorCorrectionResult;

        // Correction runs before validateFormat, so the length check sees corrected values;
        // validateFormat may then rewrite input[0].
        int corrections = correctReedSolomon(input, erasures, parityCount);

        validateFormat(input, parityCount);

        DecoderResult data = DecodedBitStreamParser.decode(input, String.valueOf(errorCorrectionResult));
        data.setErrorsCorrected(corrections);
        // erasures must be non-null here, since its length is read.
        data.setErasures(erasures.length);

        return data;
    }

    public static int findNearestEdge(DetectionResult layer, int selectedLayer, int level, boolean interpolated) {
        // offset is +1 when filling left to right, making reference the column just left of the
        // target; -1 looks to the right.
        int offset = interpolated ? 1 : -1;
        Codeword jump = null;

        int reference = selectedLayer - offset;
        // Tries b(level) on the reference column, then c(level) on the target column, then
        // c(level) on the reference column; reference hits give their edge facing the target,
        // target hits the edge a scan in this direction starts from.
        if (isValidLayer(layer, reference)) {
            jump = layer.getDetectionResultColumn(reference).b(level);
        }
        if (jump != null) {
            return interpolated ? jump.getEndX() : jump.getStartX();
        }

        jump = layer.getDetectionResultColumn(selectedLayer).c(level);
        if (jump != null) {
            return interpolated ? jump.getStartX() : jump.getEndX();
        }

        if (isValidLayer(layer, reference)) {
            jump = layer.getDetectionResultColumn(reference).c(level);
        }
        if (jump != null) {
            return interpolated ? jump.getEndX() : jump.getStartX();
        }
        // Otherwise walks away from the target and projects the first codeword of each column by
        // distance widths; e.g. a 100..117 codeword one column past the neighbour gives 117 + 17 =
        // 134 when filling left to right.
        int distance = 0;

        reference = selectedLayer - offset;
        while (isValidLayer(layer, reference)) {
            for (Codeword x : layer.getDetectionResultColumn(reference).getCodewords()) {
                if (x != null) {
                    return (interpolated ? x.getEndX() : x.getStartX()) + offset * distance * (x.getEndX() - x.getStartX());
                }
            }
            distance++;
            reference -= offset;
        }

        // With no codeword anywhere on that side, the bounding box's left or right edge is used.
        BoundingBox bounds = layer.getBoundingBox();

        return interpolated ? bounds.getMinX() : bounds.getMaxX();
    }

    public static boolean isValidLayer(DetectionResult layer, int index) {
        // Valid indexes include both row-indicator columns, 0 and column count + 1.
        return index >= 0 && index <= layer.getBarcodeColumnCount() + 1;
    }

    public static DetectionResult combineDetections(DetectionResultRowIndicatorColumn topBounds, DetectionResultRowIndicatorColumn leftBounds) throws NotFoundException {

        // Make sure that we have seen at least one side at all.
        if (topBounds == null && leftBounds == null) return null;

        BarcodeMetadata formatInfo = selectFormatInfo(topBounds, leftBounds);
        if (formatInfo == null) return null;

        // Either box is null when its column is missing, and BoundingBox.merge receives both as
        // they are.
        BoundingBox topBox = getBoundingBox(topBounds);
        BoundingBox leftBox = getBoundingBox(leftBounds);
        BoundingBox boundingBox = BoundingBox.merge(topBox, leftBox);
        return new DetectionResult(formatInfo, boundingBox);

    }
}

package unnamed;

import java.util.Map;

/**
 * <p>
 * Encapsulates logic that can detect a QR Code in an image, even if the QR Code is rotated or skewed, or partially
 * obscured.
 * </p>
 */
public class QrCodeDetector {

    public final BitMatrix image;
    /**
     * Set by detect: null when hints is null or has no callback entry. It is also passed to the
     * alignment search.
     */
    public ResultListener resultPointCallback;

    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * Finder centres sit 3.5 modules in from each edge, hence the +7. A QR side must be 4k+1
     * modules, so a remainder of 0 rounds up, 2 rounds down, and 3 is rejected. For example, sides
     * of 22 and 24 modules average 23, plus 7 is 30, which becomes 29.
     */
    public static int computeDimension(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft,
            float moduleSize) throws NotFoundException {
        int topDimension = ArrayUtil.round(ResultPoint.distance(topLeft, topRight) / moduleSize);
        int leftDimension = ArrayUtil.round(ResultPoint.distance(topLeft, bottomLeft) / moduleSize);
        int dimension = ((topDimension + leftDimension) / 2) + 7;
        switch (dimension & 0x03) { // mod 4
        case 0:
            dimension++;
            break;
        case 2:
            dimension--;
            break;
        case 3:
            throw NotFoundException.getNotFoundInstance();
        }
        return dimension;
    }

    public static PerspectiveTransform createTransform(ResultPoint topLeft, ResultPoint topRight,
            ResultPoint bottomLeft, ResultPoint alignmentPattern, int dimension) {
        // The finder centres map to 3.5 and dimension - 3.5. The alignment centre lies 3 modules
        // further in, at dimension - 6.5.
        float dimMinusThree = dimension - 3.5f;
        float bottomRightX;
        float bottomRightY;
        float sourceBottomRightX;
        float sourceBottomRightY;
        if (alignmentPattern != null) {
            bottomRightX = alignmentPattern.getX();
            bottomRightY = alignmentPattern.getY();
            sourceBottomRightX = sourceBottomRightY = dimMinusThree - 3.0f;
        } else {
            // Don't have an alignment pattern, just make up the bottom-right point
            bottomRightX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            bottomRightY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
            sourceBottomRightX = sourceBottomRightY = dimMinusThree;
        }

        // Corners are listed in the order topLeft, topRight, bottomRight, bottomLeft on both
        // sides, so module space maps onto the image quadrilateral.
        return PerspectiveTransform.quadrilateralToQuadrilateral(3.5f, 3.5f, dimMinusThree, 3.5f, sourceBottomRightX,
                sourceBottomRightY, 3.5f, dimMinusThree, topLeft.getX(), topLeft.getY(), topRight.getX(),
                topRight.getY(), bottomRightX, bottomRightY, bottomLeft.getX(), bottomLeft.getY());
    }

    public static BitMatrix sampleGrid(BitMatrix image, PerspectiveTransform transform,
            int dimension) throws NotFoundException {

        GridSampler sampler = GridSampler.getInstance();
        return sampler.sampleGrid(image, dimension, dimension, transform);
    }

    public final float calculateModuleSize(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft) {
        // Take the average
        return (calculateModuleSizeOfPair(topLeft, topRight) + calculateModuleSizeOfPair(topLeft, bottomLeft)) / 2.0f;
    }

    /**
     * 计算模块的大小
     * 
     * @param pattern
     *            Finder 图案对象
     * @param other
     *            另一个 Finder 图案对象
     * @return module size 模块大小
     */
    public final float calculateModuleSizeOfPair(ResultPoint pattern, ResultPoint other) {
        // Finder centres are truncated to whole pixels for the line walk.
        int x1 = (int) pattern.getX();
        int y1 = (int) pattern.getY();
        int x2 = (int) other.getX();
        int y2 = (int) other.getY();
        float moduleSizeEst1 = calculateModuleSizeOneWay(x1, y1, x2, y2);
        float moduleSizeEst2 = calculateModuleSizeOneWay(x2, y2, x1, y1);
        // A finder pattern spans 7 modules (1:1:3:1:1), so one run divides by 7 and the sum of two
        // runs by 14. If one direction gives NaN, only the other is used.
        if (Float.isNaN(moduleSizeEst1)) {
            return moduleSizeEst2 / 7.0f;
        }
        if (Float.isNaN(moduleSizeEst2)) {
            return moduleSizeEst1 / 7.0f;
        }
        // 返回两个结果的平均值；
        return (moduleSizeEst1 + moduleSizeEst2) / 14.0f;
    }

    public final DetectorResult detect(Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException2 {
        resultPointCallback = hints == null ? null : (ResultListener) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        FinderPatternFinder finder = new FinderPatternFinder(image, resultPointCallback);
        FinderPatternInfo info = finder.find(hints);
        return processFinderPatternInfo(info);
    }

    /**
     * 寻找 Alignment Pattern
     * 
     * @param overallEstModuleSize
     *            estimated module size so far
     * @param estAlignmentX
     *            x coordinate of center of area probably containing alignment pattern
     * @param estAlignmentY
     *            y coordinate of above
     * @param allowanceFactor
     *            number of pixels in all directions to search from the center
     * @return the {@link AlignmentPattern} found
     * @throws NotFoundException
     *             if the search area is too small
     */
    public final AlignmentPattern findAlignmentInRegion(float overallEstModuleSize, int estAlignmentX,
            int estAlignmentY, float allowanceFactor) throws NotFoundException {
        // Look for an alignment pattern (3 modules in size) around where it
        // should be
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        // The window is clipped to the image. Fewer than 3 modules of room on either axis throws.
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(image.getWidth() - 1, estAlignmentX + allowance);
        if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3) {
            throw NotFoundException.getNotFoundInstance();
        }

        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(image.getHeight() - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3) {
            throw NotFoundException.getNotFoundInstance();
        }

        AlignmentPatternFinder alignmentFinder = new AlignmentPatternFinder(image, alignmentAreaLeftX, alignmentAreaTopY,
                alignmentAreaRightX - alignmentAreaLeftX, alignmentAreaBottomY - alignmentAreaTopY,
                overallEstModuleSize, resultPointCallback);
        return alignmentFinder.find();
    }

    public final DetectorResult processFinderPatternInfo(FinderPatternInfo info) throws NotFoundException, FormatException2 {

        ResultPoint topLeft = info.getTopLeft();
        ResultPoint topRight = info.getTopRight();
        ResultPoint bottomLeft = info.getBottomLeft();

        float moduleSize = calculateModuleSize(topLeft, topRight, bottomLeft);
        // Modules under one pixel cannot be sampled, so detection stops here.
        if (moduleSize < 1.0f) {
            throw NotFoundException.getNotFoundInstance();
        }
        int dimension = computeDimension(topLeft, topRight, bottomLeft, moduleSize);
        // modulesBetweenFPCenters is the distance between finder centres in modules; for example,
        // dimension 25 gives 18.
        QrVersion provisionalVersion = QrVersion.getVersionForDimension(dimension);
        int modulesBetweenFPCenters = provisionalVersion.getDimension() - 7;

        AlignmentPattern alignmentPattern = null;
        // Only versions with alignment pattern centers have an alignment pattern
        if (provisionalVersion.getAlignmentPatternCenters().length > 0) {

            // Guess where a "bottom right" finder pattern would have been
            float bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            float bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();

            // Estimate that alignment pattern is closer by 3 modules
            // from "bottom right" to known top left location
            float correctionToTopLeft = 1.0f - 3.0f / modulesBetweenFPCenters;
            int estAlignmentX = (int) (topLeft.getX() + correctionToTopLeft * (bottomRightX - topLeft.getX()));
            int estAlignmentY = (int) (topLeft.getY() + correctionToTopLeft * (bottomRightY - topLeft.getY()));

            // Kind of arbitrary -- expand search radius before giving up
            for (int i = 4; i <= 16; i <<= 1) {
                try {
                    alignmentPattern = findAlignmentInRegion(moduleSize, estAlignmentX, estAlignmentY, (float) i);
                    break;
                } catch (NotFoundException re) {
                    // try next round
                }
            }
            // If we didn't find alignment pattern... well try anyway without it
        }

        // With a null alignment pattern, createTransform uses the parallelogram corner instead.
        PerspectiveTransform transform = createTransform(topLeft, topRight, bottomLeft, alignmentPattern, dimension);

        BitMatrix bits = sampleGrid(image, transform, dimension);

        ResultPoint[] points;
        // Points are ordered bottomLeft, topLeft, topRight, then the alignment pattern when one
        // was found.
        if (alignmentPattern == null) {
            points = new ResultPoint[] { bottomLeft, topLeft, topRight };
        } else {
            points = new ResultPoint[] { bottomLeft, topLeft, topRight, alignmentPattern };
        }
        return new DetectorResult(bits, points);
    }

    /**
     * 沿点 (startX， startY) 到点 (endX， endY) 的直线，测量从起点开始的黑-白-黑游程长度
     * 
     * @param startX
     *            点 A 的 x 坐标
     * @param startY
     *            点 A 的 y 坐标
     * @param endX
     *            点 B 的 x 坐标
     * @param endY
     *            点 B 的 y 坐标
     * @return 游程长度，未找到时为 NaN
     */
    public final float sizeOfBlackWhiteBlackRun(int startX, int startY, int endX, int endY) {
        // Bresenham 直线算法
        boolean steep = Math.abs(endY - startY) > Math.abs(endX - startX);
        if (steep) {
            int temp = startX;
            startX = startY;
            startY = temp;
            temp = endX;
            endX = endY;
            endY = temp;
        }

        int dx = Math.abs(endX - startX);
        int dy = Math.abs(endY - startY);
        // Starting the error at -dx/2 rounds y to the nearest pixel.
        int error = -dx / 2;
        int xstep = startX < endX ? 1 : -1;
        int ystep = startY < endY ? 1 : -1;

        // 状态 0：在黑色中找白色；状态 1：在白色中找黑色；状态 2：在黑色中找白色
        int state = 0;
        // 包含终点在内扫描
        int xLimit = endX + xstep;
        for (int x = startX, y = startY; x != xLimit; x += xstep) {

            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // 像素颜色与当前状态要找的颜色一致时进入下一状态
            if ((state == 1) == image.get(realX, realY)) {
                if (state == 2) {
                    return ArrayUtil.computeDistance(x, y, startX, startY);
                }
                state++;
            }

            error += dy;
            if (error > 0) {
                // Stops once y has reached endY, even if x has not.
                if (y == endY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // 扫描到终点时仍处于最后一段黑色
        if (state == 2) {
            return ArrayUtil.computeDistance(endX + xstep, endY, startX, startY);
        }
        // NaN means the black-white-black sequence never completed.
        return Float.NaN;
    }

    public final float calculateModuleSizeOneWay(int startX, int startY, int endX, int endY) {

        float result = sizeOfBlackWhiteBlackRun(startX, startY, endX, endY);

        // 再从起点向反方向测量，终点超出图像时按比例缩短到边界
        int otherEndX = startX - (endX - startX);
        int otherEndY = 0;
        float scale;
        if (otherEndX < 0) {
            scale = (float) startX / (startX - otherEndX);
            otherEndX = 0;
        } else if (otherEndX >= image.getWidth()) {
            scale = (float) (image.getWidth() - 1 - startX) / (otherEndX - startX);
            otherEndX = image.getWidth() - 1;
        } else {
            scale = 1.0f;
        }
        // y is scaled by the x factor, clipped again, and then x is rescaled by scaleY so both
        // stay inside the image.
        int scaledEndY = (int) (startY - (endY - startY) * scale);
        float scaleY;
        if (scaledEndY < 0) {
            scaleY = (float) startY / (startY - scaledEndY);
        } else if (scaledEndY >= image.getHeight()) {
            scaleY = (float) (image.getHeight() - 1 - startY) / (scaledEndY - startY);
            otherEndY = image.getHeight() - 1;
        } else {
            otherEndY = scaledEndY;
            scaleY = 1.0f;
        }
        // 起点像素被计算了两次，减去 1
        return result + sizeOfBlackWhiteBlackRun(startX, startY, (int) (startX + (otherEndX - startX) * scaleY),
                otherEndY) - 1.0f;
    }
}

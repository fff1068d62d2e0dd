/*
 * File condition that accepts only files whose length is strictly greater than maxSize, so a file
 * of exactly maxSize is rejected.
 */
package unnamed;

import java.io.File;

public class SizeThresholdFilter implements FileCondition {

    public long maxSize;

    public SizeThresholdFilter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override // unnamed.FileCondition
    public boolean accept(File file) {
        return file.length() > this.maxSize;
    }
}

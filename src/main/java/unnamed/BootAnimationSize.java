/*
 * Plain holder for the boot animation picture's width and height and a flag byte; the fields are
 * public, and the flag has a setter but no getter.
 */
package unnamed;

/**
 * Boot animation picture size (command -118) and a flag byte.
 */
public class BootAnimationSize {
    public int width;
    public int height;
    public byte flag;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}

/*
 * Mutable float point whose no-argument constructor starts at (1, 1), not the origin.
 * equalsCoordinates compares floats exactly, and toString joins x and y with the letter x, giving
 * 2.0x3.5.
 */
package unnamed;

public class ScanPoint {

    public float posX;
    public float posY;

    public ScanPoint(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    public ScanPoint() {
        this(1.0F, 1.0F);
    }

    public float getY() {
        return this.posY;
    }

    public boolean equalsCoordinates(float x, float y) {
        return this.posX == x && this.posY == y;
    }

    public float getX() {
        return this.posX;
    }

    public void setLocation(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    public String toString() {
        return this.getX() + "x" + this.getY();
    }
}

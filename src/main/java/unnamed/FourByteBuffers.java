/*
 * Holder for four independent byte arrays, filled through the setters or the public fields; each
 * setter stores the given reference without copying it.
 */
package unnamed;

public class FourByteBuffers {
    public byte[] firstBytes;
    public byte[] secondBytes;
    public byte[] thirdBytes;
    public byte[] fourthBytes;


    public void setFirstBytes(byte[] firstBytes) {
        this.firstBytes = firstBytes;
    }

    public void setSecondBytes(byte[] secondBytes) {
        this.secondBytes = secondBytes;
    }

    public void setThirdBytes(byte[] thirdBytes) {
        this.thirdBytes = thirdBytes;
    }

    public void setFourthBytes(byte[] fourthBytes) {
        this.fourthBytes = fourthBytes;
    }
}

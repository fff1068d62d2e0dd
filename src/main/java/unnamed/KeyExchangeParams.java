/*
 * Holds a major and minor version plus five byte arrays, parts A to E, and converts them to and
 * from a seven-entry ordered list. The p0 constructor reads entries by index and h() appends them
 * in the same order, with part C last, after D and E; the getters wrap the stored bytes in new
 * part objects on each call.
 */
package unnamed;

public class KeyExchangeParams extends h0 {

    // 主、次版本号
    public int majorVersion;
    public int minorVersion;

    // KeyPartA
    public byte[] partA;
    // KeyPartB
    public byte[] partB;
    // DataPart C
    public byte[] partC;
    // DataPart D
    public byte[] partD;
    // DataPart E
    public byte[] partE;

    /**
     * Only the byte content pulled from each part object is stored, not the objects themselves;
     * the parameters arrive in D, E, C order.
     */
    public KeyExchangeParams(int majorVersion, int minorVersion, PublicKeyPart keyPartA, KeyPart keyPartB, DataPart dataPartD, DataPart dataPartE, DataPartC dataPartC) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.partA = keyPartA.e();
        this.partB = keyPartB.h();
        this.partC = dataPartC.c();
        this.partD = dataPartD.a();
        this.partE = dataPartE.a();
    }

    public KeyExchangeParams(p0 seq) {
        this.majorVersion = ((f0) seq.v(0)).z();
        this.minorVersion = ((f0) seq.v(1)).z();
        this.partA = ((j0) seq.v(2)).w();
        this.partB = ((j0) seq.v(3)).w();
        this.partD = ((j0) seq.v(4)).w();
        this.partE = ((j0) seq.v(5)).w();
        this.partC = ((j0) seq.v(6)).w();
    }

    /**
     * An existing instance is returned as is, null gives null, and anything else goes through p0.u
     * before its entries are read.
     */
    public static KeyExchangeParams getInstance(Object obj) {
        if (obj instanceof KeyExchangeParams) {
            return (KeyExchangeParams) obj;
        } else if (obj != null) {
            return new KeyExchangeParams(p0.u(obj));
        }

        return null;
    }

    @Override
    public n0 h() {
        z v = new z();
        v.a(new f0(majorVersion));
        v.a(new f0(minorVersion));
        v.a(new ke0(partA));
        v.a(new ke0(partB));
        v.a(new ke0(partD));
        v.a(new ke0(partE));
        v.a(new ke0(partC));
        return new oe0(v);
    }

    public PublicKeyPart getPartA() {
        return new PublicKeyPart(partA);
    }

    public KeyPart getPartB() {
        return new KeyPart(getPartA(), partB);
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public DataPart getPartD() {
        return new DataPart(partD);
    }

    public DataPart getPartE() {
        return new DataPart(partE);
    }

    public DataPartC getPartC() {
        return new DataPartC(partC);
    }
}

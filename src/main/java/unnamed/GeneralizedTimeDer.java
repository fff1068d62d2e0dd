/*
 * DER GeneralizedTime value built from raw content bytes, with tag 24. Encoding and length both go
 * through canonicalContents, which pads a time ending in Z to full seconds and trims trailing
 * zeros from fractional seconds.
 */
package unnamed;

import java.io.IOException;

/**
 * DER generalized time type (ASN.1 primitive).
 *
 * <p>Type constant: 24 = 0x18.
 */
public class GeneralizedTimeDer extends AbstractAsn1Object {
    public GeneralizedTimeDer(byte[] encoding) {
        super(encoding);
    }

    @Override
    public void encode(Asn1OutputStream stream, boolean includeTag) throws IOException {
        stream.writeEncoded(includeTag, 24, canonicalContents());
    }

    @Override
    public int getEncodedLength() {
        byte[] encoded = canonicalContents();
        int len = encoded.length;
        return 1 + ProtoSizes.varintSize(len) + len;
    }

    @Override
    public Asn1Object toDerObject() {
        return this;
    }

    @Override
    public Asn1Object toCanonicalObject() {
        return this;
    }

    public final byte[] canonicalContents() {
        // Only contents ending in Z are rewritten; any other ending is returned as stored. Assumes
        // contents holds at least one byte.
        if (contents[contents.length - 1] == 'Z') {
            if (!hasMinutes()) {
                // Replaces the trailing Z with 0000Z, four bytes longer: YYYYMMDDHHZ becomes
                // YYYYMMDDHH0000Z.
                byte[] tmp = new byte[contents.length + 4];
                System.arraycopy(contents, 0, tmp, 0, contents.length - 1);
                System.arraycopy(StringBytes.fromAscii("0000Z"), 0, tmp, contents.length - 1, 5);
                return tmp;
            }
            if (!hasSeconds()) {
                byte[] tmp = new byte[contents.length + 2];
                System.arraycopy(contents, 0, tmp, 0, contents.length - 1);
                System.arraycopy(StringBytes.fromAscii("00Z"), 0, tmp, contents.length - 1, 3);
                return tmp;
            }
            if (hasFractionalSeconds()) {
                int ind;
                // Walks back from the byte before Z over trailing zeros; for ...45.500Z it stops
                // on the 5 right after the point.
                for (ind = contents.length - 2;
                     ind > 0 && contents[ind] == '0';
                     ind--) {

                }
                // All fractional digits were zero, so the point goes too: ...45.000Z becomes
                // ...45Z.
                if (contents[ind] == '.') {
                    byte[] tmp = new byte[ind + 1];
                    System.arraycopy(contents, 0, tmp, 0, ind);
                    tmp[ind] = 'Z';
                    return tmp;
                } else {
                    // Keeps everything up to the last non-zero digit and appends Z: ...45.500Z
                    // becomes ...45.5Z.
                    byte[] tmp = new byte[ind + 2];
                    System.arraycopy(contents, 0, tmp, 0, ind + 1);
                    tmp[ind + 1] = 'Z';
                    return tmp;
                }
            }

            return contents;
        }
        return contents;
    }
}

/*
 * Writes an ASN.1 sequence in DER form: encode emits tag 48 when asked, then the content length,
 * then each element written through the DER output stream. calculateLength sums the encoded
 * lengths of the elements' canonical objects once and keeps the total in cachedLength, which
 * encode and getEncodedLength then reuse. Nothing here resets cachedLength, so the elements must
 * not change after a length has been computed.
 */
package unnamed;

import java.io.IOException;

/**
 * Der sequence.
 */
public class DerSequence extends Asn1Sequence {
    // encoded length of the contents, -1 until computed
    public int cachedLength = -1;

    /**
     * create an empty sequence
     */
    public DerSequence() {
        // create an empty sequence
    }

    /**
     * create a sequence containing a vector of objects.
     */
    public DerSequence(Asn1EncodableVector v) {
        super(v);
    }

    public DerSequence(Asn1Encodable[] array, boolean clone) {
        super(array, clone);
    }

    @Override
    public void encode(Asn1OutputStream asn1Out, boolean withId) throws IOException {
        if (withId) {
            asn1Out.writeByte(48);
        }

        Asn1OutputStream derOut = asn1Out.getDerOutputStream();

        int count = elements.length;
        // With no cached length and at most 16 elements, each element is converted once and kept
        // in derArray, so the objects that are measured are the ones written. Larger or already
        // measured sequences get their length from calculateLength and are written unconverted
        // with toAsn1Object.
        if (cachedLength < 0 && count <= 16) {
            Asn1Object[] derArray = new Asn1Object[count];
            int totalLength = 0;
            for (int i = 0; i < count; ++i) {
                Asn1Object derObject = elements[i].toAsn1Object().toCanonicalObject();
                derArray[i] = derObject;
                totalLength += derObject.getEncodedLength();
            }
            cachedLength = totalLength;

            asn1Out.writeLength(totalLength);
            for (int i = 0; i < count; ++i) {
                derOut.writeObject(derArray[i], true);
            }
        } else {
            asn1Out.writeLength(calculateLength());
            for (int i = 0; i < count; ++i) {
                derOut.writeObject(elements[i].toAsn1Object(), true);
            }
        }
    }

    @Override
    public int getEncodedLength() throws IOException {
        int length = calculateLength();
        // Adds one tag byte and the size of the length field to the content length; if
        // varintSize(200) is 2, 200 content bytes give 203.
        return ProtoSizes.varintSize(length) + 1 + length;
    }

    @Override
    public Asn1Object toCanonicalObject() {
        return this;
    }

    public final int calculateLength() throws IOException {
        if (cachedLength < 0) {
            int l = 0;
            for (int i = 0, count = elements.length; i < count; ++i) {
                Asn1Object derObject = elements[i].toAsn1Object().toCanonicalObject();
                l += derObject.getEncodedLength();
            }
            cachedLength = l;
        }
        return cachedLength;
    }
}

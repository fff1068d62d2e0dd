package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base class for ASN.1 primitive objects.
 */
public abstract class Asn1Object
    extends Asn1Element {
    /**
     * Create a base Asn1Object from a byte array representation.
     *
     * @param data The byte array to parse.
     * @return The base Asn1Object represented by the byte array.
     * @throws IOException If there is a problem parsing the data.
     */
    public static Asn1Object fromBytes(byte[] data)
        throws IOException {
        Asn1InputStream asn1InputStream = new Asn1InputStream(data);

        try {
            Asn1Object obj = asn1InputStream.readObject();
            // Trailing bytes after the first object are rejected, so the input must be exactly one
            // encoding.
            if (asn1InputStream.available() != 0) {
                throw new IOException("Extra data detected in stream");
            }
            return obj;
        } catch (ClassCastException e) {
            throw new IOException("cannot recognise object in stream");
        }
    }

    /**
     * Write the ASN.1 object to the stream.
     *
     * @param out The stream to write to.
     * @throws IOException If there is a problem writing to the output stream.
     */
    @Override
    public void encode(OutputStream out)
        throws IOException {
        Asn1OutputStream.create(out).writeObject(this);
    }

    /**
     * Write the ASN.1 object to the stream.
     *
     * @param out      The stream to write to.
     * @param encoding The encoding to use.
     * @throws IOException If there is a problem writing to the output stream.
     */
    @Override
    public void encode(OutputStream out, String encoding)
        throws IOException {
        Asn1OutputStream.create(out, encoding).writeObject(this);
    }

    @Override
    public final Asn1Object toASN1Primitive() {
        return this;
    }

    public abstract void encode(Asn1OutputStream asn1OutputStream, boolean withTag)
        throws IOException;

    public abstract boolean asn1Equals(Asn1Object asn1Object);

    /**
     * By default an object is its own DER and DL form; subclasses may override this.
     */
    public Asn1Object toDERObject() {
        return this;
    }

    public Asn1Object toDLObject() {
        return this;
    }

    public abstract boolean isConstructed();

    public abstract int encodedLength()
        throws IOException;

    @Override
    public abstract int hashCode();

    /**
     * Return true if obj is an encodable whose primitive equals this object.
     *
     * @param obj The object to check against.
     * @return True if this matches obj, otherwise false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Compares primitive forms, so any Asn1Encodable wrapping an equal primitive is equal.
        // Subclass hashCode must agree with asn1Equals.
        return (obj instanceof Asn1Encodable) && asn1Equals(((Asn1Encodable)obj).toASN1Primitive());
    }

    /**
     * Return true if obj is this object or equal to it.
     *
     * @param obj The object to check against.
     * @return True if this matches obj, otherwise false.
     */
    public final boolean isEqualTo(Asn1Object obj) {
        // Takes a primitive directly, so no toASN1Primitive conversion is needed.
        return (this == obj) || asn1Equals(obj);
    }
}

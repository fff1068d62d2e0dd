/*
 * Holds a sequence's content bytes and parses them only when the elements are needed. Each element
 * accessor calls parseEncoded first, which decodes every element at once and drops the bytes.
 * encode, encodedLength and getObjectsEnumeration work straight from the bytes while these are
 * still held. Every overridden method is synchronized, because parsing replaces the elements and
 * clears encodedBytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Sequence that keeps its encoded bytes and parses them into
 * elements only when the elements are first needed.
 */
public class LazyDerSequence
    extends Asn1Sequence
{
    /**
     * Stays non-null until the first parse and then becomes null; the methods test it to tell
     * parsed from unparsed.
     */
    public byte[] encodedBytes;

    public LazyDerSequence(
        byte[]      encodedBytes) throws IOException
    {
        this.encodedBytes = encodedBytes;
    }

    public synchronized int hashCode()
    {
        parseEncoded();

        return super.hashCode();
    }

    public synchronized Iterator<Asn1Encodable> iterator() {
        parseEncoded();

        return super.iterator();
    }

    public synchronized void encode(Asn1OutputStream out, boolean withTag) throws IOException
    {
        if (encodedBytes != null)
        {
            // 48: constructed SEQUENCE tag
            out.writeEncoded(withTag, 48, encodedBytes);
        }
        else
        {
            super.toDerSequence().encode(out, withTag);
        }
    }

    public synchronized int encodedLength() throws IOException
    {
        if (encodedBytes != null)
        {
            // One tag byte, plus ProtoSizes.varintSize of the content length for the length field,
            // plus the content itself.
            return 1 + ProtoSizes.varintSize(encodedBytes.length) + encodedBytes.length;
        }
        else
        {
            return super.toDerSequence().encodedLength();
        }
    }

    public synchronized Asn1Object toDerObject()
    {
        parseEncoded();

        return super.toDerObject();
    }

    public synchronized Asn1Object toDerSequence()
    {
        parseEncoded();

        return super.toDerSequence();
    }

    public synchronized int size()
    {
        parseEncoded();

        return super.size();
    }

    public synchronized Asn1Encodable getObjectAt(int index)
    {
        parseEncoded();

        return super.getObjectAt(index);
    }

    public synchronized Enumeration getObjectsEnumeration()
    {
        if (encodedBytes != null)
        {
            // Each call returns a fresh enumeration over the raw bytes without parsing or caching,
            // so encodedBytes stays set.
            return new EncodedSequenceEnumeration(encodedBytes);
        }

        return super.getObjectsEnumeration();
    }

    public synchronized Asn1Encodable[] toArray()
    {
        parseEncoded();

        return super.toArray();
    }

    /**
     * Not synchronized itself; its synchronized callers hold the lock. Because encodedBytes is
     * cleared last, later calls do nothing.
     */
    public final void parseEncoded()
    {
        if (encodedBytes != null)
        {
            final Asn1EncodableVector v = new Asn1EncodableVector();

            final Enumeration e = new EncodedSequenceEnumeration(encodedBytes);
            while (e.hasMoreElements())
            {
                v.add((Asn1Object) e.nextElement());
            }
            elements = v.toElementArray();

            encodedBytes = null;
        }
    }
}

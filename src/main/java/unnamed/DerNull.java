/*
 * ASN.1 NULL value, shared through INSTANCE and written as tag 5 with an empty contents array.
 */
package unnamed;

import java.io.IOException;

public class DerNull
    extends Asn1Value
{
    public static final DerNull INSTANCE = new DerNull();

    public static final byte[] EMPTY_CONTENTS = new byte[0];

    @Override
    public void encode(Asn1OutputStream out, boolean withTag)
        throws IOException
    {
        out.writeEncoded(withTag, 5, EMPTY_CONTENTS);
    }

    @Override
    public int getEncodedLength()
    {
        // One tag byte plus one length byte of zero, with no content bytes; the result ignores
        // whether a tag is written.
        return 1 + 1;
    }

    @Override
    public boolean isConstructed()
    {
        return false;
    }
}

package unnamed;

import java.io.IOException;

/**
 * Source of Asn1Element readers whose creation may fail with IOException.
 */
public interface CheckedReaderSource
{
    /**
     * Create a new Asn1Element for the underlying source.
     *
     * @return a new Asn1Element for the underlying source.
     * @throws IOException if reading the source fails.
     */
    Asn1Element createReader() throws IOException;
}

/*
 * Adapts an Asn1StreamParser to ReaderSource: createReader wraps the parser's readElements result
 * in a ParsedElement, and createReaderUnchecked rethrows an IOException as Asn1ParsingException
 * with the same message and cause.
 */
package unnamed;

import java.io.IOException;

public class StreamReaderSource implements ReaderSource
{
    public Asn1StreamParser source;

    public StreamReaderSource(Asn1StreamParser source)
    {
        this.source = source;
    }

    @Override
    public Asn1Element createReader() throws IOException
    {
        return new ParsedElement(source.readElements());
    }

    @Override
    public Asn1Element createReaderUnchecked()
    {
        try
        {
            return createReader();
        }
        catch (IOException e)
        {
            throw new Asn1ParsingException(e.getMessage(), e);
        }
    }
}

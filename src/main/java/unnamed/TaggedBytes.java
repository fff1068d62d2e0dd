package unnamed;

import java.io.IOException;

public class TaggedBytes
    extends u
{
    /**
     * explicit selects the constructed tag form that n writes.
     */
    public TaggedBytes(boolean explicit, int tagNo, byte[] bytes)
    {
        super(explicit, tagNo, bytes);
    }

    // 64 is the application tag class; 96 adds the constructed bit
    @Override
    public void n(l0 out, boolean withTag)
        throws IOException
    {
        out.m(withTag, (this.a ? 96 : 64), this.b, this.c);
    }
}

/*
 * Builds a "(392" label holding the two-wide value read at offset 48, then appends the text read
 * from offset 50; rejects inputs whose c().m() is below 48.
 */
package unnamed;

public final class Ai392Encoder extends k {

    public Ai392Encoder(pp bits) {
        super(bits);
    }

    @Override
    public String d() throws di2, r21 {

        if (this.c().m() < 48)
            throw di2.getNotFoundInstance();

        StringBuilder buf = new StringBuilder();

        this.f(buf, 8);

        int lastAI = this.b().f(48, 2);

        buf.append("(392")
                .append(lastAI)
                .append(')');

        buf.append(this.b().c(50, null).b());


        return buf.toString();
    }
}

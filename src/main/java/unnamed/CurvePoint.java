/*
 * Implements point arithmetic for a point held as x and y pr0 values plus one z value, with every
 * step done on int[] scratch arrays from we2 through ug3 helpers. a combines two points, J works
 * on one point, H returns J().a(this) and K returns J().a(other), so both reuse the two core
 * routines. H, J, K and a each begin with early returns that hand back an operand, J() or
 * curve.u() without touching the buffers. z and d build new points from existing coordinates.
 */
package unnamed;

public class CurvePoint extends ds0.c {
    public CurvePoint(mr0 curve, pr0 x, pr0 y) {
        super(curve, x, y);
    }

    public CurvePoint(mr0 curve, pr0 x, pr0 y, pr0[] zs) {
        super(curve, x, y, zs);
    }

    /**
     * When u() or c.i() holds this returns this itself, whereas J returns this or curve.u() for
     * those same two tests; otherwise J's result is passed to a together with this.
     */
    @Override
    public ds0 H() {
        return !this.u() && !this.c.i() ? this.J().a(this) : this;
    }

    @Override
    public ds0 J() {
        if (this.u()) {
            return this;
        } else {
            mr0 curve = this.i();
            vg3 y1 = (vg3)this.c;
            if (y1.i()) {
                // A y value whose i() holds ends the work here with the curve's u() point, before
                // any scratch array is allocated.
                return curve.u();
            } else {
                vg3 x1 = (vg3)this.b;
                vg3 z1 = (vg3)this.d[0];
                int[] t1 = we2.d();
                int[] t2 = we2.d();
                int[] ySquared = we2.d();
                ug3.m(y1.g, ySquared);
                int[] t = we2.d();
                ug3.m(ySquared, t);
                // zIsOne is read once and reused at the end: when true, z1.g itself stands in for
                // the squared value, skipping one ug3.m call, and z3 is never combined with z1.g.
                boolean zIsOne = z1.h();
                int[] zSquared = z1.g;
                if (!zIsOne) {
                    ug3.m(zSquared, t2);
                    zSquared = t2;
                }

                // zSquared may be the t2 array itself, so t1 must be derived from it first; the
                // next call reads zSquared and writes t2 in place.
                ug3.o(x1.g, zSquared, t1);
                ug3.a(x1.g, zSquared, t2);
                ug3.f(t2, t1, t2);
                ug3.l(we2.b(t2, t2, t2), t2);
                ug3.f(ySquared, x1.g, ySquared);
                ug3.l(ff2.G(5, ySquared, 2, 0), ySquared);
                // t is last read here, before it is handed to the vg3 for x3, so its value must be
                // consumed by this point.
                ug3.l(ff2.H(5, t, 3, 0, t1), t1);
                vg3 x3 = new vg3(t);
                ug3.m(t2, x3.g);
                int[] tmp = x3.g;
                ug3.o(tmp, ySquared, tmp);
                tmp = x3.g;
                ug3.o(tmp, ySquared, tmp);
                vg3 y3 = new vg3(ySquared);
                ug3.o(ySquared, x3.g, y3.g);
                tmp = y3.g;
                ug3.f(tmp, t2, tmp);
                tmp = y3.g;
                ug3.o(tmp, t1, tmp);
                vg3 z3 = new vg3(t2);
                // z3 is derived from y1.g and then combined with z1.g through ug3.f only when
                // zIsOne is false.
                ug3.p(y1.g, z3.g);
                if (!zIsOne) {
                    tmp = z3.g;
                    ug3.f(tmp, z1.g, tmp);
                }

                pr0[] zs = new pr0[]{z3};
                return new CurvePoint(curve, x3, y3, zs);
            }
        }
    }

    /**
     * The same-object test runs first so H's own guards decide that case; a u() receiver yields
     * other unchanged and a u() argument yields just J().
     */
    @Override
    public ds0 K(ds0 other) {
        if (this == other) {
            return this.H();
        } else if (this.u()) {
            return other;
        } else if (other.u()) {
            return this.J();
        } else if (this.c.i()) {
            return other;
        } else {
            return this.J().a(other);
        }
    }

    /**
     * The same-object test comes after both u() tests, so a u() point passed as both operands
     * returns itself rather than going through J; equal but distinct objects reach the dx check
     * instead.
     */
    @Override
    public ds0 a(ds0 other) {
        if (this.u()) {
            return other;
        } else if (other.u()) {
            return this;
        } else if (this == other) {
            return this.J();
        } else {
            mr0 curve = this.i();
            vg3 x1 = (vg3)this.b;
            vg3 y1 = (vg3)this.c;
            vg3 x2 = (vg3)other.q();
            vg3 y2 = (vg3)other.r();
            vg3 z1 = (vg3)this.d[0];
            vg3 z2 = (vg3)other.s(0);
            int[] tt1 = we2.e();
            int[] t2 = we2.d();
            int[] t3 = we2.d();
            int[] t4 = we2.d();
            boolean z1IsOne = z1.h();
            int[] u2;
            int[] s2;
            // With z1IsOne, u2 and s2 are other's own x2.g and y2.g arrays; otherwise they are the
            // scratch arrays t2 and t3, which must not be written before u2 and s2 are read.
            if (z1IsOne) {
                u2 = x2.g;
                s2 = y2.g;
            } else {
                ug3.m(z1.g, t3);
                ug3.f(t3, x2.g, t2);
                ug3.f(t3, z1.g, t3);
                ug3.f(t3, y2.g, t3);
                u2 = t2;
                s2 = t3;
            }

            boolean z2IsOne = z2.h();
            int[] u1;
            int[] s1;
            // Likewise u1 and s1 are either this point's arrays or the scratch arrays tt1 and t4.
            if (z2IsOne) {
                u1 = x1.g;
                s1 = y1.g;
            } else {
                ug3.m(z2.g, t4);
                ug3.f(t4, x1.g, tt1);
                ug3.f(t4, z2.g, t4);
                ug3.f(t4, y1.g, t4);
                u1 = tt1;
                s1 = t4;
            }

            int[] dx = we2.d();
            ug3.o(u1, u2, dx);
            // t2 is overwritten only after dx has consumed u2, which may be t2, and s2, possibly
            // t3, is read here before t3 is reused.
            ug3.o(s1, s2, t2);
            // When we2.k(dx) holds the result is chosen without the arithmetic below: J() if
            // we2.k(t2) also holds, else curve.u().
            if (we2.k(dx)) {
                return we2.k(t2) ? this.J() : curve.u();
            } else {
                ug3.m(dx, t3);
                int[] dxCubed = we2.d();
                ug3.f(t3, dx, dxCubed);
                // u1, possibly tt1, is read here before we2.l writes tt1, and s1, possibly t4, is
                // read by we2.l before t4 is handed to x3.
                ug3.f(t3, u1, t3);
                ug3.h(dxCubed, dxCubed);
                we2.l(s1, dxCubed, tt1);
                ug3.l(we2.b(t3, t3, dxCubed), dxCubed);
                vg3 x3 = new vg3(t4);
                ug3.m(t2, x3.g);
                int[] tmp = x3.g;
                ug3.o(tmp, dxCubed, tmp);
                vg3 y3 = new vg3(dxCubed);
                ug3.o(t3, x3.g, y3.g);
                tmp = y3.g;
                ug3.g(tmp, t2, tt1);
                ug3.k(tt1, tmp);
                vg3 z3 = new vg3(dx);
                // z3 starts from dx and takes in z1.g and z2.g only for the sides whose z flag was
                // false.
                if (!z1IsOne) {
                    tmp = z3.g;
                    ug3.f(tmp, z1.g, tmp);
                }

                if (!z2IsOne) {
                    tmp = z3.g;
                    ug3.f(tmp, z2.g, tmp);
                }

                pr0[] zs = new pr0[]{z3};
                return new CurvePoint(curve, x3, y3, zs);
            }
        }
    }

    /**
     * Builds a point with a null curve from f() and g() through the three-argument constructor, so
     * no z array is passed.
     */
    @Override
    public ds0 d() {
        return new CurvePoint(null, this.f(), this.g());
    }

    /**
     * Passes the same b and d references to the new point and replaces only c with c.m(); a u()
     * point is returned as is.
     */
    @Override
    public ds0 z() {
        if (this.u()) {
            return this;
        } else {
            return new CurvePoint(this.a, this.b, this.c.m(), this.d);
        }
    }
}

/*
 * Elliptic-curve point arithmetic over a prime field in Jacobian coordinates (X, Y, Z), where the
 * affine point is (X/Z², Y/Z³). Doubling and addition work on the int-array limbs of
 * PrimeFieldElement through PrimeFieldOps. They reuse scratch arrays as later results, so the
 * order of steps matters. threeTimes and twicePlus are built from twice and add, and each
 * operation returns a new point.
 */
package unnamed;

public class BinaryCurveJacobianPoint extends CurvePoint.AbstractPrime {
    public BinaryCurveJacobianPoint(Curve curve, FieldElement x, FieldElement y) {
        super(curve, x, y);
    }

    public BinaryCurveJacobianPoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public CurvePoint threeTimes() {
        // A point with Y = 0 has order two, so 2P is infinity and 3P is P itself.
        if (isInfinity() || this.y.isZero()) {
            return this;
        }
        return twice().add(this);
    }

    // Point doubling in Jacobian coordinates.
    @Override
    public CurvePoint twice() {
        if (isInfinity()) {
            return this;
        }
        Curve curve = getCurve();
        PrimeFieldElement y1 = (PrimeFieldElement) this.y;
        // Y = 0 means the tangent is vertical, so the double is the point at infinity.
        if (y1.isZero()) {
            return curve.getInfinity();
        }
        PrimeFieldElement x1 = (PrimeFieldElement) this.x;
        PrimeFieldElement z1 = (PrimeFieldElement) this.zs[0];
        int[] t1 = IntArrayMath.create();
        int[] t2 = IntArrayMath.create();
        int[] ySquared = IntArrayMath.create();
        PrimeFieldOps.square(y1.values, ySquared);
        int[] yFourth = IntArrayMath.create();
        PrimeFieldOps.square(ySquared, yFourth);
        // When Z is one, Z² is one too, so the squaring is skipped and Z's own array stands in for
        // Z².
        boolean z1IsOne = z1.isOne();
        int[] z1Squared = z1.values;
        if (!z1IsOne) {
            PrimeFieldOps.square(z1Squared, t2);
            z1Squared = t2;
        }
        // M = 3·(X−Z²)·(X+Z²) = 3X² − 3Z⁴, which equals the doubling slope 3X² + aZ⁴ only when the
        // curve coefficient a is −3; addBothTo adds t2 twice onto t2 to make 3·t2, and reduce32
        // folds the returned carry back into the field.
        PrimeFieldOps.subtract(x1.values, z1Squared, t1);
        PrimeFieldOps.add(x1.values, z1Squared, t2);
        PrimeFieldOps.multiply(t2, t1, t2);
        PrimeFieldOps.reduce32(IntArrayMath.addBothTo(t2, t2, t2), t2);
        // S = 4·X·Y²: the product is shifted up two bits and the carry is reduced.
        PrimeFieldOps.multiply(ySquared, x1.values, ySquared);
        PrimeFieldOps.reduce32(NatUtil.shiftUpBits(6, ySquared, 2, 0), ySquared);
        // T = 8·Y⁴ goes into t1, which frees the yFourth array so it can be reused for X3 just
        // below.
        PrimeFieldOps.reduce32(NatUtil.shiftUpBitsTo(6, yFourth, 3, 0, t1), t1);
        // X3 = M² − 2S, written over the old Y⁴ storage.
        PrimeFieldElement x3 = new PrimeFieldElement(yFourth);
        PrimeFieldOps.square(t2, x3.values);
        int[] x3Values = x3.values;
        PrimeFieldOps.subtract(x3Values, ySquared, x3Values);
        int[] x3Values2 = x3.values;
        PrimeFieldOps.subtract(x3Values2, ySquared, x3Values2);
        // Y3 = (S − X3)·M − T, built in the S array once S has been read for the last time.
        PrimeFieldElement y3 = new PrimeFieldElement(ySquared);
        PrimeFieldOps.subtract(ySquared, x3.values, y3.values);
        int[] y3Values = y3.values;
        PrimeFieldOps.multiply(y3Values, t2, y3Values);
        int[] y3Values2 = y3.values;
        PrimeFieldOps.subtract(y3Values2, t1, y3Values2);
        // Z3 = 2·Y·Z; t2 held M, so it may only be overwritten here, after its last use in Y3.
        PrimeFieldElement z3 = new PrimeFieldElement(t2);
        PrimeFieldOps.twice(y1.values, z3.values);
        if (!z1IsOne) {
            int[] z3Values = z3.values;
            PrimeFieldOps.multiply(z3Values, z1.values, z3Values);
        }
        return new BinaryCurveJacobianPoint(curve, x3, y3, new FieldElement[]{z3});
    }

    @Override
    public CurvePoint twicePlus(CurvePoint other) {
        if (this == other) {
            return threeTimes();
        }
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }
        // With Y = 0, 2P is infinity, so 2P + Q is just Q.
        return this.y.isZero() ? other : twice().add(other);
    }

    // Point addition in Jacobian coordinates.
    @Override
    public CurvePoint add(CurvePoint other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        // Only object identity is checked here; an equal point held in another object is caught
        // later by H = R = 0.
        if (this == other) {
            return twice();
        }
        Curve curve = getCurve();
        PrimeFieldElement x1 = (PrimeFieldElement) this.x;
        PrimeFieldElement y1 = (PrimeFieldElement) this.y;
        PrimeFieldElement x2 = (PrimeFieldElement) other.getRawXCoord();
        PrimeFieldElement y2 = (PrimeFieldElement) other.getRawYCoord();
        PrimeFieldElement z1 = (PrimeFieldElement) this.zs[0];
        PrimeFieldElement z2 = (PrimeFieldElement) other.getZCoord(0);
        int[] ext = IntArrayMath.createExt();
        int[] t2 = IntArrayMath.create();
        int[] t3 = IntArrayMath.create();
        int[] t4 = IntArrayMath.create();
        boolean z1IsOne = z1.isOne();
        int[] u2;
        int[] s2;
        // Bring both points to a common denominator: U2 = X2·Z1² and S2 = Y2·Z1³, with the
        // products skipped when Z1 is one.
        if (z1IsOne) {
            u2 = x2.values;
            s2 = y2.values;
        } else {
            PrimeFieldOps.square(z1.values, t3);
            PrimeFieldOps.multiply(t3, x2.values, t2);
            PrimeFieldOps.multiply(t3, z1.values, t3);
            PrimeFieldOps.multiply(t3, y2.values, t3);
            u2 = t2;
            s2 = t3;
        }
        boolean z2IsOne = z2.isOne();
        int[] u1;
        int[] s1;
        // Likewise U1 = X1·Z2² and S1 = Y1·Z2³; U1 lands in ext, which must stay intact until V is
        // formed below.
        if (z2IsOne) {
            u1 = x1.values;
            s1 = y1.values;
        } else {
            PrimeFieldOps.square(z2.values, t4);
            PrimeFieldOps.multiply(t4, x1.values, ext);
            PrimeFieldOps.multiply(t4, z2.values, t4);
            PrimeFieldOps.multiply(t4, y1.values, t4);
            u1 = ext;
            s1 = t4;
        }
        int[] h = IntArrayMath.create();
        // H = U1 − U2, and R = S1 − S2 is held in t2.
        PrimeFieldOps.subtract(u1, u2, h);
        PrimeFieldOps.subtract(s1, s2, t2);
        // Equal scaled X means the points are either equal (R = 0, so double) or negatives of each
        // other (the sum is infinity); the same affine point stored with two different Z values
        // gives H = R = 0.
        if (IntArrayMath.isZero(h)) {
            return IntArrayMath.isZero(t2) ? twice() : curve.getInfinity();
        }
        // G = H³ and V = H²·U1; this is the last read of u1, so ext can be overwritten next.
        PrimeFieldOps.square(h, t3);
        int[] g = IntArrayMath.create();
        PrimeFieldOps.multiply(t3, h, g);
        PrimeFieldOps.multiply(t3, u1, t3);
        PrimeFieldOps.negate(g, g);
        // ext receives the wide, unreduced product S1·(−H³), taken before X3 overwrites t4, which
        // may hold S1.
        IntArrayMath.mul(s1, g, ext);
        // g becomes −H³ + 2V, so X3 = R² − g = R² + H³ − 2V.
        PrimeFieldOps.reduce32(IntArrayMath.addBothTo(t3, t3, g), g);
        PrimeFieldElement x3 = new PrimeFieldElement(t4);
        PrimeFieldOps.square(t2, x3.values);
        int[] x3Values = x3.values;
        PrimeFieldOps.subtract(x3Values, g, x3Values);
        PrimeFieldElement y3 = new PrimeFieldElement(g);
        // Y3 = (V − X3)·R − S1·H³ is accumulated onto ext and reduced once.
        PrimeFieldOps.subtract(t3, x3.values, y3.values);
        PrimeFieldOps.multiplyAddToExt(y3.values, t2, ext);
        PrimeFieldOps.reduce(ext, y3.values);
        // Z3 = H·Z1·Z2, with each factor skipped when that Z is one.
        PrimeFieldElement z3 = new PrimeFieldElement(h);
        if (!z1IsOne) {
            int[] z3Values = z3.values;
            PrimeFieldOps.multiply(z3Values, z1.values, z3Values);
        }
        if (!z2IsOne) {
            int[] z3Values = z3.values;
            PrimeFieldOps.multiply(z3Values, z2.values, z3Values);
        }
        return new BinaryCurveJacobianPoint(curve, x3, y3, new FieldElement[]{z3});
    }

    @Override
    public CurvePoint detach() {
        // Returns an affine copy, with Z taken as one, that is not tied to any curve.
        return new BinaryCurveJacobianPoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public CurvePoint negate() {
        if (isInfinity()) {
            return this;
        }
        // Negation flips only Y; the new point shares this point's Z array.
        return new BinaryCurveJacobianPoint(this.curve, this.x, this.y.negate(), this.zs);
    }
}

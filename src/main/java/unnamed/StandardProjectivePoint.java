/*
 * Implements doubling, addition, a combined twice-plus-add step, negation and affine-y recovery
 * for binary-field curve points stored as X, Y and a single Z. The stored Y is not the affine y:
 * getAffineY rebuilds it from X, Y and Z, and negate flips a point by adding Z to Y. Each
 * operation first peels off the identity and the X == 0 point, then skips multiplications by Z
 * when Z is one. add hands equal inputs to twice, and addMixed falls back on twice().add(b) when b
 * is not in Z == 1 form.
 */
package unnamed;

/**
 * Elliptic curve points over GF(2^m)
 */
public class StandardProjectivePoint
    extends CurvePoint.BinaryFieldPoint
{
    /**
     * @param curve
     *     the curve that this point is on
     * @param x
     *     affine x co-ordinate
     * @param y
     *     affine y co-ordinate
     */
    public StandardProjectivePoint(EllipticCurve curve, FieldElement x, FieldElement y)
    {
        super(curve, x, y);
    }

    public StandardProjectivePoint(EllipticCurve curve, FieldElement x, FieldElement y,
        FieldElement[] zs)
    {
        super(curve, x, y, zs);
    }

    /**
     * Doubles in projective form: T is Z1², and T2 is Y1² + Y1·Z1, or just Y1² + Y1 when Z1 is
     * one. X3 = T2² and Z3 = T2·Z1², so a zero T2 means the double has X == 0, which is handled
     * before the general formulas.
     */
    @Override
    public CurvePoint twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        EllipticCurve curve = this.getCurve();

        FieldElement X1 = this.x;
        if (X1.isZero())
        {
            // A point with X == 0 is 2-torsion, so its double is the identity
            return curve.getInfinity();
        }

        FieldElement Y1 = this.y;
        FieldElement Z1 = this.zs[0];

        boolean Z1One = Z1.isOne();
        FieldElement T = Z1One ? Z1 : Z1.square();
        FieldElement T2;
        if (Z1One)
        {
            T2 = Y1.square().add(Y1);
        }
        else
        {
            T2 = (Y1.add(Z1)).multiply(Y1);
        }
        if (T2.isZero())
        {
            // the double has X == 0
            return new StandardProjectivePoint(curve, T2, curve.getB());
        }

        FieldElement X3 = T2.square();
        FieldElement Z3 = Z1One ? T2 : T2.multiply(T);
        FieldElement SumSq = Y1.add(X1).square();
        // W4 stands for Z1 to the fourth power. When Z1 is one that power is one, so Z1 itself is
        // reused and a squaring is saved.
        FieldElement W4 = Z1One ? Z1 : T.square();
        // Y3 = ((X1 + Y1)² + T2 + Z1²)·(X1 + Y1)² + Z1⁴ + X3 + Z3.
        FieldElement Y3 = SumSq.add(T2).add(T)
            .multiply(SumSq).add(W4).add(X3).add(Z3);

        return new StandardProjectivePoint(curve, X3, Y3, new FieldElement[] { Z3 });
    }

    /**
     * Returns twice this plus b in one pass, which is why a b at infinity yields twice(). The
     * single-pass formula is used only when b has X != 0 and Z == 1.
     */
    @Override
    public CurvePoint addMixed(CurvePoint b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return twice();
        }

        EllipticCurve curve = this.getCurve();

        FieldElement X1 = this.x;
        if (X1.isZero())
        {
            // this point is 2-torsion, so twice this is the identity and the result is b
            return b;
        }

        // the combined formula needs b with Z == 1
        FieldElement X2 = b.getRawXCoord();
        FieldElement Z2 = b.getZCoord(0);
        if (X2.isZero() || !Z2.isOne())
        {
            return twice().add(b);
        }

        FieldElement Z1 = this.zs[0];
        FieldElement Y1 = this.y;
        FieldElement Y2 = b.getRawYCoord();

        // T1 = X1², T2 = Y1², T3 = Z1², T4 = Y1² + Y1·Z1 and T5 = Y2 + 1. T6 is formed from T5·T3
        // + T2 combined with T4, T1 and T3 through multiplyPlusProduct.
        FieldElement T1 = X1.square();
        FieldElement T2 = Y1.square();
        FieldElement T3 = Z1.square();
        FieldElement T4 = T2.add(Y1.multiply(Z1));
        FieldElement T5 = Y2.addOne();
        FieldElement T6 = T5.multiply(T3).add(T2).multiplyPlusProduct(T4, T1, T3);
        FieldElement T7 = X2.multiply(T3);
        FieldElement T8 = T7.add(T4).square();
        // T8 is the square of X2·Z1² + T4, so it is zero exactly when those two terms are equal;
        // T6 then tells the equal case from the opposite one.
        if (T8.isZero())
        {
            if (T6.isZero())
            {
                // twice this == b, so the result is twice b
                return b.twice();
            }
            // twice this == -b, i.e. the result is the point at infinity
            return curve.getInfinity();
        }

        // A zero T6 makes X3 = T6²·T7 zero, so the result is the X == 0 point, built with the
        // two-argument constructor and the curve's b.
        if (T6.isZero())
        {
            return new StandardProjectivePoint(curve, T6, curve.getB());
        }

        // Z3 carries the factors T6, T8 and Z1², and Y3 combines (T6 + T8)² and T4 with T5 and Z3
        // through multiplyPlusProduct.
        FieldElement X3 = T6.square().multiply(T7);
        FieldElement Z3 = T6.multiply(T8).multiply(T3);
        FieldElement Y3 = T6.add(T8).square().multiplyPlusProduct(T4, T5, Z3);

        return new StandardProjectivePoint(curve, X3, Y3, new FieldElement[] { Z3 });
    }

    /**
     * Cross-multiplies each point's X and Y by the other's Z so that both share one denominator.
     * T1 and T2 are b's X and Y times Z1, and T3 and T4 are this point's X and Y times Z2. In
     * characteristic 2 a value plus itself is zero, so T6 is zero exactly when the x values match,
     * and T5 then separates equal points from opposite ones.
     */
    @Override
    public CurvePoint add(CurvePoint b)
    {
        if (isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }

        EllipticCurve curve = getCurve();

        FieldElement X1 = this.x;
        FieldElement X2 = b.getRawXCoord();
        // A this with X == 0 is moved to the right-hand side, so the general code below only meets
        // X == 0 in b.
        if (X1.isZero())
        {
            if (X2.isZero())
            {
                // both points are the 2-torsion point, so the sum is the identity
                return curve.getInfinity();
            }
            return b.add(this);
        }

        FieldElement Z1 = this.zs[0];
        FieldElement Y1 = this.y;
        FieldElement Y2 = b.getRawYCoord();
        FieldElement Z2 = b.getZCoord(0);

        boolean Z1IsOne = Z1.isOne();
        FieldElement T1, T2;
        if (Z1IsOne)
        {
            T1 = X2;
            T2 = Y2;
        }
        else
        {
            T1 = X2.multiply(Z1);
            T2 = Y2.multiply(Z1);
        }
        FieldElement T3, T4;
        boolean Z2IsOne = Z2.isOne();
        if (Z2IsOne)
        {
            T3 = X1;
            T4 = Y1;
        }
        else
        {
            T3 = X1.multiply(Z2);
            T4 = Y1.multiply(Z2);
        }
        FieldElement T5 = T4.add(T2);
        FieldElement T6 = T3.add(T1);
        if (T6.isZero())
        {
            if (T5.isZero())
            {
                // this == b, i.e. this must be doubled
                return twice();
            }
            // this == -b, i.e. the result is the point at infinity
            return curve.getInfinity();
        }

        FieldElement X3, Y3, Z3;

        // This point is normalized so that gx and gy are affine. Then λ = (gy + Y2)/gx, X3 = λ² +
        // λ + gx, Y3 = (λ·(gx + X3) + X3 + gy)/X3 + X3, and Z3 is one.
        if (X2.isZero())
        {
            // b has X == 0, so add in affine coordinates
            CurvePoint qz = normalize();
            FieldElement gx = qz.getAffineX();
            FieldElement gy = qz.getAffineY();
            FieldElement T7 = (gy.add(Y2)).divide(gx);
            X3 = (T7.square()).add(T7).add(gx);
            // X3 must be tested before Y3 is computed, because Y3 divides by X3.
            if (X3.isZero())
            {
                return new StandardProjectivePoint(curve, X3, curve.getB());
            }
            Y3 = (T7.multiply(gx.add(X3))).add(X3).add(gy).divide(X3)
                .add(X3);
            Z3 = curve.fromValue(CurveConstants.ONE);
        }
        else
        {
            // T6 becomes (T3 + T1)², T7 = T5·T3 and T8 = T5·T1. X3 = T7·T8, so X3 is zero if
            // either factor is.
            T6 = T6.square();
            FieldElement T7 = T5.multiply(T3);
            FieldElement T8 = T5.multiply(T1);
            X3 = T7.multiply(T8);
            if (X3.isZero())
            {
                return new StandardProjectivePoint(curve, X3, curve.getB());
            }

            // T9 takes Z2 before Y3 is formed but Z1 only afterwards. Y3 therefore sees T5·T6·Z2,
            // while the final Z3 is T5·T6·Z2·Z1; swapping the two scalings would change Y3.
            FieldElement T9 = T5.multiply(T6);
            if (!Z2IsOne)
            {
                T9 = T9.multiply(Z2);
            }
            Y3 = T8.add(T6).squarePlusProduct(T9, Y1.add(Z1));
            if (!Z1IsOne)
            {
                T9 = T9.multiply(Z1);
            }
            Z3 = T9;
        }

        return new StandardProjectivePoint(curve, X3, Y3,
            new FieldElement[] { Z3 });
    }

    /**
     * Built from the normalized coordinates, with null passed for the curve.
     */
    @Override
    public CurvePoint copy()
    {
        return new StandardProjectivePoint(null, getNormalizedX(),
            getNormalizedY());
    }

    /**
     * Always false when X is zero; otherwise, for example, a Y bit zero of 1 and an X bit zero of
     * 0 give true.
     */
    @Override
    public boolean testCompressed()
    {
        FieldElement X = this.getRawXCoord();
        if (X.isZero())
        {
            return false;
        }
        FieldElement Y = this.getRawYCoord();
        // compression bit: the lowest bits of Y and X differ
        return Y.testBitZero() != X.testBitZero();
    }

    /**
     * The identity and the X == 0 point return the stored Y unchanged, since the formula below
     * would multiply by a zero X.
     */
    @Override
    public FieldElement getAffineY()
    {
        FieldElement X = this.x;
        FieldElement Y = this.y;

        if (this.isInfinity() || X.isZero())
        {
            return Y;
        }

        // y = (Y + X) * X, divided by Z unless Z == 1
        Y = Y.add(X).multiply(X);

        FieldElement Z = this.zs[0];
        if (!Z.isOne())
        {
            Y = Y.divide(Z);
        }

        return Y;
    }

    /**
     * Keeps X and Z and adds Z to Y. The identity and the X == 0 point are their own negatives and
     * are returned as they are.
     */
    @Override
    public CurvePoint negate()
    {
        if (this.isInfinity())
        {
            return this;
        }

        FieldElement X = this.x;
        if (X.isZero())
        {
            return this;
        }

        FieldElement Y = this.y;
        FieldElement Z = this.zs[0];

        return new StandardProjectivePoint(this.curve, X, Y.add(Z),
            new FieldElement[] { Z });
    }
}

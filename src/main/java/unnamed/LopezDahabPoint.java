package unnamed;

/**
 * Elliptic curve points over GF(2^m)
 */
public class LopezDahabPoint
    extends CurvePoint.BinaryFieldPoint {
  /**
   * @param curve
   *      the curve that this point is on
   * @param x
   *      affine x co-ordinate
   * @param y
   *      affine y co-ordinate
   */
  public LopezDahabPoint(EllipticCurve curve, FieldElement x, FieldElement y) {
    super(curve, x, y);
  }

  public LopezDahabPoint(EllipticCurve curve, FieldElement x, FieldElement y,
      FieldElement[] zs) {
    super(curve, x, y, zs);
  }

  /**
   * Doubling. Each Z1 == 1 shortcut picks the value the full product would give, so the result is
   * the same either way.
   */
  @Override
  public CurvePoint twice() {
    if (isInfinity()) {
      return this;
    }

    EllipticCurve curve = getCurve();

    FieldElement X1 = x;
    if (X1.isZero()) {
      // A point with X == 0 is 2-torsion, so its double is the identity
      return curve.getInfinity();
    }

    FieldElement Y1 = y;
    FieldElement Z1 = zs[0];

    boolean Z1One = Z1.isOne();

    FieldElement A = Z1One ? Y1 : Y1.multiply(Z1);
    FieldElement Z1pow2 = Z1One ? Z1 : Z1.square();
    FieldElement a = curve.getA();
    FieldElement aZ1pow2 = Z1One ? a : a.multiply(Z1pow2);
    FieldElement B = Y1.square().add(A).add(aZ1pow2);
    // Built with the two-argument constructor, so this result is given in affine form.
    if (B.isZero()) {
      // the double has X == 0
      return new LopezDahabPoint(curve, B, curve.getB().sqrt());
    }

    FieldElement X2 = B.square();
    FieldElement Z2 = Z1One ? B : B.multiply(Z1pow2);
    FieldElement X1Z1 = Z1One ? X1 : X1.multiply(Z1);
    FieldElement Y2 = X1Z1.squarePlusProduct(B, A).add(X2).add(Z2);

    return new LopezDahabPoint(curve, X2, Y2, new FieldElement[] { Z2 });
  }

  /**
   * Computes twice this plus b, not this plus b. An infinite b yields twice(), and the fallback
   * path is twice().add(b).
   */
  @Override
  public CurvePoint addMixed(CurvePoint b) {
    if (isInfinity()) {
      return b;
    }
    if (b.isInfinity()) {
      return twice();
    }

    EllipticCurve curve = getCurve();

    FieldElement X1 = this.x;
    if (X1.isZero()) {
      // this point is 2-torsion, so twice this is the identity and the result is b
      return b;
    }

    // the combined formula needs b with Z == 1
    FieldElement X2 = b.getRawXCoord();
    FieldElement Z2 = b.getZCoord(0);
    // A b that is not affine, or that has X == 0, goes through a separate doubling and a general
    // add.
    if (X2.isZero() || !Z2.isOne())
    {
      return twice().add(b);
    }

    FieldElement Z1 = this.zs[0];
    // Y1
    FieldElement Y1 = y;
    FieldElement Y2 = b.getRawYCoord();
    //A=Y1^2
    FieldElement A = Y1.square();
    //B=X1^2
    FieldElement B = X1.square();
    //C=Z1^2
    FieldElement C = Z1.square();
    //D=a*C+A+Y1*Z1
    FieldElement D = curve.getA().multiply(C).add(A).add(Y1.multiply(Z1));
    //Y2p1=Y2+1
    FieldElement Y2p1 = Y2.addOne();
    //E=((a+Y2p1)*C+A)*D+B*C
    FieldElement E = curve.getA().add(Y2p1).multiply(C).add(A).multiplyPlusProduct(D, B, C);
    //X2C=X2*C
    FieldElement X2C = X2.multiply(C);
    //F=(X2C+D)^2
    FieldElement F = X2C.add(D).square();

    // Z3 = E*F*C and X3 = E^2*X2C, so a zero F or E would zero those products. Both cases are
    // settled here, before the general formula.
    if (F.isZero()) {
      if (E.isZero()) {
        // twice this == b, so the result is twice b
        return b.twice();
      }

      // twice this == -b, i.e. the result is the point at infinity
      return curve.getInfinity();
    }

    if (E.isZero()) {
      return new LopezDahabPoint(curve, E, curve.getB().sqrt());
    }

    FieldElement X3 = E.square().multiply(X2C);
    FieldElement Z3 = E.multiply(F).multiply(C);
    FieldElement Y3 = E.add(F).square().multiplyPlusProduct(D, Y2p1, Z3);

    return new LopezDahabPoint(curve, X3, Y3, new FieldElement[] { Z3 });
  }

  /**
   * General addition. b may have any Z; each side is scaled by the other's Z before the two are
   * compared.
   */
  @Override
  public CurvePoint add(CurvePoint b) {
    if (isInfinity()) {
      return b;
    }
    if (b.isInfinity()) {
      return this;
    }

    EllipticCurve curve = getCurve();

    FieldElement X1 = this.x;
    FieldElement X2 = b.getRawXCoord();
    // Swapping the operands keeps any X == 0 point on the b side, where the affine branch below
    // handles it.
    if (X1.isZero()) {
      if (X2.isZero()) {
        // both points are the 2-torsion point, so the sum is the identity
        return curve.getInfinity();
      }
      return b.add(this);
    }

    FieldElement Y1 = this.y;
    FieldElement Z1 = this.zs[0];
    FieldElement Y2 = b.getRawYCoord();
    FieldElement Z2 = b.getZCoord(0);

    boolean Z1IsOne = Z1.isOne();
    FieldElement U2, S2;
    // U1 = X1*Z2 and U2 = X2*Z1 put both x values over the denominator Z1*Z2. So B == 0 exactly
    // when the affine x values match.
    if (Z1IsOne)
    {
      U2 = X2;
      S2 = Y2;
    }
    else
    {
      U2 = X2.multiply(Z1);
      S2 = Y2.multiply(Z1);
    }

    boolean Z2IsOne = Z2.isOne();
    FieldElement U1, S1;
    if (Z2IsOne)
    {
      U1 = X1;
      S1 = Y1;
    }
    else
    {
      U1 = X1.multiply(Z2);
      S1 = Y1.multiply(Z2);
    }

    FieldElement A = S1.add(S2);
    FieldElement B = U1.add(U2);

    if (B.isZero())
    {
      if (A.isZero())
      {
        // this == b, double the LopezDahabPoint
        return twice();
      }

      // this == -b, i.e. the result is the point at infinity
      return curve.getInfinity();
    }

    FieldElement X3, Y3, Z3;

    if (X2.isZero())
    {
      // b has X == 0, so add in affine coordinates
      CurvePoint doubleP = normalize();
      FieldElement doubleX1 = doubleP.getAffineX();
      FieldElement doubleY1 = doubleP.getAffineY();
      FieldElement LAMBDA1 = (doubleY1.add(Y2)).divide(doubleX1);
      X3 = (LAMBDA1.square()).add(LAMBDA1).add(doubleX1)
          .add(curve.getA());
      if (X3.isZero())
      {
        return new LopezDahabPoint(curve, X3, curve.getB().sqrt());
      }
      Y3 = (LAMBDA1.multiply(doubleX1.add(X3))).add(X3).add(doubleY1).divide(X3)
          .add(X3);
      // This branch produces an affine result, so Z3 is one.
      Z3 = curve.fromValue(CurveConstants.ONE);
    }
    else
    {
      B = B.square();

      FieldElement LAMBDA1 = A.multiply(U2);
      FieldElement LAMBDA2 = A.multiply(U1);

      X3 = LAMBDA2.multiply(LAMBDA1);

      if (X3.isZero())
      {
        return new LopezDahabPoint(curve, X3, curve.getB().sqrt());
      }

      Z3 = A.multiply(B);
      if (!Z2IsOne)
      {
        Z3 = Z3.multiply(Z2);
      }
      // Y3 must take Z3 before Z3 picks up the Z1 factor below. Moving that multiply above this
      // line changes Y3.
      Y3 = LAMBDA1.add(B).squarePlusProduct(Z3, Y1.add(Z1));
      if (!Z1IsOne)
      {
        Z3 = Z3.multiply(Z1);
      }
    }

    return new LopezDahabPoint(curve, X3, Y3,
        new FieldElement[] { Z3 });
  }

  /**
   * The copy is rebuilt from normalized coordinates, with no curve attached.
   */
  @Override
  public CurvePoint copy() {
    return new LopezDahabPoint(null, getNormalizedX(),
        getNormalizedY());
  }

  @Override
  public boolean testCompressed() {
    FieldElement X = this.getRawXCoord();
    // A point with X == 0 always reports false.
    if (X.isZero()) {
      return false;
    }
    FieldElement Y = this.getRawYCoord();
    // compression bit: the lowest bits of Y and X differ
    return Y.testBitZero() != X.testBitZero();
  }

  @Override
  public FieldElement getAffineY() {
    FieldElement X = this.x;
    FieldElement Y = this.y;

    // At infinity or with X == 0 the stored Y is returned as is, without the division.
    if (isInfinity() || X.isZero()) {
      return Y;
    }

    // y = (Y + X) * X, divided by Z unless Z == 1
    Y = Y.add(X).multiply(X);

    FieldElement Z = zs[0];
    if (!Z.isOne()) {
      Y = Y.divide(Z);
    }

    return Y;
  }

  @Override
  public CurvePoint negate() {
    if (this.isInfinity()) {
      return this;
    }

    // Negation keeps X and Z and adds Z to Y. A point with X == 0 is returned unchanged.
    FieldElement X = this.x;
    if (X.isZero()) {
      return this;
    }

    FieldElement Y = this.y;
    FieldElement Z = this.zs[0];

    return new LopezDahabPoint(this.curve, X, Y.add(Z),
        new FieldElement[] { Z });
  }
}

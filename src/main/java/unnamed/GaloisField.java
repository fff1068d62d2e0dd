package unnamed;

public final class GaloisField {

  /**
   * Field of 929 elements with generator 3.
   */
  public static final GaloisField DEFAULT_FIELD = new GaloisField(929, 3);

  public final int size;
  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPolynomial zero;
  public final GaloisPolynomial one;

  /**
   * Create a representation of GF(size) using the given generator, a.
   */
  public GaloisField(int size, int a) {
    this.size = size;
    this.expTable = new int[size];
    this.logTable = new int[size];

    // Arithmetic is modulo size, so size should be prime and a must reach every non-zero value.
    // Otherwise logTable entries collide. Example with size 7 and a 3: expTable is 1,3,2,6,4,5,1.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x = (x * a) % size; // a^i mod size
    }
    // Stops at size-2 because a^(size-1) is 1 again. logTable[0] stays unset, which is why log and
    // inverse reject 0.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i; // log(a^i) = i
    }

    this.zero = new GaloisPolynomial(this, new int[]{0});
    this.one = new GaloisPolynomial(this, new int[]{1});
  }

  /** Sum of the two arguments in this field */
  public int add(int a, int b) {
    return (a + b) % size;
  }

  /** Build an arbitrary monomial */
  public GaloisPolynomial monomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    // Index 0 holds the highest-degree coefficient, and the other coefficients stay 0.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPolynomial(this, coefficients);
  }

  /** The generator raised to the given power */
  public int expOf(int a) {
    return expTable[a];
  }

  /** The multiplicative identity */
  public GaloisPolynomial getOne() {
    return one;
  }

  /** The size of this field */
  public int getSize() {
    return size;
  }

  /** The additive identity of this field */
  public GaloisPolynomial getZero() {
    return zero;
  }

  /** Find the multiplicative inverse of the argument */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Example with size 7: inverse(3) = exp[7 - 1 - 1] = 5, and 3 * 5 = 15 ≡ 1.
    return expTable[size - logTable[a] - 1];
  }

  /**
   * The discrete logarithm of the argument.
   */
  public int logOf(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /** Find the product of the two arguments */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents wrap modulo size-1, the order of the multiplicative group.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int subtract(int a, int b) {
    // Adding size keeps the result non-negative. Example with size 7: subtract(2, 5) = 4.
    return (size + (a - b)) % size;
  }
}

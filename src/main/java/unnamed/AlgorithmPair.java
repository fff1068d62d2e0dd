/*
 * Holds an algorithm identifier with optional parameters and converts it to and from an ASN.1
 * sequence of one or two elements. getInstance returns an existing instance as is, parses any
 * other non-null argument through ASN1Sequence, and returns null for null. toAsn1Object writes the
 * identifier first and adds the parameters only when they are set.
 */
package unnamed;

public class AlgorithmPair extends ASN1Object {
  public AlgorithmId algorithm;
  public Asn1Encodable parameters;

  public AlgorithmPair(AlgorithmId algorithm) {
    this.algorithm = algorithm;
  }

  public AlgorithmPair(AlgorithmId algorithm, Asn1Encodable parameters) {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }

  public AlgorithmPair(ASN1Sequence seq) {
    if (seq.size() < 1 || seq.size() > 2) {
      throw new IllegalArgumentException("Bad sequence size: " + seq.size());
    }

    algorithm = AlgorithmId.getInstance(seq.getObjectAt(0));

    if (seq.size() == 2) {
      parameters = seq.getObjectAt(1);
    }
  }

  public static AlgorithmPair getInstance(Object param) {
    if (param instanceof AlgorithmPair) {
      return (AlgorithmPair) param;
    }
    if (param != null) {
      return new AlgorithmPair(ASN1Sequence.getInstance(param));
    }
    return null;
  }

  @Override
  public Asn1Object toAsn1Object() {
    Asn1EncodableVector v = new Asn1EncodableVector(2);
    v.add(algorithm);
    // Leaving out null parameters gives a one-element sequence, which the sequence constructor
    // reads back with parameters still null.
    if (parameters != null) {
      v.add(parameters);
    }
    return new DerSequence2(v);
  }

  public AlgorithmId getAlgorithm() {
    return algorithm;
  }

  public Asn1Encodable getParameters() {
    return parameters;
  }
}

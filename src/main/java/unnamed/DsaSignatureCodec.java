package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Standard ASN1 DSA signature decoder.
 */
public class DsaSignatureCodec implements SignatureEncoding
{
	public final static DsaSignatureCodec INSTANCE = new DsaSignatureCodec();

	@Override
	public BigInteger[] decodeSignature(BigInteger n, byte[] signature) throws IOException
	{
		// Input must be a DER sequence of exactly two integers, r and s.
		ASN1Sequence seq = (ASN1Sequence)Asn1Object.fromBytes(signature);
		if (seq.size() == 2) {
			BigInteger r = readComponent(n, seq, 0);
			BigInteger s = readComponent(n, seq, 1);
			// Re-encoding and comparing whole byte arrays rejects any other encoding of the same
			// values, including extra trailing bytes.
			byte[] reEncoded = encodeSignature(n, r, s);
			// validate the encoding of the signature on read
			if (ByteArrays.areEqual(reEncoded, signature)) {
				return new BigInteger[]{r, s};
			}
		}
		throw new IllegalArgumentException("Malformed signature");
	}

	@Override
	public byte[] encodeSignature(BigInteger n, BigInteger r, BigInteger s) throws IOException {
		Asn1EncodableVector vec = new Asn1EncodableVector();
		writeComponent(n, vec, r);
		writeComponent(n, vec, s);
		return new DerSequence2(vec).getEncoded("DER");
	}

	/**
	 * Accepts 0 <= i < n; a null n checks only the sign.
	 */
	public BigInteger checkInRange(BigInteger n, BigInteger i) {
		if (i.signum() < 0 || (n != null && i.compareTo(n) >= 0)) {
			throw new IllegalArgumentException("Value out of range");
		}
		return i;
	}

	public BigInteger readComponent(BigInteger n, ASN1Sequence s, int ix) {
		return checkInRange(n, ((ASN1Integer)s.getObjectAt(ix)).getValue());
	}

	public void writeComponent(BigInteger n, Asn1EncodableVector vec, BigInteger ix) {
		vec.add(new ASN1Integer(checkInRange(n, ix)));
	}
}

package unnamed;

/**
 * Looks up named curves and their identifiers across several curve tables.
 */
public class CurveRegistry
{
	/**
	 * Tables are tried in a fixed order and the first non-null match wins, so a name present in
	 * two tables resolves to the earlier one. Returns null when no table knows the name.
	 */
	public static NamedCurveParams findCurveByName(String name)
	{
		NamedCurveParams curve = FirstCurveTable.getByName(name);
		if (curve == null) {
			curve = SecondCurveTable.getByName(name);
		}
		if (curve == null) {
			curve = ThirdCurveTable.getByName(name);
		}
		if (curve == null) {
			curve = FourthCurveTable.getByName(name);
		}
		if (curve == null) {
			curve = OverseasChatService.getByName(name);
		}
		if (curve == null) {
			curve = SixthCurveTable.getByName(name);
		}
		if (curve == null) {
			curve = SeventhCurveTable.getByName(name);
		}
		return curve;
	}
	
	public static NamedCurveParams findCurveByOid(AlgorithmId identifier)
	{
		NamedCurveParams curve = FirstCurveTable.getByOid(identifier);
		if (curve == null) {
			curve = SecondCurveTable.getByOid(identifier);
		}
		if (curve == null) {
			curve = ThirdCurveTable.getByOid(identifier);
		}
		if (curve == null) {
			curve = FourthCurveTable.getByOid(identifier);
		}
		if (curve == null) {
			curve = OverseasChatService.getByOid(identifier);
		}
		if (curve == null) {
			curve = SixthCurveTable.getByOid(identifier);
		}
		if (curve == null) {
			curve = SeventhCurveTable.getByOid(identifier);
		}
		return curve;
	}
	
	/**
	 * 获取曲线名
	 */
	public static String getCurveName(AlgorithmId algorithmId) {
		String curveName = FirstCurveTable.getName(algorithmId);
		if (curveName == null) {
			curveName = SecondCurveTable.getName(algorithmId);
		}
		if (curveName == null) {
			curveName = ThirdCurveTable.getName(algorithmId);
		}
		if (curveName == null) {
			curveName = FourthCurveTable.getName(algorithmId);
		}
		if (curveName == null) {
			curveName = OverseasChatService.getName(algorithmId);
		}
		if (curveName == null) {
			curveName = SixthCurveTable.getName(algorithmId);
		}
		if(curveName ==null) {
			curveName  = SeventhCurveTable.getName(algorithmId);
		}
		// ExtraCurveNames is consulted only by this method, as the last fallback.
		if (curveName == null) {
			curveName = ExtraCurveNames.getName(algorithmId);
		}
		return curveName;
	}
	
	public static AlgorithmId findOidByName(String curveName)
	{
		AlgorithmId oid = FirstCurveTable.getOid(curveName);
		if (oid == null) {
			oid = SecondCurveTable.getOid(curveName);
		}
		if (oid == null) {
			oid = ThirdCurveTable.getOid(curveName);
		}
		if (oid == null) {
			oid = FourthCurveTable.getOid(curveName);
		}
		if (oid == null) {
			oid = OverseasChatService.getOid(curveName);
		}
		if (oid == null) {
			oid = SixthCurveTable.getOid(curveName);
		}
		if (oid == null) {
			oid = SeventhCurveTable.getOid(curveName);
		}
		// curve25519 resolves here only after every table has missed it.
		if (oid == null &&
				curveName.equals("curve25519")) {
			oid = CurveOids.curve25519;
		}
		return oid;
	}
	
}

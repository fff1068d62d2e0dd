/*
 * Looks up the strings stored for a character in the shared CharTable and decodes each one with
 * StringDecoder for an optional locale; resolve simply forwards to lookupLocalized.
 */
package unnamed;

public class CharLookup {

    public static String[] resolve( char ch, Locale2 localeForPathMatching )
            throws ValidationException
    {
        return lookupLocalized( ch, localeForPathMatching);
    }

    public static String[] lookup( char ch )
    {
        return CharTable.getInstance().get( ch );
    }

    public static String[] lookupLocalized( char ch, Locale2 specificLocaleOrNull )
            throws ValidationException
    {
        String[] result = lookup( ch );
        // A character with no entry yields null, which is returned unchanged.
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                // Each decoded string is written back into the same array that lookup returned.
                result[i] = StringDecoder.decode(result[i], specificLocaleOrNull);
            }
        }
        return result;
    }
}

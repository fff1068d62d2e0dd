/*
 * Maps an ordinal to its enum constant, giving null for any out-of-range ordinal.
 */
package unnamed;

public class EnumUtil {

    public static <E extends Enum<E>> E enumByOrdinal(Class<E> enumClass, int orginal) {
        E[] enums = enumClass.getEnumConstants();
        return orginal >= 0 && orginal < enums.length ? enums[orginal] : null;
    }
}

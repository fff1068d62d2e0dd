/*
 * Orders contacts for a sorted contact list: the "#" initial group comes after all the others, and
 * otherwise names are ordered by their stored pinyin strings. toPinyin builds such a string with
 * pinyin4j, using the lower-case, toneless format that the constructor sets.
 */
package unnamed;

import com.ixrinex.running.bean.ContactsBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * Orders contacts by the pinyin of their names, with the "#" group (names not starting with a
 * letter) last.
 */
public class PinyinComparator implements Comparator<ContactsBean> {
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinyinComparator() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** Lower-case pinyin of the Chinese characters, other characters lower-cased as they are. */
    public String toPinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyin = null;
            try {
                // A non-Chinese character gives null, and a format error also leaves null, so both
                // fall back to the lower-cased character.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // A character with several readings takes only its first. A Latin name such as "Anna"
            // yields "anna".
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }

    @Override
    public int compare(ContactsBean a, ContactsBean b) {
        boolean aOther = "#".equals(a.getNameInitial());
        boolean bOther = "#".equals(b.getNameInitial());
        // When exactly one contact has "#", it sorts after the other; for example, "#" against "A"
        // returns 1.
        if (aOther != bOther) return aOther ? 1 : -1;
        // The comparison goes by UTF-16 code unit, so with lower-case pinyin, digits sort before
        // letters. A null pinyin on the left-hand contact throws NullPointerException.
        return a.getNamePinYin().compareTo(b.getNamePinYin());
    }
}

/*
 * Encodes a 7- or 8-digit string as a 67-element EAN-8 module array. Seven digits get a computed
 * check digit appended, and eight digits must pass the checksum. Any other length, or a checksum
 * format error, becomes an IllegalArgumentException. It then writes a guard, the first four
 * digits, the middle pattern, the last four digits and a closing guard, each through
 * PatternWriter.appendPattern, whose return value advances pos.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public final class Ean8Writer extends OneDimensionalWriter {

  @Override
  public boolean[] encode(String contents) {
    int length = contents.length();
    switch (length) {
      case 7:
        // No check digit present, calculate it and add it
        int check;
        try {
          check = EanTables.computeChecksumDigit(contents);
        } catch (FormatException fe) {
          throw new IllegalArgumentException(fe);
        }
        contents += check;
        break;
      case 8:
        try {
          if (!EanTables.verifyChecksum(contents)) {
            throw new IllegalArgumentException("Contents do not pass checksum");
          }
        } catch (FormatException ignored) {
          throw new IllegalArgumentException("Illegal contents");
        }
        break;
      default:
        throw new IllegalArgumentException(
          "Requested contents should be 7 or 8 digits long, but got " + length);
    }

    PatternWriter.checkNumeric(contents);

    boolean[] result = new boolean[67];
    int pos = 0;

    pos += PatternWriter.appendPattern(result, pos, EanTables.GUARD_PATTERN, true);

    // The left four digits are appended with start colour false and the right four with true, so
    // one digit table gives each half of the middle its own colouring.
    for (int i = 0; i <= 3; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += PatternWriter.appendPattern(result, pos, EanTables.DIGIT_PATTERNS[digit], false);
    }

    pos += PatternWriter.appendPattern(result, pos, EanTables.MIDDLE_PATTERN, false);

    for (int i = 4; i <= 7; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += PatternWriter.appendPattern(result, pos, EanTables.DIGIT_PATTERNS[digit], true);
    }

    PatternWriter.appendPattern(result, pos, EanTables.GUARD_PATTERN, true);

    return result;
  }

  @Override
  public Collection<BarcodeFormat> getSupportedFormats() {
    return Collections.singleton(BarcodeFormat.EAN_8);
  }

}

/*
 * Packs a list of segments into a bitmap of 12-bit fields, most significant bit first. The first
 * segment supplies only its second element. Each later segment supplies its first element, then
 * its second element when that is not null.
 */
package unnamed;

import java.util.List;

public final class BitPacker {

  public static BinaryBitmap pack(List<DataSegment> values) {
    // Two fields per segment, minus one because the first segment's first element is skipped,
    // minus one more when the last segment has no second element. For example, 3 segments whose
    // last second element is null give 5 - 1 = 4 fields, which is 48 bits.
    int eleSize = (values.size() << 1) - 1;
    if (values.get(values.size() - 1).getSecond() == null) {
      eleSize--;
    }

    BinaryBitmap result = new BinaryBitmap(12 * eleSize);
    int offset = 0;

    DataElement firstValue = values.get(0).getSecond();

    int firstBits = firstValue.getBits();
    for (int i = 11; i >= 0; --i) {
      if ((firstBits & (1 << i)) != 0) {
        result.set(offset);
      }
      offset++;
    }

    for (int i = 1; i < values.size(); ++i) {
      DataSegment data = values.get(i);
      DataElement dataFirst = data.getFirst();

      int firstBit = dataFirst.getBits();
      for (int j = 11; j >= 0; --j) {
        if ((firstBit & (1 << j)) != 0) {
          result.set(offset);
        }
        offset++;
      }

      if (data.getSecond() != null) {
        DataElement dataSecond = data.getSecond();

        int secondBits = dataSecond.getBits();
        for (int j = 11; j >= 0; --j) {
          if ((secondBits & (1 << j)) != 0) {
            result.set(offset);
          }
          offset++;
        }
      }
    }

    return result;
  }
}

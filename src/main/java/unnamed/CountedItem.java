/*
 * An index range paired with a fixed payload reference and a count that starts at zero and rises
 * by one per increment call, without synchronization.
 */
package unnamed;

public final class CountedItem extends IndexRange {

  public final ItemPayload payload;
  public int count;

  public CountedItem(int startIndex, int endIndex, ItemPayload payload) {
    super(startIndex, endIndex);
    this.payload = payload;
  }

  public int getCount() {
    return count;
  }

  public ItemPayload getPayload() {
    return payload;
  }

  public void increment() {
    ++count;
  }
}

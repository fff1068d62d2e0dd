/*
 * Fixed symbol layout with ten layers: blocks 0 to 8 hold 156 codewords each, and later blocks
 * hold 155.
 */
package unnamed;

public final class HugeSymbolInfo extends SymbolInfoBase {

  public HugeSymbolInfo() {
    super(false, 1558, 620, 22, 22, 36, -1, 62);
  }

  @Override
  public int getCodewordCount(int blockIndex) {
    if (blockIndex <= 8) {
      return 156;
    }
    return 155;
  }

  @Override
  public int getLayerCount() {
    return 10;
  }
}

/*
 * Mutable state pairing a running count with a character mode, starting at count zero in NUMERIC
 * mode. The three setters switch mode and addCount or setCount change the count; nothing here
 * checks the count's range or the mode's consistency with it.
 */
package unnamed;

public final class SegmentState {
    public int count = 0;
    public CharacterMode mode = CharacterMode.NUMERIC;

    public int getCount() {
        return count;
    }

    public void addCount(int countToAdd) {
        this.count += countToAdd;
    }

    public boolean isAlpha() {
        return mode == CharacterMode.ALPHA;
    }

    public boolean isIsoIec646() {
        return mode == CharacterMode.ISO_IEC_646;
    }

    public void setAlpha() {
        this.mode = CharacterMode.ALPHA;
    }

    public void setIsoIec646() {
        this.mode = CharacterMode.ISO_IEC_646;
    }

    public void setNumeric() {
        this.mode = CharacterMode.NUMERIC;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public enum CharacterMode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646
    }
}

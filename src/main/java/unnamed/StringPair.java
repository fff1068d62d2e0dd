/*
 * Pairs two nullable strings with value equality: equals matches both positions null-safely, and
 * hashCode is hashOf(first) + 31 * hashOf(second) with null hashing to 1, e.g. ("a", null) gives
 * 97 + 31 = 128. The fields are public and mutable, so changing them while the pair sits in a hash
 * set breaks lookups.
 */
package unnamed;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String parent, String child) {
        this.first = parent;
        this.second = child;
    }

    public final int hashOf(String string) {
        return string == null ? 1 : string.hashCode();
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public final boolean equalStrings(String s1, String s2) {
        return s1 == s2 || (s1 != null && s2 != null && s1.equals(s2));
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof StringPair)) {
            return false;
        }
        StringPair pair = (StringPair) object;
        return pair == this || (equalStrings(first, pair.first) && equalStrings(second, pair.second));
    }

    @Override
    public int hashCode() {
        return hashOf(first) + 31 * hashOf(second);
    }

}

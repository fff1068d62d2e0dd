/*
 * Mutable pair of two same-typed values with null-safe equality and an XOR hash.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
    public T first;
    public T second;

    public static boolean equalsNullSafe(Object obj, Object obj2) {
        // True when both are the same reference, including both null; otherwise the result comes
        // from obj.equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public void set(T t, T t2) {
        this.first = t;
        this.second = t2;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair<?> pair = (MutablePair<?>) o;
        return equalsNullSafe(pair.first, this.first) && equalsNullSafe(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        T t = this.first;
        int i = 0;
        int hashCode = t == null ? 0 : t.hashCode();
        T t2 = this.second;
        if (t2 != null) {
            i = t2.hashCode();
        }
        // XOR of the two hashes with null counting as 0; a pair with its halves swapped hashes the
        // same, and set changes a stored pair's hash.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}

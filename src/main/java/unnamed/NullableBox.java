/*
 * Wraps a value that may be null. of maps null to the shared EMPTY instance, and equality and
 * hashing go by the wrapped value alone, so new NullableBox<>(null) equals EMPTY.
 */
package unnamed;

import java.util.Objects;

public class NullableBox<T> {
    public static final NullableBox<?> EMPTY = new NullableBox<>(null);

    public final T value;

    public NullableBox(T value) {
        this.value = value;
    }

    public static <T> NullableBox<T> empty() {
        // The unchecked cast holds for any T because EMPTY's value is null.
        @SuppressWarnings("unchecked")
        NullableBox<T> box = (NullableBox<T>) EMPTY;
        return box;
    }

    public static <T> NullableBox<T> of(T value) {
        return value == null ? empty() : new NullableBox<>(value);
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NullableBox<?>)) {
            return false;
        }
        NullableBox<?> that = (NullableBox<?>) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return TextUtil.describe(value);
    }
}

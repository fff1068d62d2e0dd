/*
 * Mutable int holder that is also a Number and Comparable. Its arithmetic methods change the value
 * in place and return the same object, so calls can be chained. Because equals and hashCode follow
 * the current value, changing an instance while it sits in a hash set or map key breaks lookups.
 */
package unnamed;

public class MutableCounter extends Number implements Comparable<MutableCounter> {
    private static final long serialVersionUID = 1L;
    private int value;

    public MutableCounter() {
    }

    public MutableCounter(int value) {
        this.value = value;
    }

    /**
     * Truncates through intValue, so a Double of 3.9 becomes 3.
     */
    public MutableCounter(Number value) {
        this(value.intValue());
    }

    /**
     * Throws NumberFormatException for text that is not a plain int, such as "1.5".
     */
    public MutableCounter(String value) throws NumberFormatException {
        this.value = Integer.parseInt(value);
    }

    public MutableCounter add(int operand) {
        // Int addition wraps silently: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE, and the
        // same holds for subtract, increment and decrement.
        this.value = this.value + operand;
        return this;
    }

    public MutableCounter add(Number operand) {
        this.value = this.value + operand.intValue();
        return this;
    }

    public int compareTo(MutableCounter other) {
        return Integer.compare(this.value, other.value);
    }

    public MutableCounter decrement() {
        --this.value;
        return this;
    }

    public double doubleValue() {
        return (double) this.value;
    }

    /**
     * Only another MutableCounter can be equal; an Integer with the same value is not.
     */
    public boolean equals(Object obj) {
        return obj instanceof MutableCounter && this.value == ((MutableCounter) obj).intValue();
    }

    public float floatValue() {
        return (float) this.value;
    }

    /**
     * Returns the value boxed as an Integer snapshot, so later changes to this counter do not
     * affect it.
     */
    public Object get() {
        return this.getInteger();
    }

    public Integer getInteger() {
        return this.value;
    }

    public int hashCode() {
        return this.value;
    }

    public MutableCounter increment() {
        ++this.value;
        return this;
    }

    public int intValue() {
        return this.value;
    }

    public long longValue() {
        return (long) this.value;
    }

    public void set(int value) {
        this.value = value;
    }

    /**
     * Casts to Number, so a non-Number argument throws ClassCastException.
     */
    public void set(Object value) {
        set((Number) value);
    }

    public void set(Number value) {
        this.value = value.intValue();
    }

    public MutableCounter subtract(int operand) {
        this.value = this.value - operand;
        return this;
    }

    public MutableCounter subtract(Number operand) {
        this.value = this.value - operand.intValue();
        return this;
    }

    public String toString() {
        return String.valueOf(this.value);
    }
}

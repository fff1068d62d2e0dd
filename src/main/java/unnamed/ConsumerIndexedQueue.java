/*
 * Adds a volatile consumer index to the circular-array queue base; it is read through
 * getConsumerIndex and changed through casConsumerIndex using a static field offset.
 */
package unnamed;

public abstract class ConsumerIndexedQueue<E> extends CircularArrayBase<E> {
    public ConsumerIndexedQueue(int sizeLimit) {
        super(sizeLimit);
    }

    /**
     * The string argument must match the field name declared below.
     */
    public final static long consumerIndexOffset = t84.a(ConsumerIndexedQueue.class, "consumerIndex");

    private volatile long consumerIndex;

    public final boolean casConsumerIndex(long expect, long newValue) {
        return t84.a.compareAndSwapLong(this, consumerIndexOffset, expect, newValue);
    }

    public final long getConsumerIndex() {
        return consumerIndex;
    }
}

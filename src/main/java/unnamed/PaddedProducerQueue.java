/*
 * Adds a volatile producer index to the array queue base. It is read directly and changed only by
 * an atomic compare-and-swap through Unsafe.
 */
package unnamed;

public abstract class PaddedProducerQueue<E> extends ArrayQueueBase<E> {

    public PaddedProducerQueue(int bufferCapacity) {
        super(bufferCapacity);
    }

    // Producer field
    private volatile long producerIndex;
    public static final long PRODUCER_INDEX;

    static {
        // The offset is looked up once when the class loads, and the CAS below depends on it
        // naming producerIndex exactly.
        PRODUCER_INDEX = UnsafeAccess.fieldOffset(PaddedProducerQueue.class, "producerIndex");
    }


    public final long getProducerIndex() {
        return producerIndex;
    }

    /**
     * Returns true only if the index still equalled expect and was atomically replaced by
     * newValue.
     */
    public final boolean casProducerIndex(long expect, long newValue) {
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, PRODUCER_INDEX, expect, newValue);
    }

}

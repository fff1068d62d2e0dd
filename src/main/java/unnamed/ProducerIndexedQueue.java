/*
 * Adds a producer index and its static field offset to the producer queue base; the field is
 * public and not volatile.
 */
package unnamed;

public abstract class ProducerIndexedQueue<E> extends ProducerQueueBase<E> {
    public ProducerIndexedQueue(int sizeLimit) {
        super(sizeLimit);
    }

    public final static long producerIndexOffset = t84.a(ProducerIndexedQueue.class, "producerIndex");

    public long producerIndex;

}

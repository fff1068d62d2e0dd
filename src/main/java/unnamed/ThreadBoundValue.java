/*
 * Holds a value that counts as present only on the thread that constructed it; getValue on any
 * other thread throws IllegalStateException, so callers should check hasValue first.
 */
package unnamed;

public class ThreadBoundValue<T> {
    public final T value;
    public final Thread ownerThread;

    public ThreadBoundValue(T value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public T getValue() {
        if (!hasValue()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean hasValue() {
        return ownerThread == Thread.currentThread();
    }
}

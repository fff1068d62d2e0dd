/*
 * Callback that receives each item together with its integer index.
 */
package unnamed;

public interface IndexedConsumer<T> {
    void accept(T item, int index);
}

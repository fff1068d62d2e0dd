/*
 * Accumulates objects into one ArrayList: add appends a value as is, and spread flattens an array,
 * collection, iterable or iterator into it. toArray then copies the result out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SpreadList {
    public final ArrayList<Object> objects;

    public SpreadList(int initialCapacity) {
        this.objects = new ArrayList<>(initialCapacity);
    }

    public void add(Object obj) {
        objects.add(obj);
    }

    public void spread(Object obj) {
        if (obj == null) return;
        // Order matters: Collection is tested before Iterable so collections use addAll. Primitive
        // arrays such as int[] are not Object[], so they reach the exception, as do strings and
        // other plain values.
        if (obj instanceof Object[]) {
            Object[] segment = (Object[]) obj;
            if (segment.length > 0) {
                objects.ensureCapacity(objects.size() + segment.length);
                Collections.addAll(objects, segment);
            }
        } else if (obj instanceof Collection) {
            objects.addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            for (Object o : (Iterable<?>) obj) {
                objects.add(o);
            }
        } else if (obj instanceof Iterator) {
            // The iterator is consumed and left exhausted.
            for (Iterator<?> it = (Iterator<?>) obj; it.hasNext(); ) {
                objects.add(it.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
    }

    public int size() {
        return objects.size();
    }

    /**
     * Follows ArrayList.toArray: a large enough buffer is filled, otherwise a new array of its
     * runtime type is returned.
     */
    public Object[] toArray(Object[] buffer) {
        return objects.toArray(buffer);
    }
}

/*
 * Adapts a SortKeyProvider to the raw Comparator interface by passing every comparison to
 * SortUtils.compareWithKey with that provider.
 */
package unnamed;

import java.util.Comparator;

public class ComparatorWrapper implements Comparator {

    public final SortKeyProvider keyProvider;

    public ComparatorWrapper(SortKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return SortUtils.compareWithKey(keyProvider, lhs, rhs);
    }
}

/*
 * Decides whether two DataType2 items are the same item or have equal content. It also provides a
 * DEFAULT_MATCHER from MatcherFactory and nests a predicate over two Values.
 */
package unnamed;

public interface ItemMatcher {

    boolean isSameItem(DataType2 left, DataType2 right);


    boolean isSameContent(DataType2 left, DataType2 right);


    ItemMatcher DEFAULT_MATCHER = MatcherFactory.INSTANCE.createMatcher();


    interface PairPredicate {

        boolean test(Value left, Value right);

    }

}

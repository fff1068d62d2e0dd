/*
 * A BooleanState seeded with an initial value passed to its superclass.
 */
package unnamed;

public class BooleanConfig extends BooleanState {
    public BooleanConfig(boolean b, ConfigCallback callback) {
        super(b);
    }


}

/*
 * Contract for turning one Value into another through a single call.
 */
package unnamed;

public interface Transformer {
    Value transform(Value value);
}

/*
 * Maps one Expression2 to another as a single transformation step.
 */
package unnamed;

public interface Transformer2 {

    Expression2 transform( Expression2 expression);

}

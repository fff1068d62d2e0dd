/*
 * Contract for typed expressions: constant, dynamic and assignable checks, rebinding to a
 * DataScope, and operand access.
 */
package unnamed;

public interface Expression extends TypedContent {

    boolean isDynamic();

    Expression withParam(DataScope dataScope);

    @Override
    DataType2 getType();

    boolean isConst();

    Operand<?> getOperand();

    boolean isAssignable();

}

/*
 * Equality operator for expressions: both operands are evaluated against the same context map and
 * their results compared.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class EqualsOperator extends BinaryOperation {
  public EqualsOperator() {
    super(OperatorType.EQ);
  }

  @Override
  public Object evaluate(Map<String,JSONObject> contexts) {
    Object leftValue = left.evaluate(contexts);
    Object rightValue = right.evaluate(contexts);

    // Two nulls count as equal and exactly one null as unequal, which also keeps the equals call
    // below from a null receiver.
    if (leftValue == null && rightValue == null) {
      return true;
    } else if (leftValue == null && rightValue != null) {
      return false;
    } else if (leftValue != null && rightValue == null) {
      return false;
    }

    // Numeric pairs go to NumberUtils.isEqual, since equals returns false across boxed types such
    // as Integer and Long.
    if (leftValue instanceof Number && rightValue instanceof Number) {
      return NumberUtils.isEqual((Number) leftValue, (Number) rightValue);
    }

    return leftValue.equals(rightValue);
  }
}

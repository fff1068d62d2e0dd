/*
 * Evaluates left minus right against the context map. It returns null if either side is null, and
 * the right side is evaluated only after the left side is non-null. Non-Number results fail the
 * cast.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class SubtractNode extends BinaryOperation {

    public SubtractNode() {
        super(OperatorType.MINUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        final Object object1 = left.evaluate(context);
        if (object1 == null) {
            return null;
        }
        final Object object2 = right.evaluate(context);
        if (object2 == null) {
            return null;
        }
        return NumberMath.subtract((Number) object1, (Number) object2);
    }
}

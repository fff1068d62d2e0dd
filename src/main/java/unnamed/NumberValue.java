/*
 * Wraps a number parsed from text as a constant that evaluates to itself and ignores the result
 * map.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数字类型的value
 */
public class NumberValue implements Evaluable {
    public Number value;

    public NumberValue(String value) {
        if (value.indexOf('.') < 0) {//整型数字
            try {
                this.value = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                // Integers beyond int range fall back to Long, e.g. "3000000000"; text beyond long
                // range still throws.
                this.value = Long.valueOf(value);
            }

        } else {//浮点数字
            this.value = Float.valueOf(value);
            // Text such as "1.0e39" exceeds float range and parses to infinity, so it is parsed
            // again as a Double.
            if (Float.isInfinite(this.value.floatValue())) {
                this.value = Double.valueOf(value);
            }
        }
    }

    @Override
    public String getString() {
        return value.toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> result) {
        return value;
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public ValueType getValueType() {
        return ValueKind.NUMBER;
    }
}

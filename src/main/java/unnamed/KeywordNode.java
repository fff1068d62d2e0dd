/*
 * Constant leaf of an evaluable expression for the literals true, false and null, matched ignoring
 * case. Evaluation ignores the JSON object map and always returns the value parsed in the
 * constructor.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Keyword leaf for true, false and null.
 */
public class KeywordNode implements Evaluable {
    public final Object value;

    public KeywordNode(String keywordValue) {
        if (keywordValue.equalsIgnoreCase("true")) {
            value = Boolean.TRUE;
        } else if (keywordValue.equalsIgnoreCase("false")) {
            value = Boolean.FALSE;
        } else if (keywordValue.equalsIgnoreCase("null")) {
            value = null;
        } else {
            // Any other text is rejected; a null argument throws NullPointerException on the first
            // comparison.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public ValueType getType() {
        return ValueKind.CONSTANT;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> jsonObjectMap) {
        return value;
    }

    @Override
    public String getStringValue() {
        // null prints as NULL in capitals, while true and false print in lower case whatever case
        // was parsed.
        String result = "NULL";
        if (value != null) {
            result = value.toString();
        }
        return result;
    }

    @Override
    public String toString() {
        return "KeywordNode [keywordValue=" + value + "]";
    }
}

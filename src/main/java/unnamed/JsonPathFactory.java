/*
 * Builds extractors that read a value from a JSONObject by a path expression. create parses the
 * key once into a PathExpression, and extract evaluates it on each call and turns the result into
 * a String.
 */
package unnamed;

import org.json.JSONObject;

/**
 * JSON Path 工厂
 */
public class JsonPathFactory implements ValueExtractorFactory {

    @Override
    public Extractor create(String key) {
        return JsonPathExtractor.create(key);
    }

    public static class JsonPathExtractor implements Extractor {

        public String expression;
        public PathExpression path;

        public JsonPathExtractor(String expression) {
            this.expression = expression;
            this.path = PathExpression.parse(expression);
        }

        public static JsonPathExtractor create(String key) {
            return new JsonPathExtractor(key);
        }

        @Override
        public Object extract(JSONObject json) {
            // Without a parsable path the raw expression is the value
            if (path == null) {
                return expression;
            }
            // Strings pass through as they are. A FunctionCall2 result is first invoked through
            // FunctionFactory. Anything else, null included, goes through String.valueOf, so a
            // null becomes the text "null".
            Object value = path.evaluate(json);
            if (value instanceof String) {
                return value;
            } else if (value instanceof FunctionCall2) {
                value = FunctionFactory.invoke((FunctionCall2) value);
                return String.valueOf(value);
            } else {
                return String.valueOf(value);
            }
        }
    }
}

/*
 * Maps a function name to a new ExpressionFunction and applies it to a FunctionCall2's arguments.
 * A null call, or an empty, null or unknown name, yields null rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

public class FunctionFactory {
    public static Object invoke(FunctionCall2 functionCall) {
        if (functionCall == null) {
            return null;
        }
        final ExpressionFunction exprFunc = createFunction(functionCall.getName());
        if (exprFunc == null) {
            return null;
        }
        // The first argument to apply is always null here. Each call builds a fresh function
        // instance, so nothing is shared between invocations.
        return exprFunc.apply(null,functionCall.getArgs());
    }
    public static ExpressionFunction createFunction(final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Names match case-sensitively, so "Exist" falls to default and returns null.
        switch (name) {
            case "exist":
                return new ExistFunction();
            case "find":
                return new FindFunction();
            case "translate":
                return new TranslateFunction();
            case "isDigit":
                return new IsDigitFunction();
            default:
                return null;
        }
    }
}

/*
 * A call node in an expression tree: it holds a function name and argument nodes, and renders them
 * as text. Evaluating it evaluates each argument against the same parameter map and records the
 * name and results in a fresh FunctionCall2. It then looks up the function by name and invokes it.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class FunctionCall implements Evaluable {

    public String name;
    public Evaluable[] args;

    public FunctionCall2 state;

    public FunctionCall(String name) {
        this.name = name;
    }

    @Override
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append("(");
        // Each argument's text is followed by a comma, so f with arguments a and b renders as
        // f(a,b,), and no arguments give f().
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i].describe());
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        state = new FunctionCall2();
        state.setName(name);

        // A null argument slot stays null in the evaluated array, so evaluated values keep the
        // positions of their argument nodes.
        Object[] args = new Object[this.args.length];
        for (int i = 0; i < this.args.length; i++) {
            Evaluable arg = this.args[i];
            if (arg != null) {
                Object a = arg.evaluate(params);
                args[i] = a;
            }
        }

        state.setArgs(args);
        // The function is looked up by name on every evaluation and receives the map entry under
        // "default_key" ahead of the evaluated arguments.
        return FunctionFactory.createFunction(name).invoke(params.get("default_key"), args);
    }

    public void setArgs(Evaluable[] args) {
        this.args = args;
    }

    @Override
    public ValueType getType() {
        return ExpressionType.METHOD;
    }
}

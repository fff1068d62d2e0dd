/*
 * Renders stack frames as an indented tree with one frame per line: a lone frame gets "─", earlier
 * frames get "├" followed by the line separator, and the last frame gets "└" with no trailing
 * separator. A null or empty array yields null, not an empty string.
 */
package unnamed;

public class StackTraceFormatter implements StackTraceFormat {
    @Override
    public String format(StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder(256);
        if (elements == null || elements.length == 0) {
            return null;
        }
        if (elements.length == 1) {
            return "\t─ " + elements[0].toString();
        }
        int length = elements.length;
        for (int i = 0; i < length; i++) {
            if (i != length - 1) {
                sb.append("\t├ ");
                sb.append(elements[i].toString());
                sb.append(LogConstants.LINE_SEPARATOR);
            } else {
                sb.append("\t└ ");
                sb.append(elements[i].toString());
            }
        }
        return sb.toString();
    }
}

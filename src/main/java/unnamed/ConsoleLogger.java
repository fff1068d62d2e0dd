/*
 * Log sink that formats each entry with the RecordTextFormatter obtained from ComponentFactory in
 * the constructor, then prints the text to standard output.
 */
package unnamed;

public class ConsoleLogger implements LogSink {
    public RecordTextFormatter logger;

    public ConsoleLogger() {
        this.logger = ComponentFactory.createDatabase();
    }

    @Override
    public void log(int priority, String tag, String message) {
        StringBuilder b = this.logger.format(priority, tag, message);
        String text = b.toString();
        System.out.println(text);
    }
}

package unnamed;

/**
 * Reports how far the command queue after a bind has got: done of total commands.
 */
public class ProgressReporter {
    private static final ProgressReporter INSTANCE = new ProgressReporter();

    public static ProgressReporter getInstance() {
        return INSTANCE;
    }

    public void report(int done, int total) {
        Logger.debug("ProgressReporter", "sync progress " + done + "/" + total);
    }
}

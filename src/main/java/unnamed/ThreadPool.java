package unnamed;

/**
 * Declares no members, so it behaves exactly like BackgroundExecutor.
 */
public class ThreadPool extends BackgroundExecutor {
}

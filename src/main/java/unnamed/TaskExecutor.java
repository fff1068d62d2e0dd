/*
 * Declares no members, so it behaves exactly like BackgroundExecutor.
 */
package unnamed;

public class TaskExecutor extends BackgroundExecutor {
}

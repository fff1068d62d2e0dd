/*
 * Abstract callbacks that receive a throwable with its thread: handle, notify.
 */
package unnamed;

public abstract class CrashHandler {
    public abstract int handleCrash(Throwable throwable, Thread thread);

    public abstract void notifyCrash(Throwable throwable, Thread thread);
}

package unnamed;

/**
 * Receives the crash time, thread and throwable. isIgnored lets an implementation mark throwables
 * to skip.
 */
public interface CrashHandler2 {

    /**
     * @param time 产生崩溃的时间
     * @param t    产生崩溃的线程
     * @param e    异常
     */
    void onCrash(long time, Thread t, Throwable e);

    /**
     * @param e    异常
     */
    boolean isIgnored(Throwable e);

}

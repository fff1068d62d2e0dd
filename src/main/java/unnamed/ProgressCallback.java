package unnamed;

/**
 * Progress callback interface.
 */

public interface ProgressCallback {
    /**
     * Handle interface: on start
     */
    void onStart();

    /**
     * Handles interface: progress
     *
     * @param progress progress value
     */
    void onProgress(int progress);

    /**
     * Handles interface: an end
     */
    void end();

    /**
     * Handle interface: stop
     */
    void onStop();

    /**
     * Handles interface: error
     */
    void onError();

    /**
     * Handle interface: completed
     */
    void onFinish();
}

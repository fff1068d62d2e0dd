/*
 * Progress callbacks: start, total count, scale, graded result with colour resource, finish.
 */
package unnamed;

public interface ProgressListener {
    void onStart();
    void onCount(int total);
    void onScale(float scale);
    void onResult(int grade, String content, int colorRes);
    void onFinish();
}

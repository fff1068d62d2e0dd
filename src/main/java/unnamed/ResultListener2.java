/*
 * Single-method callback that receives a ResultData when a result is available.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(ResultData data);
}

/*
 * Callback that receives a single result value of type xa3.
 */
package unnamed;

public interface ResultListener {

    void onResult(xa3 result);

}

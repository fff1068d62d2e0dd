/*
 * Callback contract with one method that receives a parsed JSONObject on success.
 */
package unnamed;

import org.json.JSONObject;

/**
 * JSONObject 回调
 */
public interface JsonCallback {

    void onSuccess(JSONObject object);
}

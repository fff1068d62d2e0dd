/*
 * Mutable holder pairing a JSON payload with an integer count.
 */
package unnamed;

import org.json.JSONObject;

public class PayloadHolder {
    public JSONObject payload;
    public int count;
}

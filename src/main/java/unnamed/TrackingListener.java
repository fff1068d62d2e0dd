/*
 * Tracking callback for category, action and label events, with a detailed form that adds a UI
 * flag, start, end and attribute.
 */
package unnamed;

public interface TrackingListener {

    void onAction(String category, String action, String label);

    void onDetailedAction(boolean uiEvent,
                          String category, String action, String label,
                          String start,
                          String end,
                          String attribute);
}

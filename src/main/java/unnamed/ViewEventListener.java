/*
 * Receives view events with their attribute, and actions whose completion is reported through
 * ActionCallback.
 */
package unnamed;

public interface ViewEventListener {

    void onEventDispatched(com.bytedance.adsdk.ugeno.ox.ox view, String event, ViewAttribute.Attribute attribute);

    void onActionDispatched(ViewHolder holder, ActionCallback callback, ActionToken token);

    interface ActionToken {
    }

    interface ActionCallback {

        void onComplete(ViewHolder holder);
    }
}

package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus under the name some callers use: greenrobot's default bus.
 */
public final class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}

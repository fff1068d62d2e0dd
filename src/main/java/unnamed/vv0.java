package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus under its short names: every call goes to greenrobot's default bus, so
 * posts made here reach the @Subscribe handlers that any other name registered.
 */
public final class vv0 {
    private static final vv0 instance = new vv0();

    public static vv0 c() {
        return instance;
    }

    public boolean j(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void l(Object event) {
        EventBus.getDefault().post(event);
    }

    public void p(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void r(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}

package unnamed;

/**
 * Calls from the notification-switch screen to its presenter.
 */
public interface NotifyPresenterInterface {

    void start();

    void refresh();

    void setNotifyEnabled(int index, boolean enabled);
}

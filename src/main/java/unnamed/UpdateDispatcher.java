package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the app that a firmware (type 0) or UI (type 1) package is there for the watch model: it
 * posts an {@link UpdateEvent}. The version is empty when the package is already downloaded.
 */
public class UpdateDispatcher {

    public static UpdateDispatcher instance;

    public static synchronized UpdateDispatcher getInstance() {
        if (instance == null) {
            instance = new UpdateDispatcher();
        }
        return instance;
    }

    public void dispatch(int type, String version, String model) {
        Logger.info("UpdateDispatcher", "update type " + type + " version " + version + " model " + model);
        EventBus.getDefault().post(new UpdateEvent(type, version, model));
    }

    public static class UpdateEvent {
        public final int type;
        public final String version;
        public final String model;

        public UpdateEvent(int type, String version, String model) {
            this.type = type;
            this.version = version;
            this.model = model;
        }
    }
}

/*
 * Keeps one shared listener list and passes each blood sugar, uric acid or blood fat record to
 * every registered listener. Listeners are called on the caller's thread, in registration order.
 * register skips null and any listener already present, so each listener gets a record once.
 */
package unnamed;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.UricAcid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the stored blood sugar, uric acid and blood fat records on to the registered listeners.
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    /**
     * Copy-on-write list: a listener may register or unregister while a notify loop runs, and the
     * running loop keeps walking the list as it was when the loop began.
     */
    public final List<UricAcidListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(UricAcidListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(UricAcidListener listener) {
        listeners.remove(listener);
    }

    public void notifyBloodSugar(BloodSugar bloodSugar) {
        for (UricAcidListener listener : listeners) {
            listener.onBloodSugar(bloodSugar);
        }
    }

    public void notifyUricAcid(UricAcid uricAcid) {
        for (UricAcidListener listener : listeners) {
            listener.onUricAcid(uricAcid);
        }
    }

    public void notifyBloodFat(BloodFat bloodFat) {
        for (UricAcidListener listener : listeners) {
            listener.onBloodFat(bloodFat);
        }
    }
}

/*
 * Keeps one shared list of DataListeners and hands each kind of health record to every registered
 * listener, in registration order, on whatever thread calls the notify method. Listeners add and
 * remove themselves through register and unregister; each notify method only loops over the list.
 */
package unnamed;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the stored health records on to the registered DataListeners.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    /**
     * Copy-on-write lets a listener register or unregister while a notify loop runs without a
     * ConcurrentModificationException; the running loop keeps iterating the list as it was when it
     * began.
     */
    public final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void register(DataListener listener) {
        // Null and already-registered listeners are ignored, so each listener receives each record
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DataListener listener) {
        // Removing a listener that was never registered leaves the list unchanged.
        listeners.remove(listener);
    }

    public void notifySport(Sport sport) {
        // An exception thrown by one listener leaves this loop, so listeners after it do not get
        // this record.
        for (DataListener listener : listeners) {
            listener.onSport(sport);
        }
    }

    public void notifySteps(Steps steps) {
        for (DataListener listener : listeners) {
            listener.onSteps(steps);
        }
    }

    public void notifyHeartRate(HeartRate heartRate) {
        for (DataListener listener : listeners) {
            listener.onHeartRate(heartRate);
        }
    }

    public void notifyPressure(Pressure pressure) {
        for (DataListener listener : listeners) {
            listener.onPressure(pressure);
        }
    }

    public void notifyTemperature(Temperature temperature) {
        for (DataListener listener : listeners) {
            listener.onTemperature(temperature);
        }
    }

    public void notifySleep(Sleep sleep) {
        for (DataListener listener : listeners) {
            listener.onSleep(sleep);
        }
    }

    public void notifyOxygen(Oxygen oxygen) {
        for (DataListener listener : listeners) {
            listener.onOxygen(oxygen);
        }
    }
}

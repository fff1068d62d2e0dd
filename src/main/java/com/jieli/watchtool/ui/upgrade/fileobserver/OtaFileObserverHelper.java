package com.jieli.watchtool.ui.upgrade.fileobserver;

/**
 * Holder for watching the upgrade folder, one for the process; destroy drops it and the next
 * getInstance makes a new one.
 */
public class OtaFileObserverHelper {
    private static volatile OtaFileObserverHelper instance;

    private OtaFileObserverHelper() {
    }

    public static OtaFileObserverHelper getInstance() {
        if (instance == null) {
            synchronized (OtaFileObserverHelper.class) {
                if (instance == null) instance = new OtaFileObserverHelper();
            }
        }
        return instance;
    }

    public void destroy() {
        synchronized (OtaFileObserverHelper.class) {
            if (instance == this) instance = null;
        }
    }
}

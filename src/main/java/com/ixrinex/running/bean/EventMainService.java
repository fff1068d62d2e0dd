/*
 * Wraps a single message string set at construction and readable through getMessage, with no
 * setter.
 */
package com.ixrinex.running.bean;

public class EventMainService {

    /**
     * Named string values a message can carry; compare with equals rather than ==, since a message
     * built at runtime is a different String object.
     */
    public static final String ACTION_LOCALE_CHANGED = "locale_changed";

    public static final String ACTION_TIME_CHANGE = "time_change";

    public static final String ACTION_LOCATION_PERMISSIONS = "action_location_permissions";

    public static final String ACTION_BLE_DISCONNECTED = "action_ble_disconnected";

    public static final String ACTION_DEVICE_BATTERY = "device_battery";

    public static final String ACTION_JL_UPDATE_ENTER = "action_jl_update_enter";
    public static final String ACTION_JL_UPDATE_QUIT = "action_jl_update_quit";

    private String message;

    public EventMainService(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Immutable event with an action string, an integer config value and an address, all final and set
 * once in the constructor.
 */
package com.ixrinex.running.bean;

public class EventJieLiBle {

    /**
     * Action values a caller can pass in and compare against getAction.
     */
    public static final String ACTION_BLE_CONNECT = "ble_connect";
    public static final String ACTION_BLE_DISCONNECT = "ble_disconnect";

    private final String action;
    private final int functionConfig1;
    private final String address;

    public EventJieLiBle(String action, int functionConfig1, String address) {
        this.action = action;
        this.functionConfig1 = functionConfig1;
        this.address = address;
    }

    public String getAction() {
        return action;
    }

    public String getAddress() {
        return address;
    }

    public int getFunctionConfig1() {
        return functionConfig1;
    }
}

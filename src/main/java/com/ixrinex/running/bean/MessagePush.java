/*
 * Pairs a byte type code with a message string; the field and its accessors are spelled meesage,
 * so callers must use getMeesage and setMeesage.
 */
package com.ixrinex.running.bean;

public class MessagePush {

    private byte type;
    private String meesage;

    public String getMeesage() {
        return meesage;
    }

    public byte getType() {
        return type;
    }

    public void setMeesage(String meesage) {
        this.meesage = meesage;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MessagePush{" +
                "type=" + type +
                ", meesage='" + meesage + '\'' +
                '}';
    }
}

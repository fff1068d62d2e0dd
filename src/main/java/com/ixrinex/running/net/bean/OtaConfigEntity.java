/*
 * Plain data holder for an over-the-air update config: current serial, new serial, update mode and
 * version, all kept as strings. Gson SerializedName annotations bind each field to a snake_case
 * JSON key, so the Java field names can change without changing the keys that are read or written.
 */
package com.ixrinex.running.net.bean;

import com.google.gson.annotations.SerializedName;

public class OtaConfigEntity {
    /**
     * Changing an annotation value changes the JSON key Gson reads and writes; renaming only the
     * field does not.
     */
    @SerializedName("cur_serial")
    private String curSerial;
    @SerializedName("new_serial")
    private String newSerial;
    @SerializedName("update_mode")
    private String updateMode;
    @SerializedName("version")
    private String version;

    public String getCurSerial() {
        return curSerial;
    }

    public String getNewSerial() {
        return newSerial;
    }

    public String getUpdateMode() {
        return updateMode;
    }

    public String getVersion() {
        return version;
    }

    public void setCurSerial(String curSerial) {
        this.curSerial = curSerial;
    }

    public void setNewSerial(String newSerial) {
        this.newSerial = newSerial;
    }

    public void setUpdateMode(String updateMode) {
        this.updateMode = updateMode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints the Java field names, not the JSON keys.
     */
    @Override
    public String toString() {
        return "OtaConfigEntity{" +
                "curSerial='" + curSerial + '\'' +
                ", newSerial='" + newSerial + '\'' +
                ", updateMode='" + updateMode + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}

package com.ixrinex.running.net.bean;

/**
 * The update check's question: the watch model (serial number), the package type (OTA or UI) and
 * the version it runs ("" asks for the newest).
 */
public class UpdateRequestEntity {

    private String model;
    private String type;
    private String version;

    public void setModel(String model) {
        this.model = model;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

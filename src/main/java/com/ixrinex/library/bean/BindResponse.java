/*
 * Holds the values a device reports after binding: a state code, the pactVersion, firmware and UI
 * version strings, the platform, a serial number and two function configuration integers. It is a
 * mutable holder filled through setters and read through getters, with no validation or conversion
 * of any value. toString prints every field for logging.
 */
package com.ixrinex.library.bean;

public class BindResponse {

    /**
     *  设备绑定后的返回数据
     */

    /**
     * 状态
     */
    private int state;

    /**
     * Kept as a string next to the firmware and UI versions; no format is checked when it is set.
     */
    private String pactVersion;

    /**
     * 固件版本号
     */
    private String firmwaVersion;

    /**
     * 平台
     */
    private int platform;

    /**
     * 序列号
     */
    private int serialNumber;

    /**
     * 功能配置
     */
    private int functionConfig;

    /**
     * 扩展功能配置
     */
    private int functionConfig1;

    /**
     * UI版本号
     */
    private String uiVersion;

    /**
     * String fields are wrapped in single quotes, so an unset one prints as 'null' in quotes. Int
     * fields that were never set print 0.
     */
    @Override
    public String toString() {
        return "BindResponse{" +
                "state=" + state +
                ", pactVersion='" + pactVersion + '\'' +
                ", firmwaVersion='" + firmwaVersion + '\'' +
                ", platform=" + platform +
                ", serialNumber=" + serialNumber +
                ", functionConfig=" + functionConfig +
                ", functionConfig1=" + functionConfig1 +
                ", uiVersion='" + uiVersion + '\'' +
                '}';
    }

    /**
     * Returns 0 until setState is called, because the field has no initializer.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPactVersion() {
        return pactVersion;
    }

    public void setPactVersion(String pactVersion) {
        this.pactVersion = pactVersion;
    }

    public String getFirmwaVersion() {
        return firmwaVersion;
    }

    public void setFirmwaVersion(String firmwaVersion) {
        this.firmwaVersion = firmwaVersion;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(int functionConfig) {
        this.functionConfig = functionConfig;
    }

    /**
     * Holds the extended configuration separately from functionConfig; neither is combined with
     * nor derived from the other here.
     */
    public int getFunctionConfig1() {
        return functionConfig1;
    }

    public void setFunctionConfig1(int functionConfig1) {
        this.functionConfig1 = functionConfig1;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }
}

/*
 * Holds the fields of a bind reply: a state code, three version strings, platform, serial number,
 * two function-config integers and raw function bytes. Nothing here parses or validates them, so
 * whoever fills the fields defines their meaning. platform and functionBytes have setters but no
 * getters, so readers use the public fields. toString renders every field.
 */
package unnamed;

import java.util.Arrays;

//绑定 回应
public class BindResponse {
    public int state;
    public String pactVersion,firmwareVersion,uiVersion;
    public int platform,serialNumber,functionConfig,functionConfigExtra;

    /**
     * Raw bytes kept next to the parsed config integers; if never set, toString prints them as
     * "null" through Arrays.toString.
     */
    public byte[] functionBytes;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getFunctionConfig() {
        return functionConfig;
    }

    public int getFunctionConfigExtra() {
        return functionConfigExtra;
    }

    public String getPactVersion() {
        return pactVersion;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getState() {
        return state;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFunctionBytes(byte[] functionBytes) {
        this.functionBytes = functionBytes;
    }

    public void setFunctionConfig(int functionConfig) {
        this.functionConfig = functionConfig;
    }

    public void setFunctionConfigExtra(int functionConfigExtra) {
        this.functionConfigExtra = functionConfigExtra;
    }

    public void setPactVersion(String pactVersion) {
        this.pactVersion = pactVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    @Override
    public String toString() {
        // Labels differ from field names: firmwareVersion prints as firmwaVersion and
        // functionConfigExtra as functionConfig1, so anything reading this text must match those
        // labels.
        return "BindResponse{" +
                "state=" + state +
                ", pactVersion='" + pactVersion + '\'' +
                ", firmwaVersion='" + firmwareVersion + '\'' +
                ", platform=" + platform +
                ", serialNumber=" + serialNumber +
                ", functionConfig=" + functionConfig +
                ", functionConfig1=" +functionConfigExtra  +
                ", uiVersion='" + uiVersion + '\'' +
                ", functionBytes=" + Arrays.toString(functionBytes) +
                '}';
    }
}

/*
 * Mutable holder for the four version texts of one reply. manufacturerNo has only a setter, so
 * readers use its public field.
 */
package unnamed;

/**
 * Versions (command 40): protocol, firmware and UI version texts, and a fourth text field.
 */
public class VersionReturn {
    public String pactVersion;
    public String firmwareVersion;
    public String uiVersion;
    /**
     * All four fields stay null until a setter or a direct write fills them.
     */
    public String manufacturerNo;

    public String getPactVersion() {
        return pactVersion;
    }

    public void setPactVersion(String pactVersion) {
        this.pactVersion = pactVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    public void setManufacturerNo(String manufacturerNo) {
        this.manufacturerNo = manufacturerNo;
    }
}

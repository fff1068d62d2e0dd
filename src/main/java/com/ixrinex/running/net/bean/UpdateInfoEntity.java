package com.ixrinex.running.net.bean;

/**
 * The update check's answer; code "CD000001" means a newer package exists, described by body.
 */
public class UpdateInfoEntity {

    private String code;
    private BodyDTO body;

    public String getCode() {
        return code;
    }

    public BodyDTO getBody() {
        return body;
    }

    public static class BodyDTO {
        private String upgrade_version;
        private String download_address;

        public String getUpgrade_version() {
            return upgrade_version;
        }

        public String getDownload_address() {
            return download_address;
        }
    }
}

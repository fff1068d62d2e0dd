// Stand-in for AGConnect remote config: no remote values, so every key has its default (false, "");
// a value can be set as the system property "agconnect.<key>".
package com.huawei.agconnect.remoteconfig;

public class AGConnectConfig {
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    public Boolean getValueAsBoolean(String key) {
        return Boolean.parseBoolean(getValueAsString(key));
    }

    public String getValueAsString(String key) {
        return System.getProperty("agconnect." + key, "");
    }
}

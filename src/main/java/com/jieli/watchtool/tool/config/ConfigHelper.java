package com.jieli.watchtool.tool.config;

/**
 * The JieLi link's settings, one holder for the process.
 */
public class ConfigHelper {
    private static volatile ConfigHelper instance;

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) instance = new ConfigHelper();
            }
        }
        return instance;
    }
}

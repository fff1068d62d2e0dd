// Stand-in for the DouYin video SDK: its start-up settings.
package com.bytedance.android.dy.sdk.api;

import android.app.Application;

import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;

/**
 * Holds the SDK's start-up settings, each copied from its builder; the two broadcast flags have no
 * builder setter, so they start false.
 */
public class SdkInitConfig {
    public final Application application;
    public final String appId;
    public final String appName;
    public final String versionName;
    public final int versionCode;
    public String channel;
    public DYPrivacyConfig privacyConfig;
    public InitializeListener initializeListener;
    public boolean nightMode;
    public boolean isInitBroadcast;
    public boolean initBroadcastOnly;

    private SdkInitConfig(Builder b) {
        application = b.application;
        appId = b.appId;
        appName = b.appName;
        versionName = b.versionName;
        versionCode = b.versionCode;
        channel = b.channel;
        privacyConfig = b.privacyConfig;
        initializeListener = b.initializeListener;
        nightMode = b.nightMode;
    }

    public static class Builder {
        final Application application;
        final String appId;
        final String appName;
        final String versionName;
        final int versionCode;
        String channel;
        DYPrivacyConfig privacyConfig;
        InitializeListener initializeListener;
        boolean nightMode;

        public Builder(Application application, String appId, String appName, String versionName, int versionCode) {
            this.application = application;
            this.appId = appId;
            this.appName = appName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder privacyConfig(DYPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder initializeListener(InitializeListener initializeListener) {
            this.initializeListener = initializeListener;
            return this;
        }

        public Builder isNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public SdkInitConfig build() {
            return new SdkInitConfig(this);
        }
    }
}

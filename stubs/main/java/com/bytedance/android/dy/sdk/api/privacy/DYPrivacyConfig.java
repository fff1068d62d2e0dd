// Stand-in for the DouYin video SDK: which device data it may read.
package com.bytedance.android.dy.sdk.api.privacy;

public class DYPrivacyConfig {
    public final boolean iccId, imei, mac, wifiState;

    private DYPrivacyConfig(Builder b) {
        iccId = b.iccId;
        imei = b.imei;
        mac = b.mac;
        wifiState = b.wifiState;
    }

    public static class Builder {
        boolean iccId, imei, mac, wifiState;

        public Builder isCanUseIccId(boolean v) {
            iccId = v;
            return this;
        }

        public Builder isCanUseImei(boolean v) {
            imei = v;
            return this;
        }

        public Builder isCanUseMac(boolean v) {
            mac = v;
            return this;
        }

        public Builder isCanUseWifiState(boolean v) {
            wifiState = v;
            return this;
        }

        public DYPrivacyConfig build() {
            return new DYPrivacyConfig(this);
        }
    }
}

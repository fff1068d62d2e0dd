/*
 * Holds the settings a host passes to the SDK: app ids, ad slot ids, episode thresholds that
 * decide when ads are held back, privacy switches, a debug flag and two listeners. An instance is
 * made with the nested Builder, whose build() copies its ids, thresholds and flags into a new
 * object. The two listeners are not part of the builder, so they are set afterwards on the built
 * object with setOnshowAdListener and setMgShortPlayletStatusListener. After that the object is
 * only read through its getters, and MgspSdkImpl passes this one instance to every ad provider it
 * configures.
 */
package com.pelmebex.start;

import com.pelmebex.start.interfaces.MgShortPlayletStatusListener;

import java.io.Serializable;

/**
 * 描述: 常用公共配置
 */
public class LanmeLorFeedVideoAD implements Serializable {
    /**
     * appid goes to LanmeLorSDK.init, while douyinAppId is used both for SdkInitConfig and for the
     * init server dispatch in MgspSdkImpl.init.
     */
    private String appid;
    private String douyinAppId;
    private String rewardVideoId;

    //feed流
    private String drawVideoId;
    //表示不给广告的开始索引，例如为5，表示前5集短剧不会给广告。
    private int startUnLuck;

    //每过几集短剧，进行随机判断给与不给
    private int unLuckIndex;
    //表示不给feed广告的短剧集数索引
    private int unFeedVideoNum;

    //是否在播放器上使用原生feed流
    private boolean isDuanJuToVideoFeed = true;

    //回调
    private MgShortPlayRewardListener mg;

    //短剧状态回调
    private MgShortPlayletStatusListener mgShortPlayletStatusListener;
    public boolean isCanUseIccid() {
        return isCanUseIccid;
    }

    public boolean isCanUseImei() {
        return isCanUseImei;
    }

    public boolean isCanUsePhoneState() {
        return isCanUsePhoneState;
    }

    public boolean isCanWifiState() {
        return isCanWifiState;
    }

    public String getDouyinAppId() {
        return douyinAppId;
    }

    /**
     * Returns null until setOnshowAdListener is called, because build() never sets this field.
     */
    public MgShortPlayRewardListener getMg() {
        return mg;
    }

    public int getUnFeedVideoNum() {
        return unFeedVideoNum;
    }

    public int getUnLuckIndex() {
        return unLuckIndex;
    }

    public int getStartUnLuck() {
        return startUnLuck;
    }

    public String getDrawVideoId() {
        return drawVideoId;
    }

    public boolean isDuanJuToVideoFeed() {
        return isDuanJuToVideoFeed;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * Reads the same field as isDuanJuToVideoFeed, so both spellings always agree.
     */
    public boolean isDuanjuToVideoFeed() {
        return isDuanJuToVideoFeed;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * These flags have no initializer and would be false on a bare new instance, but build()
     * overwrites them with the Builder values, which default to true.
     */
    private boolean isCanUseImei;
    private boolean isCanWifiState;

    private boolean isCanUseIccid;
    private boolean isCanUsePhoneState;
    /**
     * Defaults to true both here and in the Builder, so personalization stays on unless
     * setIsPersonalization(false) is called.
     */
    private boolean isPersonalization = true;

    public boolean isPersonalization() {
        return isPersonalization;
    }

    private boolean isDebug;

    /**
     * This is the only way to set mg, so it must be called on the built object before any code
     * reads getMg.
     */
    public void setOnshowAdListener(MgShortPlayRewardListener mg) {
        this.mg = mg;
    }

    public MgShortPlayletStatusListener getMgShortPlayletStatusListener() {
        return mgShortPlayletStatusListener;
    }

    public void setMgShortPlayletStatusListener(MgShortPlayletStatusListener mgShortPlayletStatusListener) {
        this.mgShortPlayletStatusListener = mgShortPlayletStatusListener;
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained and finished with
     * build(); a setter that is never called leaves the default declared below.
     */
    public static class Builder {
        private String appid;
        private ShowRewardListener mgToFengChaoInterface;
        private String douyinAppId;
        private String rewardVideoId;
        private String drawVideoId;
        private boolean isDuanJuToVideoFeed = true;
        //表示不给广告的开始索引，例如为5，表示前5集短剧不会给广告。
        private int startUnLuck;

        //每过几集短剧，进行随机判断给与不给
        private int unLuckIndex;
        //表示不给视频feed广告的短剧集数索引
        private int unFeedVideoNum;
        /**
         * All four privacy switches default to true, so a caller who sets none of them grants them
         * all. Of these, MgspSdkImpl passes only the IMEI, Wi-Fi and ICCID switches into
         * DYPrivacyConfig.
         */
        private boolean isCanUseImei = true;
        private boolean isCanWifiState = true;
        private boolean isCanUseIccid = true;
        private boolean isCanUsePhoneState = true;
        private boolean isPersonalization = true;
        /**
         * Defaults to true here although the field in the outer class defaults to false, so a
         * built object is in debug mode unless setIsDebug(false) is called.
         */
        private boolean isDebug = true;

        public Builder setIsPersonalization(boolean isPersonalization){
            this.isPersonalization = isPersonalization;
            return this;
        }
        public Builder setIsDebug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }


        public Builder setAppId(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setMgToFengChaoInterface(ShowRewardListener mgToFengChaoInterface) {
            this.mgToFengChaoInterface = mgToFengChaoInterface;
            return this;
        }

        public Builder setDouYinAppid(String douyinAppId) {
            this.douyinAppId = douyinAppId;
            return this;
        }

        public Builder setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
            return this;
        }

        public Builder setDrawVideoId(String drawVideoId) {
            this.drawVideoId = drawVideoId;
            return this;
        }

        public Builder setDuanJuToVideoFeed(boolean isDuanJuToVideoFeed) {
            this.isDuanJuToVideoFeed = isDuanJuToVideoFeed;
            return this;
        }

        public Builder setStartUnLuck(int startUnLuck) {
            this.startUnLuck = startUnLuck;
            return this;
        }

        public Builder setUnLuckIndex(int unLuckIndex) {
            this.unLuckIndex = unLuckIndex;
            return this;
        }

        public Builder setUnFeedVideoNum(int unFeedVideoNum) {
            this.unFeedVideoNum = unFeedVideoNum;
            return this;
        }

        /**
         * 获取ImeI权限
         */
        public Builder setCanUseImei(boolean arg) {
            this.isCanUseImei = arg;
            return this;
        }

        /**
         * 获取Wifi开关权限
         */
        public Builder setCanWifiState(boolean arg) {
            this.isCanWifiState = arg;
            return this;
        }

        /**
         * 获取IccId开关权限
         */
        public Builder setCanUseIccid(boolean arg) {
            this.isCanUseIccid = arg;
            return this;
        }

        /**
         * 获取手机状态权限
         */
        public Builder setCanUsePhoneState(boolean arg) {
            this.isCanUsePhoneState = arg;
            return this;
        }

        /**
         * Each call makes a fresh instance, so one Builder can produce several independent
         * configs. Changing the Builder later does not affect objects already built.
         */
        public LanmeLorFeedVideoAD build() {
            LanmeLorFeedVideoAD lanmeLorFeedVideoAD = new LanmeLorFeedVideoAD();
            lanmeLorFeedVideoAD.appid = appid;
            lanmeLorFeedVideoAD.douyinAppId = douyinAppId;
            lanmeLorFeedVideoAD.rewardVideoId = rewardVideoId;
            lanmeLorFeedVideoAD.drawVideoId = drawVideoId;
            lanmeLorFeedVideoAD.startUnLuck = startUnLuck;
            lanmeLorFeedVideoAD.unLuckIndex = unLuckIndex;
            lanmeLorFeedVideoAD.unFeedVideoNum = unFeedVideoNum;
            lanmeLorFeedVideoAD.isDuanJuToVideoFeed = isDuanJuToVideoFeed;
            lanmeLorFeedVideoAD.isCanUseIccid = isCanUseIccid;
            lanmeLorFeedVideoAD.isCanUseImei = isCanUseImei;
            lanmeLorFeedVideoAD.isCanUsePhoneState = isCanUsePhoneState;
            lanmeLorFeedVideoAD.isCanWifiState = isCanWifiState;
            lanmeLorFeedVideoAD.isDebug = isDebug;
            lanmeLorFeedVideoAD.isPersonalization = isPersonalization;
            return lanmeLorFeedVideoAD;
        }
    }
}

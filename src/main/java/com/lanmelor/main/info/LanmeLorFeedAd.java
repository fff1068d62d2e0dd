/*
 * Declares what a loaded feed ad offers callers: listener setters, the ad view, type and price
 * getters, render, and bid and exposure-failure reporting.
 */
package com.lanmelor.main.info;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface LanmeLorFeedAd {


    void setVideoSoundEnable(boolean isSound);


    void setMgInteractionListener(MgAdInteractionListener mgInteractionListener);

    /**
     * 设置下载回调
     */
    void setMgDownLoadListener(LanmeLorDownloadListener lanmeLorDownloadListener);


    /**
     * Callers must handle a null view.
     */
    @Nullable
    View getFeedView(Context ctx);


    int getInteractionType();

    int getECPM();

    void setVideoPlayConfig();

    int getMaterialType();

    void render();

    void setBidEcpm(long price, long ecpm);

    void reportAdExposureFailed(int code, AdExposureFailedReason reason);
}

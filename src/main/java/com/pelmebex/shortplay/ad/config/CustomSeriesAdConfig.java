/*
 * Gives the short-series player its lock settings and shows rewarded videos through the LanmeLor
 * SDK. The lock values come from the LanmeLorFeedVideoAD object passed to the constructor. showAd
 * picks the ad id first. When getMg() returns an object, that object supplies the id
 * asynchronously through openAdView. Otherwise getRewardVideoId() is used at once. The id then
 * goes to showRewardView, which relays SDK callbacks to the player's AoSeriesAdListener and, when
 * getMg() is non-null, to that object too.
 */
package com.pelmebex.shortplay.ad.config;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.dy.sdk.api.series.AoSeriesAdListener;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPayResultCallback;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.pelmebex.start.LanmeLorFeedVideoAD;
import com.pelmebex.start.ShowRewardListener;
import com.lanmelor.interfaces.OnRewardVideoListener;
import com.lanmelor.sdk.LanmeLorSDK;

import org.json.JSONObject;

public class CustomSeriesAdConfig implements AoSeriesPlayConfig {
    private static final String TAG = "CustomSeriesAdConfig";
    public boolean fengcIsOpenAd = false;
    /**
     * Wall-clock milliseconds of the most recent showAd call; overwritten on each call.
     */
    public long requestRewardTime;
    private LanmeLorFeedVideoAD lanmeLorFeedVideoAD;

    public CustomSeriesAdConfig(LanmeLorFeedVideoAD lanmeLorFeedVideoAD) {
        this.lanmeLorFeedVideoAD = lanmeLorFeedVideoAD;
    }

    @Override
    public boolean isAutoShowSeriesPayDialog() {
        return false;
    }

    @Override
    public Pair<Integer, Integer> getLockIndexAndUnLockNum(Long l) {
        return new Pair<>(lanmeLorFeedVideoAD.getStartUnLuck(), lanmeLorFeedVideoAD.getUnLuckIndex());
    }

    @Override
    public View getPayDialogView(JSONObject jsonObject, AoSeriesPayResultCallback aoSeriesPayResultCallback) {
        return null;
    }

    @Override
    public String getHostUid() {
        return "SDKHelper.INSTANCE.getUid()";
    }

    @Override
    public void showAd(Activity activity, AoSeriesAdListener aoSeriesAdListener) {
        Log.d(TAG, "showAd:准备显示广告");

        // Recorded before any branch, so the value is set even when no ad is later shown.
        requestRewardTime= System.currentTimeMillis();
        Log.d(TAG, "showAd: "+requestRewardTime);
        // getMg() is checked again in each SDK callback below rather than cached, so a later
        // change in what it returns is seen.
        if (lanmeLorFeedVideoAD.getMg()!=null) {
            lanmeLorFeedVideoAD.getMg().openAdView(new ShowRewardListener() {
                @Override
                public void ShowAdView(String pangleId) {
                    showRewardView(activity, pangleId, aoSeriesAdListener);
                }

                @Override
                public void onAdOtherError(String message) {
                    // The player learns of the failure only through onLoadRewardVideoError; the
                    // toast is for the user.
                    Toast.makeText(activity, "暂时没有广告，请稍后重试", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onError: " + message);
                    aoSeriesAdListener.onLoadRewardVideoError();
                }
            });
        } else {
            showRewardView(activity, lanmeLorFeedVideoAD.getRewardVideoId(), aoSeriesAdListener);
        }
    }

    public void showRewardView(Activity activity, String pangleId, AoSeriesAdListener aoSeriesAdListener) {
        // The user id and extra-data arguments are fixed literal strings, the same on every call.
        LanmeLorSDK.getInstance().lanmelorRewardVideo(activity,
                pangleId,
                "userId", //用户ID
                "customData",  //扩展字段
                new OnRewardVideoListener() {
                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "onError: " + message);

                        // The player is told of the failure first; the getMg() object is told only
                        // when present.
                        aoSeriesAdListener.onLoadRewardVideoError();

                        if (lanmeLorFeedVideoAD.getMg()!=null){
                            lanmeLorFeedVideoAD.getMg().onAdError(message);
                        }
                    }

                    @Override
                    public void onLoad() {
                        Log.d(TAG, "onLoad: ");

                        if (lanmeLorFeedVideoAD.getMg()!=null){
                            lanmeLorFeedVideoAD.getMg().onAdLoad();
                        }
                    }

                    @Override
                    public void onShow() {
                        Log.d(TAG, "onShow: ");
                        // The player is notified before the getMg() object, and the same order
                        // holds for click and completion.
                        aoSeriesAdListener.onAdShow();

                        if (lanmeLorFeedVideoAD.getMg()!=null){
                            lanmeLorFeedVideoAD.getMg().onAdShow();
                        }
                    }

                    @Override
                    public void onClick() {
                        Log.d(TAG, "onClick: ");
                        aoSeriesAdListener.onAdVideoBarClick();
                        if (lanmeLorFeedVideoAD.getMg()!=null){
                            lanmeLorFeedVideoAD.getMg().onAdVideoClick();
                        }
                    }

                    @Override
                    public void onClose() {
                        Log.d(TAG, "onClose: ");
                    }

                    @Override
                    public void onReward(int con) {
                        Log.d(TAG, "onReward: ");
                        // Passes the SDK's reward count as the third argument, between true, 0 and
                        // 9 and an empty Bundle. For example, con = 1 gives onRewardArrived(true,
                        // 0, 1, 9, empty Bundle).
                        aoSeriesAdListener.onRewardArrived(true, 0, con, 9, new Bundle());
                    }

                    @Override
                    public void onPlayFinished() {
                        Log.d(TAG, "onPlayFinished: ");
                        aoSeriesAdListener.onVideoComplete();
                        if (lanmeLorFeedVideoAD.getMg()!=null){
                            lanmeLorFeedVideoAD.getMg().onAdVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoCheckReward(String orderNumber) {
                        Log.d(TAG, "orderNumber: "+orderNumber);
                    }
                }
        );
    }
}

/*
 * Adapts a LanmeLorSDK draw-video ad to the feed insert ad interface that the series SDK calls.
 * Each getHostFeedDrawAd call returns a new ad object. Its createView builds a full-size
 * RelativeLayout container and starts a native draw-video request, using the id read from the
 * wrapped LanmeLorFeedVideoAD. It then returns the container, which stays empty until the render
 * callback puts the ad view into it, pinned to the bottom. The other callbacks only log or do
 * nothing, so binding, selection and unbinding do not touch the ad.
 */
package com.pelmebex.shortplay.ad.feed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAd;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;
import com.lanmelor.sdk.LanmeLorSDK;
import com.lanmelor.interfaces.OnDrawVideoListener;
import com.pelmebex.start.LanmeLorFeedVideoAD;

import org.json.JSONObject;

/**
 * Supplies feed insert ads to the SDK. Every ad request takes its id from the wrapped
 * LanmeLorFeedVideoAD, so that object must not be null.
 */
public class MgVideoFeed implements IHostFeedInsertAdProvider {
    private static final String TAG = "MgVideoFeed";
    /**
     * Set once in the constructor, then asked for the draw-video id on every createView call
     * rather than once up front.
     */
    private LanmeLorFeedVideoAD lanmeLorFeedVideoAD;

    public MgVideoFeed(LanmeLorFeedVideoAD lanmeLorFeedVideoAD){
        this.lanmeLorFeedVideoAD = lanmeLorFeedVideoAD;
    }

    @Override
    public IHostFeedInsertAd getHostFeedDrawAd() {

        // A new anonymous ad object per call; all of them share the captured lanmeLorFeedVideoAD.
        return new IHostFeedInsertAd() {

            @Override
            public View createView(Context context) {
                // 宿主通过context创建视图，宿主负责展示任务
                RelativeLayout relativeLayout =new RelativeLayout(context);
                // MATCH_PARENT in both directions so the container fills whatever cell the SDK
                // places it in, which lets the bottom-aligned ad sit at the cell's bottom edge.
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
               // The result arrives only through this listener; the container is returned below
               // without waiting for it.
               LanmeLorSDK.getInstance().nativeDrawVideo(context, lanmeLorFeedVideoAD.getDrawVideoId(), new OnDrawVideoListener() {
                   @Override
                   public void onADExposed() {
                    Log.d(TAG,"onADExposed: ");
                   }

                   @Override
                   public void onADClicked() {
                       Log.d(TAG,"onADClicked: ");
                   }

                   @Override
                   public void onADError() {
                       Log.d(TAG,"onADError: ");
                   }

                   @Override
                   public void onVideoPause() {
                       Log.d(TAG,"onVideoPause: ");
                   }

                   @Override
                   public void onVideoResume() {
                       Log.d(TAG,"onVideoResume: ");
                   }

                   @Override
                   public void onVideoCompleted() {
                       Log.d(TAG,"onVideoCompleted: ");
                   }

                   @Override
                   public void onVideoLoad() {
                       Log.d(TAG,"onVideoLoad: ");
                   }

                   @Override
                   public void onVideoError(String errorCode) {

                       Log.d(TAG,"onVideoError: ");
                   }

                   @Override
                   public void onVideoStart() {

                       Log.d(TAG,"onVideoStart: ");
                   }

                   @Override
                   public void onADRenderSuccess(View adView) {
                       Log.d(TAG,"onADRenderSuccess: ");
                       // Full width and natural height, anchored to the container's bottom, so a
                       // shorter ad leaves empty space above it instead of being stretched.
                       RelativeLayout.LayoutParams drawParams =new RelativeLayout.LayoutParams(
                               ViewGroup.LayoutParams.MATCH_PARENT,
                               ViewGroup.LayoutParams.WRAP_CONTENT);
                       drawParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

                       adView.setLayoutParams(drawParams);

                       // Clearing first keeps at most one ad view in the container, even if the
                       // render callback fires more than once.
                       relativeLayout.removeAllViews();
                       relativeLayout.addView(adView);

                   }
               });
                return relativeLayout;
            }

            @Override
            public void onBind(View view, JSONObject jsonObject) {
                // Only logs; the bound JSON is not read, so what the view shows is decided when
                // createView runs.
                Log.d(TAG, "onBind: ");
            }

            @Override
            public void setAdEventListener(AdListener adListener) {
                //  广告事件监听器，宿主负责返回数据
            }

            @Override
            public void onSelected() {
                // 当前视图被选中
            }

            @Override
            public void onUnSelected() {
                // 非选中，需要暂停视频广告播放
            }

            @Override
            public void onUnBind(View view) {
                // destroy
            }
        };
    }
}

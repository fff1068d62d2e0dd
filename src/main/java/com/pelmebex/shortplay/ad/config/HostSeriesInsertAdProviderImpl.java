/*
 * Builds the insert-ad views the short-series player asks for and fills each with a native draw
 * video from the LanmeLor SDK. Each call to getHostSeriesDrawAd returns a new anonymous
 * IHostSeriesInsertAd. Its createView makes a full-size RelativeLayout, starts the SDK request
 * with the draw video id from the shared LanmeLorFeedVideoAD, and returns the container while it
 * is still empty. When rendering succeeds, the ad view replaces the container's contents. The
 * other callbacks only log, and setAdEventListener keeps nothing.
 */
package com.pelmebex.shortplay.ad.config;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAd;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.lanmelor.sdk.LanmeLorSDK;
import com.lanmelor.interfaces.OnDrawVideoListener;
import com.pelmebex.start.LanmeLorFeedVideoAD;

import org.json.JSONObject;

public class HostSeriesInsertAdProviderImpl implements IHostSeriesInsertAdProvider {
    private static final String TAG = "HostSeriesInsertAdProvi";
    private LanmeLorFeedVideoAD lanmeLorFeedVideoAD;

    public HostSeriesInsertAdProviderImpl(LanmeLorFeedVideoAD lanmeLorFeedVideoAD) {
        this.lanmeLorFeedVideoAD = lanmeLorFeedVideoAD;
    }

    /**
     * Returns the given view unchanged.
     */
    public View showView(View view) {
        return view;
    }

    @Override
    public IHostSeriesInsertAd getHostSeriesDrawAd() {
        return new IHostSeriesInsertAd() {
            @Override
            public View createView(Context context) {
                Log.d(TAG, "createView: ");
                // The container is returned before the SDK answers, so the player gets a view at
                // once and the ad fills it later.
                RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The request is asynchronous. If it fails, onADError only logs and the container
                // stays empty.
                LanmeLorSDK.getInstance().nativeDrawVideo(context, lanmeLorFeedVideoAD.getDrawVideoId(), new OnDrawVideoListener() {
                    @Override
                    public void onADError() {
                        Log.d(TAG, "onADError: ");
                    }

                    @Override
                    public void onADRenderSuccess(View view) {
                        Log.d(TAG, "onADRenderSuccess: ");
                        // The ad fills the container and is pinned to its bottom edge, which
                        // matters only when the ad ends up shorter than the container.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        view.setLayoutParams(layoutParams);
                        // Clearing first keeps a single ad in the container even if render success
                        // fires more than once.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(view);
                    }

                    @Override
                    public void onADExposed() {
                        Log.d(TAG, "onADExposed: ");
                    }

                    @Override
                    public void onADClicked() {
                        Log.d(TAG, "onADClicked: ");
                    }

                    @Override
                    public void onVideoLoad() {
                        Log.d(TAG, "onVideoLoad: ");
                    }

                    @Override
                    public void onVideoError(String error) {
                        Log.d(TAG, "onVideoError: ");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d(TAG, "onVideoStart: ");

                    }

                    @Override
                    public void onVideoResume() {
                        Log.d(TAG, "onVideoResume: ");

                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG, "onVideoPause: ");

                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d(TAG, "onVideoCompleted: ");

                    }
                });
                return relativeLayout;
            }

            @Override
            public void onBind(View view, JSONObject jsonObject) {
                // jsonObject must be non-null here, because toString is called on it without a
                // check.
                Log.d(TAG, "onBind: " + jsonObject.toString());

            }

            @Override
            public void onUnBind(View view) {
                Log.d(TAG, "onUnBind: ");

            }

            @Override
            public void onSelected() {
                Log.d(TAG, "onSelected: ");


            }

            @Override
            public void onUnSelected() {
                Log.d(TAG, "onUnSelected: ");


            }

            @Override
            public void setAdEventListener(AdListener adListener) {

            }
        };

    }
}

/*
 * Wraps the YdSDK ad library behind one process-wide instance. Most public methods build a request
 * for one ad format (banner, interstitial, rewarded video, native express, draw video, template or
 * splash), start it, and turn the library's callbacks into the app's own listener interfaces. The
 * interstitial, rewarded video and splash handlers show the ad as soon as it reports ready or
 * loaded, so one call leads straight to display. The interstitial, video, template and splash
 * builders are kept in fields that each new request replaces. onRewardVideoDestory acts only on
 * the last stored video.
 */
package com.lanmelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanmelor.interfaces.OnBannerAdListener;
import com.lanmelor.interfaces.OnDrawVideoListener;
import com.lanmelor.interfaces.OnInterstitialAdListener;
import com.lanmelor.interfaces.OnNativeExpressAdListener;
import com.lanmelor.interfaces.OnRewardVideoListener;
import com.lanmelor.interfaces.OnSplashAdListener;
import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.interfaces.AdViewBannerListener;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.AdViewTemplateListener;
import com.yd.saas.base.interfaces.AdViewVideoCheckListener;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.base.interfaces.SpreadLoadEventListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdBanner;
import com.yd.saas.ydsdk.YdInterstitial;
import com.yd.saas.ydsdk.YdSpread;
import com.yd.saas.ydsdk.YdTemplate;
import com.yd.saas.ydsdk.YdVideo;
import com.yd.saas.ydsdk.api.YdSDK;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.util.List;
import java.util.Locale;

/**
 * the entrance of sdk at android platform. it is a single instance through which you can use sdk
 * functions.
 */

public class LanmeLorSDK {
    /**
     * volatile, together with the locked second check in getInstance, makes other threads see a
     * fully built instance; the unlocked first check avoids locking once the instance exists.
     */
    private static volatile LanmeLorSDK mInstance;
    private static final String TAG = "ManGoMobi";

    public static LanmeLorSDK getInstance() {
        if (mInstance == null) {
            synchronized (LanmeLorSDK.class) {
                if (mInstance == null) {
                    mInstance = new LanmeLorSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private LanmeLorSDK() {
    }

    public void init(Context context, String appid) {
        // Passes the caller's context and app id, with a fixed string and false flag, to the
        // library's global configuration.
        YdConfig.getInstance().init(context,appid,"demo",false);
    }

    public void mgBanner (Context context, String codeId , OnBannerAdListener onBannerAdListener) {

        // The banner is held only in a local, so this class keeps no reference it could destroy
        // later; MgBanner keeps one for that.
        YdBanner ydBanner = new YdBanner.Builder(context)
                .setKey(codeId)
                .setBannerListener(new AdViewBannerListener() {
                    @Override
                    public void onAdExposure() {
                        onBannerAdListener.onShow();

                    }

                    @Override
                    public void onReceived(View adView) {
                        onBannerAdListener.onReceived(adView);
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // Only the error message reaches the app listener; the error code is
                        // dropped.
                        onBannerAdListener.onError(ydError.getMsg());
                    }

                    @Override
                    public void onAdClick(String price) {
                        // The price string the library supplies is ignored, and a click is
                        // reported with no arguments.
                        onBannerAdListener.onClick();
                    }

                    @Override
                    public void onClosed() {
                        onBannerAdListener.onClose();
                    }
                }).build();
        ydBanner.requestBanner();
    }

    /**
     * The ready callback reads this field rather than a local, so readiness and show apply to the
     * interstitial most recently built.
     */
    public YdInterstitial ydInterstitial;

    public void lanmelorInterstitialAd(Context context, String codeId, OnInterstitialAdListener onInterstitialAdListener) {
        ydInterstitial = new YdInterstitial.Builder(context)
                .setKey(codeId)
                .setWidth(600)
                .setHeight(800)
                .setInterstitialListener(new AdViewInterstitialListener() {

                    @Override
                    public void onAdReady() {
                        //广告拉取成功可以展示了
                        if (ydInterstitial != null && ydInterstitial.isReady()) {
                            ydInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        //广告拉取失败
                        Log.d(TAG, "onAdFailed:" + ydError.toString());
                        // The full error is logged, and only its message is forwarded.
                        onInterstitialAdListener.onError(ydError.getMsg());
                    }

                    @Override
                    public void onAdDisplay() {
                        onInterstitialAdListener.onShow();
                    }

                    @Override
                    public void onAdClick(String price) {
                        onInterstitialAdListener.onClick();
                    }

                    @Override
                    public void onAdClosed() {
                        onInterstitialAdListener.onClose();
                    }
                })
                .build();
        // The request starts after the field is assigned, so onAdReady finds it set.
        ydInterstitial.requestInterstitial();
    }

    /**
     * Kept so that onRewardVideoDestory can release the last video requested.
     */
    private YdVideo ydVideo;
    public void lanmelorRewardVideo(Context context, String codeId,String userId,String orderId, OnRewardVideoListener onRewardVideoListener) {
        // orderId goes in as the request's custom data. The check callback forwards whatever order
        // id the library reports, unchanged, so the app can grant the reward on its server.
        ydVideo = new YdVideo.Builder(context)
                .setKey(codeId)
                .setCustomData(orderId)
                .setUserId(userId)
                .setAdViewVideoCheckListener(new AdViewVideoCheckListener() {
                    @Override
                    public void onVideoCheckReward(String orderId) {
                        // 视频播放完成，进行服务器奖励发放.用户订单号orderId
                        onRewardVideoListener.onVideoCheckReward(orderId);
                    }
                })
                .setVideoListener(new AdViewVideoListener() {

                    @Override
                    public void onVideoPrepared() {
                        // Showing happens as soon as the video is prepared, and the app listener
                        // gets no separate load event.
                        if (ydVideo != null && ydVideo.isReady()) {
                            ydVideo.show();

                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        //视频播放完成回调
                        onRewardVideoListener.onPlayFinished();
                    }

                    @Override
                    public void onAdClick(String price){
                        onRewardVideoListener.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        onRewardVideoListener.onClose();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        onRewardVideoListener.onError(ydError.getMsg());
                    }

                    @Override
                    public void onAdShow() {
                        onRewardVideoListener.onShow();
                    }

                    @Override
                    public void onVideoReward(double current) {
                        // The cast truncates toward zero, so 2.9 becomes 2 and -3.5 becomes -3;
                        // values beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                        onRewardVideoListener.onReward((int) current);
                    }

                    @Override
                    public void onSkipVideo() {
                        //用户跳过广告
                    }
                }).build();
        ydVideo.requestRewardVideo();
    }

    /**
     * Width and height are read from the container at request time; if it has not been laid out
     * yet, both are 0. The context must be an Activity whenever an express ad loads, because of
     * the cast further down.
     */
    public void onNativeExpress(final Context context, String codeId, final ViewGroup container, final OnNativeExpressAdListener onNativeExpressAdListener) {
        //region 构造请求参数
        final AdParams adParams = new AdParams.Builder(codeId)
                .setExpressWidth(container.getWidth())
                .setExpressHeight(container.getHeight())
                .setExpressAutoHeight()

                .setExpressFullWidth()
                .build();
        //endregion

        YdSDK.loadMixNative(context, adParams, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Of these events, only failure and close do anything; clicks, impressions and
                // video progress are not passed to the app listener.
                nativeAd.setNativeEventListener(new NativeEventListener() {
                    @Override
                    public void onAdClicked(NativeAdView adView) {

                    }

                    @Override
                    public void onAdImpressed(NativeAdView adView) {

                    }

                    @Override
                    public void onAdVideoStart(NativeAdView adView) {

                    }

                    @Override
                    public void onAdVideoProgress(NativeAdView adView, long current) {

                    }

                    @Override
                    public void onAdVideoEnd(NativeAdView adView) {

                    }

                    @Override
                    public void onAdFailed(NativeAdView adView, YdError ydError) {
                        // A failure with code 5 and message "x" arrives as "Event onAdFailed,
                        // code:5,msg:x".
                        onNativeExpressAdListener.onError(String.format(Locale.getDefault(), "Event onAdFailed, code:%d,msg:%s", ydError.getCode(), ydError.getMsg()));
                    }

                    @Override
                    public void onAdClose(NativeAdView adView) {
                        // Closing empties the whole container, which removes the ad view added
                        // below.
                        container.removeAllViews();
                    }
                });
                //*****************以下谨慎修改******************
                //移除缓存
                container.removeAllViews();
                //添加广告到容器
                NativeAdView adView = new NativeAdView(context);
                // Width follows the parent, while height is fixed at the container's pixel height
                // when the ad loads.
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, container.getHeight()));

                // Only express ads get a media view, render and prepare. For any other type, an
                // empty NativeAdView stays in the container.
                if (nativeAd.isNativeExpress()) {
                    View mediaV = nativeAd.getAdMaterial().getAdMediaView();
                    adView.addView(mediaV, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    nativeAd.renderAdContainer(adView, null);
                    NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
                    // Throws ClassCastException if the context passed in is not an Activity.
                    nativePrepareInfo.setActivity((Activity) context);
                    nativeAd.prepare(nativePrepareInfo);
                }
            }

            @Override
            public void onAdFailed(YdError ydError) {
                // A load failure forwards just the message, unlike the formatted event failure
                // above.
                onNativeExpressAdListener.onError(ydError.getMsg());
            }
        });
    }
    /**
     * A draw (full-screen video) ad between videos: the loaded ad view goes to
     * onADRenderSuccess, and every failure ends in onADError.
     */
    public void nativeDrawVideo(Context context, String codeId, final OnDrawVideoListener onDrawVideoListener) {
        // No fixed size is given: the ad takes full width and sizes its height automatically.
        AdParams adParams = new AdParams.Builder(codeId).setExpressFullWidth().setExpressAutoHeight().build();
        YdSDK.loadMixNative(context, adParams, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // onVideoLoad fires before the view is built, so it always comes before
                // onADRenderSuccess.
                onDrawVideoListener.onVideoLoad();
                nativeAd.setNativeEventListener(new NativeEventListener() {
                    @Override
                    public void onAdClicked(NativeAdView adView) {
                        onDrawVideoListener.onADClicked();
                    }

                    @Override
                    public void onAdImpressed(NativeAdView adView) {
                        onDrawVideoListener.onADExposed();
                    }

                    @Override
                    public void onAdVideoStart(NativeAdView adView) {
                        onDrawVideoListener.onVideoStart();
                    }

                    @Override
                    public void onAdVideoProgress(NativeAdView adView, long current) {
                    }

                    @Override
                    public void onAdVideoEnd(NativeAdView adView) {
                        onDrawVideoListener.onVideoCompleted();
                    }

                    @Override
                    public void onAdFailed(NativeAdView adView, YdError ydError) {
                        // A failure after loading goes to onVideoError with its message, not to
                        // onADError.
                        onDrawVideoListener.onVideoError(ydError.getMsg());
                    }

                    @Override
                    public void onAdClose(NativeAdView adView) {
                    }
                });
                // The view is built but never attached; the app places it through
                // onADRenderSuccess.
                NativeAdView adView = new NativeAdView(context);
                adView.addView(nativeAd.getAdMaterial().getAdMediaView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                nativeAd.renderAdContainer(adView, null);
                onDrawVideoListener.onADRenderSuccess(adView);
            }

            @Override
            public void onAdFailed(YdError ydError) {
                // Only a load failure reaches onADError, and it carries no message or code.
                onDrawVideoListener.onADError();
            }
        });
    }

    /**
     * Replaced on every onTemplate call.
     */
    public YdTemplate ydTemplate;
    /**
     * Destroys only the most recently requested video, and does nothing if none has been
     * requested.
     */
    public void onRewardVideoDestory(){
        if (ydVideo!=null){
            ydVideo.destroy();
        }

    }
    public void onTemplate(Context context, String codeId,final ViewGroup container,int width,int height, final OnNativeExpressAdListener onNativeExpressAdListener) {

        //请求数据
        ydTemplate = new YdTemplate.Builder(context)
                .setKey(codeId)
                .setAdCount(1)
                .setWidth(width)
                .setHeight(height)
                .setTemplateListener(new AdViewTemplateListener() {
                    @Override
                    public void onReceived(List<View> list) {
                        Log.d("TemplateActivity", "onReceived");
                        // onLoad fires before the list is checked, so a null or empty list still
                        // reports a load but leaves the container unchanged.
                        onNativeExpressAdListener.onLoad();
                        if (list != null && list.size() > 0) {
                            //显示模板广告
                            container.removeAllViews();
                            container.addView(list.get(0));

                        }
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        Log.d("TemplateActivity", "onAdFailed: " + ydError.getMsg());
                        onNativeExpressAdListener.onError(ydError.getMsg());
                    }
                    @Override
                    public void onAdClick(int i, String s) {
                        Log.d("TemplateActivity", "onAdClick: " + i);
                        // The click index is logged only; the app listener gets a click with no
                        // arguments.
                        onNativeExpressAdListener.onClick();
                    }

                    @Override
                    public void onClosed(View view) {
                        onNativeExpressAdListener.onClose();
                    }

                    @Override
                    public void onAdShow(int i) {
                        onNativeExpressAdListener.onShow();
                    }
                }).build();
        ydTemplate.requestAD();
    }


    public YdSpread ydSpread;

    public void splash(Context context, String codeIdes, final ViewGroup container, OnSplashAdListener onSplashAdListener) {
        // Load and display use separate listeners: the load listener hands over the ad and shows
        // it, and the spread listener reports close, click and display failures.
        ydSpread = new YdSpread.Builder(context)
                .setKey(codeIdes)
                .setSpreadLoadListener(new SpreadLoadEventListener() {
                    @Override
                    public void onLoadFailed(YdError ydError) {
                        onSplashAdListener.onError(ydError.getMsg());
                    }

                    @Override
                    public void onADLoaded(SpreadLoadListener.SpreadAd spreadAd) {
                        // The wrapper asks spreadAd each time it is called, so readiness and eCPM
                        // stay current rather than being fixed at load time.
                        onSplashAdListener.onLoad(new OnSplashAdListener.MgSplash() {
                            @Override
                            public boolean isAdReady() {
                                return spreadAd.isAdReady();
                            }

                            @Override
                            public int getEcpm() {
                                return spreadAd.getEcpm();
                            }
                        });
                        // Display starts right after onLoad returns, so the app sees the ad's
                        // readiness and price before it is shown.
                        spreadAd.show(container);
                    }
                }).setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdClose() {
                        onSplashAdListener.onClose();
                    }

                    @Override
                    public void onAdDisplay() {
                    }

                    @Override
                    public void onAdClick(String price) {
                        onSplashAdListener.onClick();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // Both load failures and display failures end in onError, so the listener
                        // cannot tell them apart.
                        onSplashAdListener.onError(ydError.getMsg());
                    }
                })
                .build();
        ydSpread.requestSpread();
    }
}

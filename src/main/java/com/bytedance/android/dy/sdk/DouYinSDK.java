/*
 * Serves as the public entry point of the SDK. It stores the init configs and forwards nearly
 * every feature call to the DouYinVideoSDK singleton. Callers must call init, and optionally
 * intVideoConfig and intSeriesConfig, before start, because start reads the stored fields at that
 * moment. start can set up broadcast through DouyinBroadcastApi, then starts video initialization.
 * Once material fetching ends, in success or failure, it starts live through LiveSdkWrapper.
 * Broadcast and live readiness are kept in two boolean flags that callbacks set, while video
 * readiness is queried from DouYinVideoSDK.
 */
package com.bytedance.android.dy.sdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.c2card.C2CardActivityConfig;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.feed.FeedActivityConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.IMaterialListener;
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.bytedance.android.dy.sdk.internal.live.AwemeLiveEntrance;
import com.bytedance.android.dy.sdk.live.LiveSdkWrapper;
import com.bytedance.android.dy.sdk.platform.PluginStateListener;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.InitBroadcastListener;

public class DouYinSDK {

    private static final String TAG_INIT = "DouYinSDK_init";

    /**
     * Holds the singleton. INSTANCE is built only when Holder is first loaded, on the first
     * getInstance call. JVM class initialization runs once, so concurrent first calls still see a
     * single instance.
     */
    public static class Holder {
        private static final DouYinSDK INSTANCE = new DouYinSDK();

        private Holder() {
        }
    }

    /**
     * Static and created when DouYinSDK itself loads, independent of the singleton.
     * getLiveOuterRoomService therefore reads no stored config and does not check that init or
     * start ran.
     */
    private static AwemeLiveEntrance liveEntrance = new AwemeLiveEntrance();

    public static DouYinSDK getInstance() {
        return Holder.INSTANCE;
    }

    public static IOuterLiveRoomService getLiveOuterRoomService() {
        return liveEntrance.getLiveOuterRoomService();
    }

    /**
     * Stays null until init succeeds. start and startBroadcast test it to refuse running before
     * init.
     */
    private SdkInitConfig mSdkInitConfig;
    /**
     * May still be null when start passes it to DouYinVideoSDK if intVideoConfig was never called.
     * The same holds for mSeriesInitConfig with intSeriesConfig.
     */
    private VideoInitConfig mVideoInitConfig;
    private SeriesInitConfig mSeriesInitConfig;
    /**
     * Becomes true only in initBroadcastListener's success callback. Nothing shown resets it, and
     * a failure callback leaves it unchanged.
     */
    boolean isBroadcastInit = false;
    /**
     * The same listener instance is registered by both start and startBroadcast, so either path
     * updates isBroadcastInit.
     */
    public InitBroadcastListener initBroadcastListener = new InitBroadcastListener() {
        @Override
        public void onInitializeSuccess() {
            isBroadcastInit = true;
        }

        @Override
        public void onInitializeFail(String errorMsg) {
        }
    };


    /**
     * Set only from the LiveSdkWrapper finish callback in initLiveInner. It stays false if start
     * returns early or never reaches live initialization.
     */
    boolean isLiveInit = false;
    private final LiveSdkWrapper mLiveSdkWrapper = new LiveSdkWrapper();

    /**
     * 初始化抖音 SDK
     *
     * @param sdkInitConfig 初始化配置
     */
    public boolean init(SdkInitConfig sdkInitConfig) {
        // A null config returns false and leaves any previously stored config in place.
        if (sdkInitConfig == null) {
            return false;
        }
        DYLogger.d("DouYinSDK.init(...)");
        this.mSdkInitConfig = sdkInitConfig;
        // Runs on every successful init call, not only the first, using the application carried by
        // the config.
        ZeusPlatformUtils.initZeus(mSdkInitConfig.application);
        return true;
    }


    /**
     * Only stores the config. It takes effect only if called before start, since start reads the
     * field when it runs. A null config returns false and keeps the old value.
     */
    public boolean intVideoConfig(VideoInitConfig config) {
        if (config == null) {
            return false;
        }
        this.mVideoInitConfig = config;
        return true;
    }

    /**
     * Same contract as intVideoConfig: null is rejected with false, otherwise the config is stored
     * for the next start.
     */
    public boolean intSeriesConfig(SeriesInitConfig seriesInitConfig) {
        if(seriesInitConfig==null){
            return false;
        }
        this.mSeriesInitConfig = seriesInitConfig;
        return true;
    }
    /**
     * 开始执行初始化，材料获取结束后（无论成败）再初始化直播
     */
    public void start() {
        // Without a prior init there is no config to pass on, so start logs an error and does
        // nothing else.
        if (mSdkInitConfig == null) {
            DYLogger.e("has not involve init method before !");
            return;
        }
        DYLogger.d("DouYinSDK.start()");
        // initBroadcastOnly is consulted only inside this branch. If isInitBroadcast is false,
        // initBroadcastOnly has no effect and video plus live still start.
        if (mSdkInitConfig.isInitBroadcast) {
            DYLogger.d("DouYinSDK.start() -- isInitBroadcast");
            // The listener is added before init so it is already registered whenever init reports
            // its outcome.
            DouyinBroadcastApi.addBroadcastInitListener(initBroadcastListener);
            DouyinBroadcastApi.init(mSdkInitConfig);
            if (mSdkInitConfig.initBroadcastOnly) {
                DYLogger.d("DouYinSDK.start() -- initBroadcastOnly");
                // Returning here skips video initialization and live initialization. isLiveReady
                // then stays false and video readiness depends on DouYinVideoSDK alone.
                return;
            }
        }
        // Both callbacks call initLiveInner, so live initialization never depends on material
        // fetch succeeding. The failure string is dropped.
        DouYinVideoSDK.getInstance().initialize(mSdkInitConfig, mVideoInitConfig,mSeriesInitConfig, new IMaterialListener() {
            @Override
            public void onMaterialGetFail(String s) {
                initLiveInner();
            }

            @Override
            public void onMaterialGetSuccess() {
                initLiveInner();
            }
        });
    }

    /**
     * Does the broadcast part of start without looking at isInitBroadcast or initBroadcastOnly,
     * and never triggers video or live initialization.
     */
    public void startBroadcast() {
        if (mSdkInitConfig == null) {
            DYLogger.e("has not involve init method before !");
            return;
        }
        DouyinBroadcastApi.addBroadcastInitListener(initBroadcastListener);
        DouyinBroadcastApi.init(mSdkInitConfig);
    }

    /**
     * Starts live with the stored SdkInitConfig. On finish it sets isLiveInit before notifying
     * DouYinVideoSDK, so anything that runs from that notification and calls isLiveReady already
     * sees true.
     */
    final void initLiveInner() {
        mLiveSdkWrapper.init(mSdkInitConfig, new LiveSdkWrapper.ILiveInitFinishCallback() {
            @Override
            public void onLiveInitFinished() {
                DYLogger.d("onLiveInitFinish");
                isLiveInit = true;
                DouYinVideoSDK.getInstance().notifyLiveInitSuccess();
            }
        });
    }

    /**
     * @return 直播是否可用
     */
    public boolean isLiveReady() {
        // Reads only the flag, so it reports false until LiveSdkWrapper signals completion.
        return isLiveInit;
    }

    /**
     * @return 视频是否可用
     */
    public boolean isSVideoReady() {
        // Video readiness is not tracked here. It is read from DouYinVideoSDK each time.
        return DouYinVideoSDK.getInstance().isAwemeInitialized();
    }


    /**
     * @return 开播是否可用
     */
    public boolean isBroadcastReady() {
        return isBroadcastInit;
    }



    /**
     * Forwards the config unchanged and returns whatever manager DouYinVideoSDK builds.
     */
    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig seriesLightManagerConfig) {
        return DouYinVideoSDK.getInstance().initSeriesLight(seriesLightManagerConfig);
    }

    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig seriesLightViewConfig) {
        return DouYinVideoSDK.getInstance().createSeriesLightView(seriesLightViewConfig);
    }
    /**
     * 注册初始化的回调
     *
     * @param initializeListener 回调的接口
     */
    public void registerInitializeListener(InitializeListener initializeListener) {
        DouYinVideoSDK.getInstance().registerInitializeListener(initializeListener);
    }

    /**
     * 注册插件（播放器除外）的加载状态的回调
     *
     * @param pluginStateListener 回调的接口
     */
    public void registerPluginLoadListener(PluginStateListener pluginStateListener) {
        DouYinVideoSDK.getInstance().registerPluginLoadListener(pluginStateListener);
    }

    /**
     * 注册播放器插件加载的回调
     *
     * @param pluginStateListener 回调的接口
     */
    public void registerPlayerPluginLoadListener(PluginStateListener pluginStateListener) {
        // Routes to the player-specific registration on DouYinVideoSDK, which is separate from
        // registerPluginLoadListener.
        DouYinVideoSDK.getInstance().registerPlayerPluginLoadListenenr(pluginStateListener);
    }

    /**
     * 通知 TTAd 加载完成
     */
    public void notifyTTAdLoadFinished() {
        DYLogger.d("notifyTTAdLoadFinished");
        DouYinVideoSDK.getInstance().notifyTTAdLoadFinished();
    }

    /**
     * 创建抖音视频流的视图布局
     *
     * @param activity           调用的页面
     * @param iFeedLayoutConfig 传入创建流的配置
     * @return 返回流的视图
     */
    public IFeedLayout createSVideoFeedLayout(Activity activity, FeedLayoutConfig iFeedLayoutConfig) {
        DYLogger.d("createSVideoFeedLayout activity=" + activity + " feedLayoutConfig=" + iFeedLayoutConfig);
        // Logs the inputs, then returns the layout DouYinVideoSDK creates for this activity and
        // config.
        return DouYinVideoSDK.getInstance().createFeedLayout(activity, iFeedLayoutConfig);
    }

    /**
     * 创建抖音视频流的视图布局
     *
     * @param activity           调用的页面
     * @return 返回流的视图
     */
    public IFeedLayout createSVideoFeedLayout(Activity activity) {
        DYLogger.d("createSVideoFeedLayout activity=" + activity);
        // Passes a null config, leaving DouYinVideoSDK to handle the no-config case. The series
        // overloads below follow the same pattern.
        return DouYinVideoSDK.getInstance().createFeedLayout(activity, null);
    }


    /**
     * 创建抖音视频列表页
     *
     * @return 返回列表页的视图
     */
    public ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig seriesHomeLayoutConfig) {
        DYLogger.d("createSeriesHomeLayout activity=" + activity + " SeriesHomeLayoutConfig=" + seriesHomeLayoutConfig);
        return DouYinVideoSDK.getInstance().createSeriesHomeLayout(activity, seriesHomeLayoutConfig);
    }

    /**
     * 创建抖音视频列表页
     *
     * @return 返回列表页的视图
     */
    public ISeriesHomeLayout createSeriesHomeLayout(Activity activity) {
        DYLogger.d("createSeriesHomeLayout activity=" + activity);
        return DouYinVideoSDK.getInstance().createSeriesHomeLayout(activity, null);
    }

    /**
     * 创建系列视频流布局
     *
     * @return 返回流的 view
     */
    public ISeriesFeedLayout createSeriesFeedLayout(Activity activity, SeriesFeedLayoutConfig feedLayoutConfig) {
        DYLogger.d("createSeriesFeedLayout activity=" + activity + " SeriesFeedLayoutConfig =" + feedLayoutConfig);
        return DouYinVideoSDK.getInstance().createSeriesFeedLayout(activity, feedLayoutConfig);
    }

    /**
     * Returns nothing. Any result reaches the caller only through commonCallback. detailId is a
     * boxed Long, so null can be passed through unchanged.
     */
    public void getSeriesDetail(Long detailId, int detailType, int conceptType, int count,String keyword,VideoCommonCallback<OpenSeriesDetail, String> commonCallback) {
        DouYinVideoSDK.getInstance().getSeriesDetail(detailId,detailType,conceptType,count,keyword,commonCallback);
    }


    /**
     * Calls the same DouYinVideoSDK method with the same arguments as createVideoStdCard, so the
     * two behave identically.
     */
    public ICardView getVideoStdCard(int styleConf, IVideoStdCard videoStdCard) {
        return DouYinVideoSDK.getInstance().createVideoStdCard(styleConf, videoStdCard);
    }

    /**
     * Identical in effect to createVideoHozScrollCard, which forwards to the same method.
     */
    public ICardView getVideoHozScrollCard(IVideoHozScrollCard videoHozCardConf) {
        return DouYinVideoSDK.getInstance().createVideoHozScrollCard(videoHozCardConf);
    }

    public ICardView createVideoStdCard(int styleConf, IVideoStdCard videoStdCard) {
        return DouYinVideoSDK.getInstance().createVideoStdCard(styleConf, videoStdCard);
    }

    public ICardView createVideoHozScrollCard(IVideoHozScrollCard videoHozCardConf) {
        return DouYinVideoSDK.getInstance().createVideoHozScrollCard(videoHozCardConf);
    }

    public IC2CardLayout createC2CardLayout(Activity activity, C2CardLayoutConfig c2CardLayoutConfig) {
        return DouYinVideoSDK.getInstance().createC2CardLayout(activity, c2CardLayoutConfig);
    }

    /**
     * 打开抖音视频播放流
     *
     * @param context target
     */
    public void openSVideoFeedActivity(Context context) {
        DYLogger.d("openSVideoFeedActivity context=" + context);
        // The one-argument form calls DouYinVideoSDK's one-argument openFeedActivity rather than
        // passing a null config like the series openers do.
        DouYinVideoSDK.getInstance().openFeedActivity(context);
    }

    /**
     * 打开抖音视频播放流
     *
     * @param context target
     * @param config  页面配置
     */
    public void openSVideoFeedActivity(Context context, FeedActivityConfig config) {
        DYLogger.d("openSVideoFeedActivity context=" + context," feedLayoutConfig=" + config);
        DouYinVideoSDK.getInstance().openFeedActivity(context, config);
    }

    /**
     * 打开跳转到列表页的页面
     *
     * @param context target
     */
    public void openSeriesHomeActivity(Context context) {
        DYLogger.d("openSeriesHomeActivity context=" + context);
        // Passes a null config to the same method the two-argument overload uses.
        DouYinVideoSDK.getInstance().openSeriesHomeActivity(context, null);
    }

    /**
     * 打开跳转到列表页的页面
     *
     * @param context target
     */
    public void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config) {
        DYLogger.d("openSeriesHomeActivity context=" + context," SeriesHomeActivityConfig=" + config);
        DouYinVideoSDK.getInstance().openSeriesHomeActivity(context, config);
    }
    /**
     * 打开抖音系列视频播放页
     *
     * @param context target
     */
    public void openSeriesVideoActivity(Context context) {
        DYLogger.d("openSeriesVideoActivity context=" + context);
        // Passes a null config to the same method the two-argument overload uses.
        DouYinVideoSDK.getInstance().openSeriesVideoActivity(context, null);
    }


    /**
     * 打开抖音系列视频播放页
     *
     * @param context target
     */
    public void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig config) {
        DYLogger.d("openSeriesVideoActivity context=" + context," SeriesVideoActivityConfig=" + config);
        DouYinVideoSDK.getInstance().openSeriesVideoActivity(context, config);
    }

    /**
     * 打开 C2 卡片页面
     *
     * @param context target
     */
    public void openC2CardActivity(Context context, C2CardActivityConfig config) {
        DYLogger.d("openC2CardActivity context=" + context, " C2CardActivityConfig=" + config);
        // Both context and config are forwarded unchanged. There is no overload without a config
        // here.
        DouYinVideoSDK.getInstance().openC2CardActivity(context, config);
    }

    /**
     * 获取设备id
     *
     * @return id
     */
    public String getDeviceId() {
       // This class keeps no copy. Each call asks DouYinVideoSDK.
       return DouYinVideoSDK.getInstance().getDeviceId();
    }

    /**
     * 获取 MaaS token
     */
    public String getMaaSToken() {
       // Fetched from DouYinVideoSDK on every call, with no caching here.
       return DouYinVideoSDK.getInstance().getMaaSToken();
    }

    /**
     * 设置是否支持个性化推荐
     */
    public void setNeedPersonalRecommend(boolean needPersonalRecommend) {
        // The setting lives in DouYinVideoSDK, so getNeedPersonalRecommend reads back the value
        // stored there.
        DouYinVideoSDK.getInstance().setNeedPersonalRecommend(needPersonalRecommend);
    }

    /**
     * @return 是否支持个性化推荐
     */
    public boolean getNeedPersonalRecommend() {
        return DouYinVideoSDK.getInstance().getNeedPersonalRecommend();
    }

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private DouYinSDK() {
        //no instance
    }

}

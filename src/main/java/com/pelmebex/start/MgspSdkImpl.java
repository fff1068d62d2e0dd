/*
 * Implements the SDK entry points that start the SDK and open its screens. init loads the cached
 * history, like and favourite lists into MgShortGlobal, then sets up the resource, HTTP and
 * LanmeLor layers. Next it configures the Douyin SDK through douyinSDK, with series and video ad
 * providers all built from the same LanmeLorFeedVideoAD, and registers the status and init servers
 * through LanmeLorShortDispatcher. The open methods start HostBaseActivity with a fragment class
 * and its extras. openPlayletPlayPageInfo also adds the opened series to the shared history list
 * and saves it before launching.
 */
package com.pelmebex.start;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelmebex.alib.appbase.Res;
import com.pelmebex.alib.http.HttpConfig;
import com.pelmebex.start.model.MgShortGlobal;
import com.pelmebex.shortplay.MgspUidCallback;
import com.pelmebex.shortplay.ad.config.CustomSeriesAdConfig;
import com.pelmebex.shortplay.ad.config.HostSeriesInsertAdProviderImpl;
import com.pelmebex.shortplay.ad.config.SeriesDrawAdConfigImpl;
import com.pelmebex.shortplay.ad.feed.MgVideoFeed;
import com.pelmebex.shortplay.ad.feed.MgVideoFeedConfig;
import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.pelmebex.shortplay.ui.fragment.PlayDetialAFragment;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;
import com.pelmebex.start.interfaces.LanmeLorShortInfoListener;
import com.pelmebex.start.server.LanmeLorGetShortInfoServer;
import com.pelmebex.start.server.LanmeLorShortDispatcher;
import com.pelmebex.start.server.MgShortInitServer;
import com.pelmebex.start.server.MgShortStatusCallBackServer;
import com.pelmebex.start.shortinfo.SeriesInfoDTO;
import com.pelmebex.start.utils.AppCache;
import com.lanmelor.model.SDKCache;
import com.lanmelor.sdk.LanmeLorSDK;

import java.util.List;

public class MgspSdkImpl extends MgspSdk {
    private static final String TAG = "MgspSdkImpl";

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread. handleMessage only
     * calls the superclass, and the success callback below posts an empty Runnable to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    //init
    public void douyinSDK(Application application, LanmeLorFeedVideoAD lanmeLorFeedVideoAD, MgShortInitSuccess mgShortInitSuccess) {

        // Privacy settings come from the config object, except that MAC access is never allowed
        // and isCanUsePhoneState is not passed on.
        SdkInitConfig config = new SdkInitConfig.Builder(application,
                lanmeLorFeedVideoAD.getDouyinAppId(),
                "demo",
                Res.getCurVersionName(),
                Res.getCurVersionCode())
                .channel("default")
                .privacyConfig(new DYPrivacyConfig.Builder()
                        .isCanUseIccId(lanmeLorFeedVideoAD.isCanUseIccid())
                        .isCanUseImei(lanmeLorFeedVideoAD.isCanUseImei())
                        .isCanUseMac(false)
                        .isCanUseWifiState(lanmeLorFeedVideoAD.isCanWifiState())
                        .build())
                .initializeListener(new InitializeListener() {
                    // On failure it logs the Douyin app id with the error code and calls
                    // mgShortInitSuccess.onFailed(). The success path below only logs and posts to
                    // the handler and does not call mgShortInitSuccess.
                    @Override
                    public void onInitializeFail(int i) {
                        Log.d(TAG, "onInitializeFail: " + lanmeLorFeedVideoAD.getDouyinAppId() + "~~" + i);
                        mgShortInitSuccess.onFailed();
                    }

                    @Override
                    public void onInitializeSuccess() {
                        Log.d(TAG, "onInitializeSuccess: ");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                })
                .isNightMode(false)
                .build();
        // The series and video configs are registered right after init(config). Each provider gets
        // the same LanmeLorFeedVideoAD, so they all read one set of slot ids and episode
        // thresholds.
        DouYinSDK.getInstance().init(config);

        //初始化短剧
        DouYinSDK.getInstance().intSeriesConfig(new SeriesInitConfig.Builder()
                .setSeriesPlayInject(new CustomSeriesAdConfig(lanmeLorFeedVideoAD))
                .setSeriesDrawAdConfig(new SeriesDrawAdConfigImpl(lanmeLorFeedVideoAD))
                .setOnlySeries(true)
                .setHostSeriesInsertAdProvider(new HostSeriesInsertAdProviderImpl(lanmeLorFeedVideoAD))
                .build());

        //初始化视频
        DouYinSDK.getInstance().intVideoConfig(new VideoInitConfig.Builder()
                .setFeedDrawAdConfig(new MgVideoFeedConfig(lanmeLorFeedVideoAD))
                .setHostFeedInsertAdProvider(new MgVideoFeed(lanmeLorFeedVideoAD))
                .build());

    }

    @Override
    public void init(Application application, LanmeLorFeedVideoAD lanmeLorFeedVideoAD, MgShortInitSuccess mgShortInitSuccess) {
        // The order matters: the cached lists are loaded first, Res is attached before douyinSDK
        // reads the version name and code from it, and DouYinSDK.start() runs only after the SDK
        // is configured and the status callback is registered.
        Log.d(TAG, "init: ");
        // AppCache is initialised before the three load calls below read from it.
        AppCache.getInstance().init(application);
        List<SeriesInfoDTO> list = AppCache.getInstance().loadHistoryList(application);
        // Type 1 fills dianzanInfoDTOS and type 2 fills shouchangInfoDTOS. addAll appends, so a
        // second init call would add the cached entries again.
        List<SeriesInfoDTO> list2 = AppCache.getInstance().getDianZanList(application, 1);
        List<SeriesInfoDTO> list3 = AppCache.getInstance().getDianZanList(application, 2);
        MgShortGlobal.getInstance().dianzanInfoDTOS.addAll(list2);
        MgShortGlobal.getInstance().shouchangInfoDTOS.addAll(list3);
        MgShortGlobal.getInstance().seriesInfoDTOS.addAll(list);

        Res.attatch(application);
        HttpConfig.debug(false);
        LanmeLorSDK.getInstance().init(application, lanmeLorFeedVideoAD.getAppid());

        douyinSDK(application, lanmeLorFeedVideoAD, mgShortInitSuccess);
        //缓存
        SDKCache.getInstance().init(application);
        //注册短剧数据回调
        LanmeLorShortDispatcher.dispatcher(new MgShortStatusCallBackServer(), application.getApplicationContext(), lanmeLorFeedVideoAD.getMgShortPlayletStatusListener());
        DouYinSDK.getInstance().start();
        // The init server gets the Douyin app id and the same mgShortInitSuccess callback that
        // douyinSDK uses for failure.
        LanmeLorShortDispatcher.dispatcher(new MgShortInitServer(), application, lanmeLorFeedVideoAD.getDouyinAppId(), mgShortInitSuccess);

    }

    @Override
    public void openMainPage(Context context) {
        Log.d(TAG, "openMainPage: ");
    }

    @Override
    public void openFoundPage(Context context, boolean isShowEd, boolean showback,
                              boolean isShowSearch, String titleName) {
        Log.d(TAG, "openFoundPage: ");
        Intent intent = new Intent(context, HostBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("params1", isShowEd);
        bundle.putBoolean("immersive", true);
        bundle.putBoolean("shortBack", showback);
        bundle.putBoolean("shortSearch", isShowSearch);
        bundle.putString("shortTitleName", titleName);
        // PARAM_CLASS tells HostBaseActivity which fragment to host, here FoundInfoFragment.
        intent.putExtra(HostBaseActivity.PARAM_CLASS, FoundInfoFragment.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void openVideoPage(Context context) {
        Log.d(TAG, "openVideoPage: ");
    }

    @Override
    public void openPlayletPage(Context context, boolean showGamePlay) {

    }

    @Override
    public void openPlayletPlayPage(Context context, long seriesId) {
        Intent intent = new Intent(context, HostBaseActivity.class);
        intent.putExtra(HostBaseActivity.PARAM_CLASS, PlayDetialAFragment.class);
        intent.putExtra("shortId", seriesId);
        context.startActivity(intent);

    }

    @Override
    public void openPlayletPlayPageInfo(Context context, JsonElement jsonElement) {
        // Gson's getAsJsonObject throws if the element is not a JSON object. The object is then
        // turned back into text and parsed into a SeriesInfoDTO.
        JsonElement jsonElement1 = jsonElement.getAsJsonObject();
        Log.d(TAG, "openPlayletPlayPageInfo: jsonObject:" + jsonElement1.toString());
        String name = jsonElement1.toString();
        SeriesInfoDTO seriesInfoDTO = new Gson().fromJson(name, SeriesInfoDTO.class);

        // History is kept unique by seriesId: if the list is empty the series is added, otherwise
        // it is added only when no entry has the same id. For example, with ids 7 and 9 stored,
        // opening 9 changes nothing, while opening 12 appends it and saves the list.
        if (MgShortGlobal.getInstance().seriesInfoDTOS.isEmpty()) {
            MgShortGlobal.getInstance().seriesInfoDTOS.add(seriesInfoDTO);
            AppCache.getInstance().saveHistoryList(context, MgShortGlobal.getInstance().seriesInfoDTOS);

        } else {
            boolean flag = false;
            for (SeriesInfoDTO seriesInfoDTO1 : MgShortGlobal.getInstance().seriesInfoDTOS
            ) {
                // The ids are compared with equals rather than ==, so two boxed ids with the same
                // value match.
                if (seriesInfoDTO1.getSeriesId().equals(seriesInfoDTO.getSeriesId())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                MgShortGlobal.getInstance().seriesInfoDTOS.add(seriesInfoDTO);
                AppCache.getInstance().saveHistoryList(context, MgShortGlobal.getInstance().seriesInfoDTOS);
            }
        }
        // The id is unboxed to a primitive long for the shortId extra.
        long seriesId = seriesInfoDTO.getSeriesId();
        Intent intent = new Intent(context, HostBaseActivity.class);
        intent.putExtra(HostBaseActivity.PARAM_CLASS, PlayDetialAFragment.class);
        intent.putExtra("shortId", seriesId);
        context.startActivity(intent);

    }

    @Override
    public void setUidCallback(MgspUidCallback mgspUidCallback) {
    }


    @Override
    public void reqeustShortInfo(Context context, int cur, int size, LanmeLorShortInfoListener lanmeLorShortInfoListener) {
        // cur, size and the listener are handed to LanmeLorGetShortInfoServer unchanged.
        LanmeLorShortDispatcher.dispatcher(new LanmeLorGetShortInfoServer(), cur, size, context, lanmeLorShortInfoListener);

    }
}

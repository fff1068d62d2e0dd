// Stand-in for the DouYin video SDK core: it starts, plays nothing, and shows the series home page as
// plain lists of the channels' series ids.
package com.bytedance.android.dy.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.bytedance.android.dy.sdk.platform.PluginStateListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up succeeds at once and plays nothing. Most view factories return null, and the only view
 * it builds is a series home page that lists the channels' series ids as text.
 */
public class DouYinVideoSDK {
    public static final String[] CHANNELS = {"channel1_series_id", "channel2_series_id", "channel3_series_id", "channel4_series_id"};
    private static final DouYinVideoSDK INSTANCE = new DouYinVideoSDK();
    private final List<InitializeListener> initializeListeners = new ArrayList<>();
    private boolean initialized;
    private boolean needPersonalRecommend = true;

    public static DouYinVideoSDK getInstance() {
        return INSTANCE;
    }

    /** There is no material to fetch: start-up ends at once and every listener hears success. */
    public void initialize(SdkInitConfig sdk, VideoInitConfig video, SeriesInitConfig series, IMaterialListener listener) {
        initialized = true;
        // Listeners registered after this call are not told of success, because the list is read
        // only here.
        if (sdk.initializeListener != null) sdk.initializeListener.onInitializeSuccess();
        for (InitializeListener l : initializeListeners) l.onInitializeSuccess();
        listener.onMaterialGetSuccess();
    }

    public void notifyLiveInitSuccess() {
    }

    public boolean isAwemeInitialized() {
        return initialized;
    }

    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config) {
        return null;
    }

    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        return null;
    }

    public void registerInitializeListener(InitializeListener listener) {
        initializeListeners.add(listener);
    }

    public void registerPluginLoadListener(PluginStateListener listener) {
    }

    public void registerPlayerPluginLoadListenenr(PluginStateListener listener) {
    }

    public void notifyTTAdLoadFinished() {
    }

    /**
     * Returns null here, where the SDK returns a layout; the other factories below that return
     * null work the same way.
     */
    public IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig config) {
        return null;
    }

    /**
     * The page: a root holding one column of title, channel tabs, the channel lists and a footer
     * (in that order). Without series ids in the config, the lists are empty.
     */
    public ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig config) {
        LinearLayout root = new LinearLayout(activity);
        LinearLayout column = vertical(activity);
        root.addView(column);
        TextView title = text(activity, "Series");
        title.setVisibility(config != null && config.hideTitle ? View.GONE : View.VISIBLE);
        column.addView(title);
        LinearLayout tabs = new LinearLayout(activity);
        LinearLayout lists = vertical(activity);
        JSONObject series = config == null ? null : config.series;
        for (int c = 0; c < CHANNELS.length; c++) {
            tabs.addView(text(activity, "Channel " + (c + 1)));
            LinearLayout list = vertical(activity);
            list.setTag(CHANNELS[c]);
            // The ids are read from the config's JSON array under each channel key. optLong gives
            // 0 for an entry that is not a number, and a missing key leaves that channel's list
            // empty.
            JSONArray ids = series == null ? null : series.optJSONArray(CHANNELS[c]);
            for (int i = 0; ids != null && i < ids.length(); i++) {
                list.addView(text(activity, String.valueOf(ids.optLong(i))));
            }
            lists.addView(list);
        }
        column.addView(tabs);
        column.addView(lists);
        column.addView(text(activity, "Videos do not play in this build"));
        // The lifecycle calls do nothing here, since nothing plays.
        return new ISeriesHomeLayout() {
            public View getView() {
                return root;
            }

            public void onStart() {
            }

            public void onResume() {
            }

            public void onPause() {
            }

            public void onStop() {
            }

            public void onDestroy() {
            }
        };
    }

    private static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(Color.BLACK);
        return view;
    }

    public ISeriesFeedLayout createSeriesFeedLayout(Activity activity, SeriesFeedLayoutConfig config) {
        return null;
    }

    public void getSeriesDetail(Long detailId, int detailType, int conceptType, int count, String keyword,
                                VideoCommonCallback<OpenSeriesDetail, String> callback) {
        // Always reports an error, so no detail ever reaches onSuccess.
        callback.onError("no series detail in this build");
    }

    public ICardView createVideoStdCard(int styleConf, IVideoStdCard card) {
        return null;
    }

    public ICardView createVideoHozScrollCard(IVideoHozScrollCard card) {
        return null;
    }

    public IC2CardLayout createC2CardLayout(Activity activity, C2CardLayoutConfig config) {
        return null;
    }

    /**
     * None of the open methods starts an activity here.
     */
    public void openFeedActivity(Context context) {
    }

    public void openFeedActivity(Context context, FeedActivityConfig config) {
    }

    public void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config) {
    }

    public void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig config) {
    }

    public void openC2CardActivity(Context context, C2CardActivityConfig config) {
    }

    public String getDeviceId() {
        return "";
    }

    public String getMaaSToken() {
        return "";
    }

    public void setNeedPersonalRecommend(boolean needPersonalRecommend) {
        this.needPersonalRecommend = needPersonalRecommend;
    }

    public boolean getNeedPersonalRecommend() {
        return needPersonalRecommend;
    }
}

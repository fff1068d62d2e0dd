/*
 * Declares the short-play calls a host app makes. These are start-up with its feed ad and a
 * failure hook, opening the main, found, video and playlet pages, registering the user id source,
 * and asking for a page of series as JSON.
 */
package com.pelmebex.start;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonElement;
import com.pelmebex.shortplay.MgspUidCallback;
import com.pelmebex.start.interfaces.LanmeLorShortInfoListener;

/**
 * The short-play entry points the host app calls: start-up and the pages it can open.
 */
public abstract class MgspSdk {
    public abstract void init(Application application, LanmeLorFeedVideoAD lanmeLorFeedVideoAD, MgShortInitSuccess mgShortInitSuccess);

    public abstract void openMainPage(Context context);

    public abstract void openFoundPage(Context context, boolean isShowEd, boolean showback, boolean isShowSearch, String titleName);

    public abstract void openVideoPage(Context context);

    public abstract void openPlayletPage(Context context, boolean showGamePlay);

    public abstract void openPlayletPlayPage(Context context, long seriesId);

    public abstract void openPlayletPlayPageInfo(Context context, JsonElement jsonElement);

    public abstract void setUidCallback(MgspUidCallback mgspUidCallback);

    /**
     * cur and size pick the page of series; the result is reported to the listener.
     */
    public abstract void reqeustShortInfo(Context context, int cur, int size, LanmeLorShortInfoListener lanmeLorShortInfoListener);

    /** Start-up result for the host. */
    public interface MgShortInitSuccess {
        void onFailed();
    }
}

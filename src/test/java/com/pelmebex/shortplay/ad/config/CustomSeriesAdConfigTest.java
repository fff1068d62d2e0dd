/*
 * Builds a CustomSeriesAdConfig from a feed with a reward slot, start-unlock 5 and unlock-index 1,
 * and checks the lock pair it reports. It then shows the ad on a bare activity and records which
 * AoSeriesAdListener callbacks fire.
 */
package com.pelmebex.shortplay.ad.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.android.dy.sdk.api.series.AoSeriesAdListener;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.pelmebex.start.LanmeLorFeedVideoAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class CustomSeriesAdConfigTest {

    /** Unlocking takes a reward ad; none is served, so the series hears the load failure and no reward. */
    @Test
    public void lockedEpisodeStaysLockedWithoutARewardAd() {
        LanmeLorFeedVideoAD feed = new LanmeLorFeedVideoAD.Builder()
                .setRewardVideoId("reward-slot").setStartUnLuck(5).setUnLuckIndex(1).build();
        CustomSeriesAdConfig config = new CustomSeriesAdConfig(feed);
        // For the argument 7, the pair is expected to be (5, 1): the builder's start-unlock value
        // first, then its unlock index.
        assertEquals(new Pair<>(5, 1), config.getLockIndexAndUnLockNum(7L));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Each callback appends its own tag. The list then shows both which callbacks ran and
        // their order, and a show, click, reward or complete callback would appear beside the
        // error.
        config.showAd(activity, new AoSeriesAdListener() {
            public void onLoadRewardVideoError() { events.add("loadError"); }
            public void onAdShow() { events.add("show"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onRewardArrived(boolean verify, int type, int amount, int code, Bundle extra) { events.add("reward"); }
            public void onVideoComplete() { events.add("complete"); }
        });
        // Draining the main looper lets a failure posted to the main thread arrive before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loadError"), events);
    }
}

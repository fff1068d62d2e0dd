/*
 * Builds a feed with only a draw-video slot and asks HostSeriesInsertAdProviderImpl for its series
 * draw ad view. After the main looper drains, that view must have no children.
 */
package com.lanmelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.pelmebex.shortplay.ad.config.HostSeriesInsertAdProviderImpl;
import com.pelmebex.start.LanmeLorFeedVideoAD;

import org.junit.Test;
import org.junit.runner.RunWith;


@RunWith(ObjectBoxTestRunner.class)
public class LanmeLorSDKTest {

    /** The series draw ad: the container handed to the player stays empty when no ad comes. */
    @Test
    public void seriesDrawAdContainerStaysEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        LanmeLorFeedVideoAD feed = new LanmeLorFeedVideoAD.Builder().setDrawVideoId("draw-slot").build();
        ViewGroup container = (ViewGroup) new HostSeriesInsertAdProviderImpl(feed).getHostSeriesDrawAd().createView(context);
        // Draining the looper runs anything posted while the view was created, so a child added
        // later on the main thread would still be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }
}

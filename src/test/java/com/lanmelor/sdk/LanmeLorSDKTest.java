package com.lanmelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.lanmelor.interfaces.OnNativeExpressAdListener;
import com.pelmebex.shortplay.ad.config.HostSeriesInsertAdProviderImpl;
import com.pelmebex.start.LanmeLorFeedVideoAD;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class LanmeLorSDKTest {

    /** The home and device tabs' template slot: no ad is served, the slot stays empty, the caller hears onError. */
    @Test
    public void templateSlotStaysEmptyAndReportsNoAd() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout slot = new FrameLayout(context);
        List<String> events = new ArrayList<>();
        LanmeLorSDK.getInstance().onTemplate(context, "slot", slot, 360, 80, new OnNativeExpressAdListener() {
            public void onRenderSuccess(View view) { events.add("render"); }
            public void onRenderFail() { events.add("renderFail"); }
            public void onPlayFinished() { events.add("finished"); }
            public void onClick() { events.add("click"); }
            public void onLeftApplication() { events.add("left"); }
            public void onLoad() { events.add("load"); }
            public void onShow() { events.add("show"); }
            public void onError(String message) { events.add("error"); }
            public void onClose() { events.add("close"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), events);
        assertEquals(0, slot.getChildCount());
    }

    /** The series draw ad: the container handed to the player stays empty when no ad comes. */
    @Test
    public void seriesDrawAdContainerStaysEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        LanmeLorFeedVideoAD feed = new LanmeLorFeedVideoAD.Builder().setDrawVideoId("draw-slot").build();
        ViewGroup container = (ViewGroup) new HostSeriesInsertAdProviderImpl(feed).getHostSeriesDrawAd().createView(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }
}

package com.pelmebex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.pelmebex.standin.SeriesServerStandIn;
import com.pelmebex.start.model.MgShortGlobal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(ObjectBoxTestRunner.class)
public class MgspSdkImplTest {
    private SeriesServerStandIn server;
    private final AtomicInteger failures = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new SeriesServerStandIn("series/series.json");
        MgShortGlobal.getInstance().customInfo = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.url.series.example");
    }

    private void init() throws InterruptedException {
        LanmeLorFeedVideoAD feed = new LanmeLorFeedVideoAD.Builder().setAppId("app").setDouYinAppid("dy").build();
        new MgspSdkImpl().init(RuntimeEnvironment.getApplication(), feed, failures::incrementAndGet);
        for (int i = 0; i < 100 && MgShortGlobal.getInstance().customInfo == null && failures.get() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Start-up starts the video SDK and fetches the four channel lists from the series server. */
    @Test
    public void startUpFetchesTheChannelLists() throws Exception {
        System.setProperty("api.url.series.example", server.baseUrl());
        init();
        assertTrue(DouYinSDK.getInstance().isSVideoReady());
        JSONObject data = new JSONObject(MgShortGlobal.getInstance().customInfo).getJSONObject("data");
        assertEquals(3, data.getJSONArray("channel3_series_id").length());
        assertEquals(0, failures.get());
    }

    /** Without the series server, the host is told start-up failed. */
    @Test
    public void startUpReportsAnUnreachableSeriesServer() throws Exception {
        String url = server.baseUrl();
        server.stop();
        System.setProperty("api.url.series.example", url);
        init();
        assertEquals(1, failures.get());
    }
}

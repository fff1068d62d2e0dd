package com.pelmebex.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.pelmebex.standin.SeriesServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(ObjectBoxTestRunner.class)
public class MgspSdkImplTest {

    @After
    public void tearDown() {
        System.clearProperty("api.url.series.example");
    }

    /** Without the series server, the host is told start-up failed. */
    @Test
    public void startUpReportsAnUnreachableSeriesServer() throws Exception {
        SeriesServerStandIn server = new SeriesServerStandIn("series/series.json");
        String url = server.baseUrl();
        server.stop();
        System.setProperty("api.url.series.example", url);
        AtomicInteger failures = new AtomicInteger();
        LanmeLorFeedVideoAD feed = new LanmeLorFeedVideoAD.Builder().setAppId("app").setDouYinAppid("dy").build();
        // failures::incrementAndGet is the failure callback, so each call adds one to the counter.
        new MgspSdkImpl().init(RuntimeEnvironment.getApplication(), feed, failures::incrementAndGet);
        // Waits up to 100 rounds of 50 ms for the first failure, idling the main looper each round
        // so a failure posted there can run.
        for (int i = 0; i < 100 && failures.get() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one call is expected: a second call made before this check would fail it.
        assertEquals(1, failures.get());
    }
}

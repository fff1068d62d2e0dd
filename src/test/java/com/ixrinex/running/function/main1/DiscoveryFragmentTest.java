/*
 * Checks that the discovery tab of MainActivity shows the four channel lists that the app fetched
 * from a local series server at start-up. The server and the system property pointing the series
 * API at it are set up once for the class and removed afterwards. The test waits for the fetched
 * data before opening the tab, then compares each channel's series ids in order.
 */
package com.ixrinex.running.function.main1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.main.MainActivity;
import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.pelmebex.standin.SeriesServerStandIn;
import com.pelmebex.start.model.MgShortGlobal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ObjectBoxTestRunner.class)
public class DiscoveryFragmentTest {
    /**
     * Shared by the whole class, because the fetch happens at app start-up, before any single test
     * runs.
     */
    private static SeriesServerStandIn server;

    /** Before the App starts, so its short-play start-up fetches from the local series server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Serves series/series.json as the series data.
        server = new SeriesServerStandIn("series/series.json");
        System.setProperty("api.url.series.example", server.baseUrl());
        // Clearing the stored info lets the test's wait loop tell when the start-up fetch has
        // filled it again.
        MgShortGlobal.getInstance().customInfo = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Removes the property so later test classes no longer reach this stopped server.
        System.clearProperty("api.url.series.example");
    }

    @Test
    public void discoveryTabShowsTheFourChannelListsFromTheSeriesServer() throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, for the fetched info; if it never
        // arrives the loop ends anyway and the assertions fail.
        for (int i = 0; i < 100 && MgShortGlobal.getInstance().customInfo == null; i++) {
            Thread.sleep(50);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_main_discovery).performClick();
        // Running the main looper commits the fragment transaction started by the tab click, so
        // the "discovery" fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        DiscoveryFragment discovery = (DiscoveryFragment) main.getSupportFragmentManager().findFragmentByTag("discovery");
        FoundInfoFragment found = (FoundInfoFragment) discovery.getChildFragmentManager().getFragments().get(0);

        // Expected series ids for channels 1 to 4, in display order.
        String[][] expected = {{"1001", "1002"}, {"2001"}, {"3001", "3002", "3003"}, {"4001"}};
        for (int c = 0; c < 4; c++) {
            // Each channel's list is found by the tag "channelN_series_id", with N running from 1
            // to 4.
            ViewGroup list = found.layout_content.findViewWithTag("channel" + (c + 1) + "_series_id");
            assertNotNull(list);
            assertEquals(expected[c].length, list.getChildCount());
            for (int i = 0; i < expected[c].length; i++) {
                assertEquals(expected[c][i], ((TextView) list.getChildAt(i)).getText().toString());
            }
        }
    }
}

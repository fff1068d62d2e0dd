package com.ixrinex.running.function.main1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.pelmebex.standin.SeriesServerStandIn;
import com.pelmebex.start.model.MgShortGlobal;
import com.pelmebex.start.server.SeriesInfoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(ObjectBoxTestRunner.class)
public class DiscoveryFragmentTest {
    private SeriesServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new SeriesServerStandIn("series/series.json");
        System.setProperty("api.url.series.example", server.baseUrl());
        MgShortGlobal.getInstance().customInfo = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.url.series.example");
    }

    @Test
    public void discoveryTabShowsTheFourChannelListsFromTheSeriesServer() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        DiscoveryFragment discovery = new DiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discovery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        FoundInfoFragment found = (FoundInfoFragment) discovery.getChildFragmentManager().getFragments().get(0);

        SeriesInfoServer.requestCustomInfo(found);
        for (int i = 0; i < 100 && found.layout_content.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String[][] expected = {{"1001", "1002"}, {"2001"}, {"3001", "3002", "3003"}, {"4001"}};
        for (int c = 0; c < 4; c++) {
            ViewGroup list = found.layout_content.findViewWithTag("channel" + (c + 1) + "_series_id");
            assertEquals(expected[c].length, list.getChildCount());
            for (int i = 0; i < expected[c].length; i++) {
                assertEquals(expected[c][i], ((TextView) list.getChildAt(i)).getText().toString());
            }
        }
        assertTrue(found.layoutTitle.isShown());
    }
}

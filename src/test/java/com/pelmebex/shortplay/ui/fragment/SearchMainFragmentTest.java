package com.pelmebex.shortplay.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;
import com.pelmebex.standin.SeriesServerStandIn;
import com.pelmebex.start.model.MgShortGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class SearchMainFragmentTest {
    private SeriesServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new SeriesServerStandIn("series/series.json");
        // The base URL goes into the system property before any screen is built. tearDown stops
        // the server and clears the property.
        System.setProperty("api.url.series.example", server.baseUrl());
        // The keyword list is reached through MgShortGlobal.getInstance. Clearing it lets the
        // final check for List.of("Tea") see only this test's keyword.
        MgShortGlobal.getInstance().keyWordList.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.url.series.example");
    }

    @Test
    public void searchListsTheMatchingSeriesAndKeepsTheKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostBaseActivity.class)
                .putExtra(HostBaseActivity.PARAM_CLASS, SearchMainFragment.class);
        HostBaseActivity activity = Robolectric.buildActivity(HostBaseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchMainFragment search = (SearchMainFragment) activity.hostFragment;

        search.etSearch.setText("Tea");
        search.getView().findViewById(R.id.tv_mg_short_search).performClick();
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, and stops early once the
        // adapter has items. The real sleep lets the server's reply arrive, and idling runs what
        // was posted to the main looper.
        for (int i = 0; i < 100 && search.searchInfoAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Order matters: "The Tea House" comes before "Tea Garden Summer".
        assertEquals(2, search.searchInfoAdapter.getItemCount());
        assertEquals("The Tea House", search.searchInfoAdapter.seriesInfoDTOList.get(0).getSeriesName());
        assertEquals("Tea Garden Summer", search.searchInfoAdapter.seriesInfoDTOList.get(1).getSeriesName());
        assertEquals(View.GONE, search.tvEmpty.getVisibility());
        assertEquals(List.of("Tea"), MgShortGlobal.getInstance().keyWordList);
    }
}

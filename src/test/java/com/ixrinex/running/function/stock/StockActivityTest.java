/*
 * Runs the stock screens against a local NetServer for quotes and searches and a connected watch.
 * The stock box is emptied before each test and one quote for sh600000 is served. One test adds a
 * stock through search and expects its quote on screen and a 0x45 frame on the watch. The other
 * points the quote address at a closed port and expects the saved price to stay and nothing to be
 * sent.
 */
package com.ixrinex.running.function.stock;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Stock;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import unnamed.HealthDataStore;

/** The stock screens: the saved list with its quotes, search and add, and the list on the watch. */
@RunWith(ObjectBoxTestRunner.class)
public class StockActivityTest {
    private NetServer server;
    private StandInWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new NetServer();
        watch = WatchLink.connected();
        HealthDataStore.getInstance().getStockBox().removeAll();
        // Among the five numbers, 10.5 is the one the list later shows as the current price.
        server.quote("sh600000", "PF Bank", 10.0, 10.0, 10.5, 10.8, 9.9);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aStockAddedFromSearchShowsWithItsQuoteAndReachesTheWatch() {
        // Two instruments are listed, but only the first matches the query "PF"; its XSHG code
        // 600000 shows as sh600000.
        server.instruments.add(new String[]{"XSHG", "600000", "PF Bank"});
        server.instruments.add(new String[]{"XSHE", "000001", "Other"});
        ActivityController<StockActivity> list = Robolectric.buildActivity(StockActivity.class).setup();
        list.get().fragment.addStock.performClick();
        // The list screen only records the intent, so the add screen is built from it.
        StockAddActivity add = Robolectric.buildActivity(StockAddActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();

        // Passing true submits the query, which starts the search.
        add.fragment.searchView.setQuery("PF", true);
        await(() -> add.fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, add.fragment.adapter.getItemCount());
        assertEquals("sh600000", text(add.fragment.recyclerView, 0, R.id.tv_stock_id));
        // Tapping the result adds the stock and closes the add screen.
        add.fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(add.isFinishing());

        // Pausing and resuming the list makes it reload the saved stocks and fetch their quotes,
        // which leads to the 0x45 frame.
        list.pause().resume();
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 0x45));
        assertEquals("PF Bank", text(list.get().fragment.stockRv, 0, R.id.tv_stock_name));
        assertTrue(text(list.get().fragment.stockRv, 0, R.id.tv_cur_price).startsWith("10.5"));
        byte[] sent = watch.commands().stream().filter(f -> f.opcode == 0x45).findFirst().get().payload;
        // The frame's payload, read as UTF-8, must contain the stock's name.
        assertTrue(new String(sent, StandardCharsets.UTF_8).contains("PF Bank"));
    }

    @Test
    public void anUnreachableQuoteServerKeepsTheSavedPricesAndSendsNothing() {
        Stock saved = new Stock();
        saved.setName("PF Bank");
        saved.setCode("sh600000");
        saved.setCurrentPrice(9.0);
        HealthDataStore.getInstance().getStockBox().put(saved);
        System.setProperty("api.url.hq.sinajs.cn", "http://127.0.0.1:1/"); // nothing listens there

        StockFragment screen = Robolectric.buildActivity(StockActivity.class).setup().get().fragment;
        // Waits until the quote request has ended, whether it succeeded or failed.
        await(() -> screen.requestDisposable.isDisposed());

        // With no quote received, the saved 9.0 is still shown.
        assertTrue(text(screen.stockRv, 0, R.id.tv_cur_price).startsWith("9"));
        assertFalse(watch.commands().stream().anyMatch(f -> f.opcode == 0x45));
    }

    /**
     * Reads the text of the view with the given id in a row that is already laid out; it fails if
     * that row has no view holder.
     */
    private static String text(androidx.recyclerview.widget.RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}

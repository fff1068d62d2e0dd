/*
 * Each test starts with three pieces in place: a bound StandInWatch that reports the weather
 * function, a NetServer with canned answers, and both location providers fixed at one place. The
 * watch then raises an event, and the test reads what the phone sent back from the watch's command
 * list. The weather reply must carry the server's forecast, the stock reply the saved stock with
 * its fetched quote, and the news reply only the headlines of the list asked for.
 */
package com.ixrinex.running.service;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.ixrinex.data.bean.Stock;

import unnamed.HealthDataStore;
import unnamed.NewsManager;
import unnamed.StockManager;
import unnamed.WeatherManager;

/** What the watch asks the phone to fetch from the servers: the weather of the phone's place, stock quotes and the news. */
@RunWith(ObjectBoxTestRunner.class)
public class WatchRequestsTest {
    private NetServer server;
    private StandInWatch watch;
    private ServiceController<MainService> controller;

    @Before
    public void boundWatch() throws Exception {
        // Nulling the three managers forces fresh instances, so nothing cached by an earlier test
        // is sent.
        WeatherManager.instance = null;
        NewsManager.instance = null;
        StockManager.instance = null;
        server = new NetServer();
        // The phone is in Berlin.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same place, so the app finds it whichever one it asks.
        for (String provider : List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            Location here = new Location(provider);
            here.setLatitude(52.5200);
            here.setLongitude(13.4049);
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
        watch = StandInWatch.install();
        watch.functionConfig |= 0x10; // takes weather
        controller = WatchLink.bind(watch);
    }

    @After
    public void stop() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void theWatchsWeatherRequestGetsTheForecastForThePhonesPlace() {
        // Each day's values are given as current, lowest and highest temperature, which the
        // payload lists as current, highest and lowest.
        server.forecasts.put("52.52,13.4", Map.entry("801", new double[][]{{23.7, 18.2, 26.9}, {0, -2.7, 5.5}}));

        watch.event(0x2B, 1);
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 0x2B));

        // Temperatures are cut toward zero (23.7 gives 23, 26.9 gives 26, 5.5 gives 5, -2.7 gives
        // -2), and the two-byte current temperature is written low byte first, as 23, 0.
        byte[] sent = watch.commands().stream().filter(f -> f.opcode == 0x2B).findFirst().get().payload;
        // No city name, two days: condition, current temperature (2 bytes), humidity, highest, lowest.
        assertArrayEquals(new byte[]{1, ' ', 2, 1, 23, 0, 0, 26, 18, 1, 0, 0, 0, 5, -2}, sent);
    }

    @Test
    public void theWatchsStockRequestGetsTheSavedStocksWithTheirQuotes() {
        // The third value, 10.5, is the one read back as the current price.
        server.quote("sh600000", "PF Bank", 10.0, 10.0, 10.5, 10.8, 9.9);
        Stock stock = new Stock();
        stock.setName("PF Bank");
        stock.setCode("sh600000");
        HealthDataStore.getInstance().getStockBox().removeAll();
        HealthDataStore.getInstance().getStockBox().put(stock);

        // Event 0x44 with 0 asks for stocks, and the reply arrives under opcode 0x45.
        watch.event(0x44, 0);
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 0x45));

        assertEquals(10.5, StockManager.getInstance().stocks.get(0).getCurrentPrice(), 0.001);
        byte[] sent = watch.commands().stream().filter(f -> f.opcode == 0x45).findFirst().get().payload;
        // The first byte is 1 with the single saved stock.
        assertEquals(1, sent[0]);
        assertTrue(new String(sent, StandardCharsets.UTF_8).contains("PF Bank"));
    }

    @Test
    public void theWatchsNewsRequestGetsTheHeadlinesOfTheAskedList() {
        server.hotLists.put("zhihuHot", List.of("Rain tomorrow", "New bridge opens"));
        server.hotLists.put("wbHot", List.of("Other news"));

        // The same event with 1 asks for the news, and only the zhihuHot headlines may appear, not
        // the wbHot one.
        watch.event(0x44, 1);
        await(() -> text().contains("New bridge opens"));

        assertTrue(text().contains("Rain tomorrow"));
        assertFalse(text().contains("Other news"));
    }

    private String text() {
        StringBuilder all = new StringBuilder();
        // Every frame's payload is decoded as UTF-8 and joined, so a headline is found whichever
        // frame carried it.
        watch.commands().forEach(f -> all.append(new String(f.payload, StandardCharsets.UTF_8)));
        return all.toString();
    }
}

/*
 * Robolectric tests of the cycling and walking guide screens sending map pictures to a watch bound
 * through MainService with a file link. Setup puts a two-step route and a start location into
 * BNaviMainActivity's static fields before any guide activity is built, and teardown destroys the
 * service. The watch states a picture size and then asks for pictures with 0x85 events, which the
 * guide answers with 0xDC frames. The tests check that navipreview.jpg arrives, that a destroyed
 * guide stops answering, and that a 600-high size produces answers but no picture.
 */
package com.ixrinex.running.function.baidu;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.RouteStep;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class NaviGuideTest {
    private StandInWatch watch;
    /**
     * Kept so that each test's MainService is destroyed in stopService.
     */
    private ServiceController<MainService> service;

    @Before
    public void connectWatchAndPlanRoute() throws Exception {
        watch = StandInWatch.install();
        service = WatchLink.bind(watch);
        WatchLink.fileLink(watch);

        // The first step runs north from 39.900, 116.400 to 39.910, 116.400, and the second is at
        // 39.910, 116.410. The cycling and walking lines share both steps.
        List<RouteStep> steps = Arrays.asList(
                new RouteStep("Go north", Arrays.asList(new LatLng(39.900, 116.400), new LatLng(39.910, 116.400))),
                new RouteStep("Turn right", Arrays.asList(new LatLng(39.910, 116.410))));
        BNaviMainActivity.bikeRouteLine = new BikingRouteLine(steps);
        BNaviMainActivity.walkingRouteLine = new WalkingRouteLine(steps);
        // The last known position equals the route's start, so the guide begins on the route.
        BNaviMainActivity.lastLatLng = new LatLng(39.900, 116.400);
        BNaviMainActivity.myLocationData = new MyLocationData(39.900, 116.400);
    }

    @After
    public void stopService() {
        service.destroy();
    }

    @Test
    public void cyclingGuideSendsItsFirstPictureAndQuittingStopsIt() {
        guideSendsItsFirstPictureAndQuittingStopsIt(BNaviGuideActivity.class);
    }

    @Test
    public void walkingGuideSendsItsFirstPictureAndQuittingStopsIt() {
        guideSendsItsFirstPictureAndQuittingStopsIt(WNaviGuideActivity.class);
    }

    /** A picture size of 600 or more is no valid reading: requests are answered, but no picture is taken. */
    @Test
    public void anOversizedPictureSizeSendsNoPicture() {
        ActivityController<BNaviGuideActivity> guide = Robolectric.buildActivity(BNaviGuideActivity.class).setup();
        // The height is 600, the first invalid value. Ten request rounds, each settled, give the
        // guide time to answer without a picture being stored.
        watch.previewSize(240, 600);
        for (int i = 0; i < 10; i++) {
            watch.event(0x85, 1);
            settle();
        }
        assertTrue(answers() > 0);
        assertEquals(Collections.emptyList(), watch.storage.list("PHOTOS/PREVIEW"));
        guide.pause().stop().destroy();
    }

    /**
     * The watch gives its picture size (0xDB) and asks for a picture (0x85) until it has one: the
     * map snapshot lands in its storage. After quitting, its requests go unanswered.
     */
    private void guideSendsItsFirstPictureAndQuittingStopsIt(Class<? extends Activity> type) {
        ActivityController<? extends Activity> guide = Robolectric.buildActivity(type).setup();
        watch.previewSize(240, 280);
        // A request is sent on every poll, since one sent before the guide is ready would go
        // without a picture.
        await(() -> {
            watch.event(0x85, 1);
            return watch.storage.list("PHOTOS/PREVIEW").contains("navipreview.jpg");
        });
        assertTrue(watch.storage.read("PHOTOS/PREVIEW", "navipreview.jpg").length > 0);

        guide.pause().stop().destroy();
        // Settling first lets answers still under way arrive before the count is taken. After one
        // more request the count must stay the same.
        settle();
        long answered = answers();
        watch.event(0x85, 1);
        settle();
        assertEquals(answered, answers());
    }

    /** The guide's 0xDC answers to the watch's picture requests. */
    private long answers() {
        // 0xDC is cast to byte (-36) so it matches the signed opcode values the frames carry.
        return watch.commands().stream().filter(frame -> frame.opcode == (byte) 0xDC).count();
    }

}

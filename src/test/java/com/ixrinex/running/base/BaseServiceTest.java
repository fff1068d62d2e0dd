/*
 * Checks that a BaseService subclass receives EventMainService events only while it is created.
 * Events arrive posted on the default EventBus, through EventDispatcher, or from BootReceiver
 * handling time-zone and locale broadcasts, and none arrive after destroy.
 */
package com.ixrinex.running.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.subsidiary.BootReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventDispatcher;

@RunWith(ObjectBoxTestRunner.class)
public class BaseServiceTest {

    /**
     * Subscribes to EventMainService and records each message in arrival order, so one assertion
     * can compare the whole sequence.
     */
    public static class ListeningService extends BaseService {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMainService event) {
            messages.add(event.getMessage());
        }
    }

    @Test
    public void theServiceHearsEveryBusNameWhileItLives() {
        ServiceController<ListeningService> controller = Robolectric.buildService(ListeningService.class).create();
        ListeningService service = controller.get();

        EventBus.getDefault().post(new EventMainService("a"));
        EventDispatcher.getInstance().post(new EventMainService("b"));
        EventBus.getDefault().post(new EventMainService("c"));
        // BootReceiver is expected to turn these two broadcasts into events whose messages are
        // time_change and locale_changed, as the final list shows.
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_LOCALE_CHANGED));
        controller.destroy();
        // Posted after destroy; the expected list stops before it, so destroying the service must
        // have unsubscribed it from the bus.
        EventBus.getDefault().post(new EventMainService("after"));

        assertEquals(List.of("a", "b", "c", "time_change", "locale_changed"), service.messages);
    }
}

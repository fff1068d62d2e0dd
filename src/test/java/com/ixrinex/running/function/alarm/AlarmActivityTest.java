package com.ixrinex.running.function.alarm;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.sent;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.HealthDataStore;

@RunWith(ObjectBoxTestRunner.class)
public class AlarmActivityTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        watch = WatchLink.connected();
        HealthDataStore.getInstance().getRemindBox().removeAll();
    }

    @Test
    public void addedAlarmIsListedAndSentThenSwitchedOffAndDeleted() throws Exception {
        // Bound through the app's service, so that the list the watch answers when asked again reaches the app's parser.
        watch = StandInWatch.install(StandInWatch.DEFAULT_NAME, "C0:FF:EE:00:00:02");
        WatchLink.bind(watch);
        WatchLink.bindQueueDone(watch); // the bind queue asks for the alarms too
        HealthDataStore.getInstance().getRemindBox().removeAll();
        int seen = watch.commands().size();
        ActivityController<AlarmActivity> list = Robolectric.buildActivity(AlarmActivity.class).setup();
        AlarmFragment screen = list.get().fragment;
        askedForAlarms(seen);
        await(() -> screen.llNotAlarm.getVisibility() == View.VISIBLE);

        tap(screen.btAddAlarm);
        AddAlarmActivity add = open(list);
        add.npHour.setValue(7);
        add.npMinute.setValue(30);
        tap(add.tvDays[0], add.tvDays[4]);
        // One alarm: type, on, hour, minute, Monday and Friday.
        assertArrayEquals(new byte[]{1, 0, 1, 7, 30, 0x11}, sent(watch, 3, add.toolbarMenu).payload);

        seen = watch.commands().size();
        list.pause().resume(); // asks the watch again, and the app takes the list it answers
        askedForAlarms(seen);
        await(() -> screen.rvAlarmClock.findViewHolderForAdapterPosition(0) != null);
        View row = screen.rvAlarmClock.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("07:30", ((TextView) row.findViewById(R.id.tv_alarm_item_time)).getText().toString());

        assertEquals(0, sent(watch, 3, row.findViewById(R.id.tb_alarm_item_enable)).payload[2]);

        tap(row);
        assertArrayEquals(new byte[6], sent(watch, 3, open(list).btDelete).payload);
        list.pause().resume();
        await(() -> screen.llNotAlarm.getVisibility() == View.VISIBLE);
        list.pause().stop().destroy();
    }

    @Test
    public void aFullListOpensNoEditor() {
        for (int i = 0; i < AlarmFragment.MAX_ALARMS; i++) {
            Remind alarm = new Remind();
            alarm.setRemindType(3);
            HealthDataStore.getInstance().getRemindBox().put(alarm);
        }
        ActivityController<AlarmActivity> list = Robolectric.buildActivity(AlarmActivity.class).setup();
        AlarmFragment screen = list.get().fragment;
        await(() -> screen.rvAlarmClock.getAdapter().getItemCount() == AlarmFragment.MAX_ALARMS);

        tap(screen.btAddAlarm);
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        list.pause().stop().destroy(); // its rows hear the watch no more in the next test
    }

    /** Waits until the watch was asked for its alarms after the first seen commands, and lets the app take its answer. */
    private void askedForAlarms(int seen) {
        await(() -> watch.commands().stream().skip(seen).anyMatch(f -> f.opcode == 3 && f.isRequest()));
        for (int i = 0; i < 5; i++) {
            WatchLink.settle();
        }
    }

    private static AddAlarmActivity open(ActivityController<AlarmActivity> list) {
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        return Robolectric.buildActivity(AddAlarmActivity.class, intent).setup().get();
    }
}

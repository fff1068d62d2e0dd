/*
 * Checks the sport list, sport detail and sport chart screens over two workouts synced from a
 * StandInWatch. The Before method empties the box store and loads the watch with two workouts
 * today, a type 1 with speed rows and a type 3. It binds MainService and waits until both sports
 * and three speed rows are stored. It then sets metric units, the sport modes and an immediate io
 * scheduler. The After method destroys the service and resets RxJava plugins.
 */
package com.ixrinex.running.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinex.bmwear.R;
import com.mpchart.charting.charts.BarChart;
import com.mpchart.charting.data.DataSet;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.function.sport.SportActivity;
import com.ixrinex.running.function.sportchart.SportChartActivity;
import com.ixrinex.running.function.sportdetail.SportDetailActivity;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.HealthDataStore;
import unnamed.SettingsStore;

/** The sport list, detail and chart screens over workouts synced from the stand-in watch. */
@RunWith(ObjectBoxTestRunner.class)
public class SportScreensTest {
    private ServiceController<MainService> service;

    @Before
    public void syncTwoWorkouts() throws Exception {
        App.getInstance().getBoxStore().removeAllObjects();
        StandInWatch watch = StandInWatch.install();
        // Start of today in the system zone plus 60 seconds, so both workouts fall on today.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 60;
        // The type 1 workout lasts 3725 seconds; 5000 is the total the chart must show and 140 the
        // maximum heart rate the detail must show. Its speed rows are two under index 0 and one
        // under index 1, three in all.
        watch.addSport(start, start + 3725, 1, 5000, 3400, 210000, 100, 140)
                .addSportSpeeds(start, 0, 330, 345).addSportSpeeds(start, 1, 520)
                .addSport(start + 7200, start + 9000, 3, 0, 9000, 150000);
        HealthDataStore store = HealthDataStore.getInstance();
        // The bind queue asks for workouts last, after waiting out the answers the watch does not give.
        service = WatchLink.bind(watch);
        // Three speed rows and two sports stored mean the sync has reached the workouts.
        WatchLink.await(() -> store.getSportBox().count() == 2 && store.getSportSpeedBox().count() == 3);
        SettingsStore.getInstance().setBleMetricSystem(true);
        SettingsStore.getInstance().setBleSportModes("{\"sportGroup1\":7}"); // walking, running, cycling
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stop() {
        service.destroy();
        RxJavaPlugins.reset();
    }

    @Test
    public void theDaysWorkoutsListFilterOpenTheirDetailAndAnEmptyDayShowsTheEmptyState() {
        Activity screen = Robolectric.buildActivity(SportActivity.class).setup().visible().get();
        WatchLink.settle();
        RecyclerView list = screen.findViewById(R.id.rv_sport);
        assertEquals(1 + 2, list.getAdapter().getItemCount()); // the head row and two workouts

        screen.findViewById(R.id.toolbar_sport_title).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the title popup is walking; filtering leaves the head row and one workout.
        WatchLink.row(popup.getContentView().findViewById(R.id.rv_sport_ppw_toolbar), 1).performClick(); // walking
        WatchLink.settle();
        assertEquals(1 + 1, list.getAdapter().getItemCount());

        WatchLink.row(list, 1).performClick();
        // The row tap only starts an intent, so the detail activity is built from that intent by
        // hand.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(SportDetailActivity.class, opened).setup().visible().get();
        WatchLink.settle();
        // Two pace rows, matching the two speed indices given to the type 1 workout.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_sport_detail_pace)).getAdapter().getItemCount());
        assertEquals("120", ((TextView) detail.findViewById(R.id.tv_sport_detail_ava_hr)).getText().toString());
        assertEquals("140", ((TextView) detail.findViewById(R.id.tv_sport_detail_max_hr)).getText().toString());

        // The day before has no workouts, so the empty view must show and the list and day total
        // must be hidden.
        screen.findViewById(R.id.img_date_previous).performClick();
        WatchLink.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_sport_not_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_sport_have_data).getVisibility());
        assertFalse(screen.findViewById(R.id.rv_sport).isShown()); // no row or total of the day before
        assertFalse(screen.findViewById(R.id.tv_sport_time).isShown());
    }

    @Test
    public void theChartShowsAWeekAndAMonthOfOneType() {
        // The chart opens on today for type 1 only, so the type 3 workout contributes nothing.
        Intent intent = new Intent().putExtra("dateStr", LocalDate.now().toString()).putExtra("sportType", 1);
        Activity screen = Robolectric.buildActivity(SportChartActivity.class, intent).setup().visible().get();
        WatchLink.settle();
        BarChart chart = screen.findViewById(R.id.chart_sport_chart);
        // Week mode gives one bar entry per day, seven in all.
        assertEquals(7, ((DataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
        assertTrue(WatchLink.texts(screen).contains("|5000|"));

        // A week back and a week forward lead to this week again.
        TextView title = screen.findViewById(R.id.tv_date_content);
        String thisWeek = title.getText().toString();
        screen.findViewById(R.id.img_date_previous).performClick();
        WatchLink.settle();
        screen.findViewById(R.id.img_date_next).performClick();
        WatchLink.settle();
        assertEquals(thisWeek, title.getText().toString());
        assertTrue(WatchLink.texts(screen).contains("|5000|"));

        screen.findViewById(R.id.tab_sport_chart_month).performClick();
        WatchLink.settle();
        // Month mode gives one entry per day of the current month.
        assertEquals(LocalDate.now().lengthOfMonth(), ((DataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
        assertTrue(WatchLink.texts(screen).contains("|5000|"));
    }
}

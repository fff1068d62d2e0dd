package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixrinex.data.bean.Steps;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.HomeItem;
import com.ixrinex.running.main.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * The home tab's presenter reads today's values from the store and hands them to its view.
 */
@RunWith(ObjectBoxTestRunner.class)
public class HomePresenter3Test {
    private static final String WATCH = "AA:BB:CC:DD:EE:01";

    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        App.getInstance().getBoxStore().removeAllObjects();
        SettingsStore settings = SettingsStore.getInstance();
        settings.setDeviceAddress(WATCH);
        settings.setBleMetricSystem(true);
        settings.setBleGoalStep(8000);
        settings.setHomeModule(1 | 2);
    }

    @Test
    public void loadShowsTodaysStepsGoalAndCards() throws InterruptedException {
        Steps steps = new Steps();
        steps.setBleAddress(WATCH);
        steps.setDate(CalendarUtil.getToday());
        steps.setDayData(true);
        steps.setSteps(4321);
        steps.setDistance(2340);
        steps.setCalorie(125400);
        steps.setTime(135);
        HealthDataStore.getInstance().getStepsBox().put(steps);

        HomePresenter3 presenter = new HomePresenter3(view);
        presenter.load();
        // The store is read on background threads; the results come back on the main looper.
        for (int i = 0; i < 100 && view.summary == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(view.presenter);
        assertEquals(8000, view.goal);
        assertEquals("4321 2.34 02:15 125", view.summary);
        // Heart rate and blood pressure cards, then the module-manager entry.
        assertEquals(3, view.items.size());
        assertEquals(2, view.items.get(0).getType());
        assertEquals(3, view.items.get(1).getType());
        assertEquals(1, view.items.get(2).getHomeType());
    }

    private static class RecordingView implements HomeView2 {
        HomePresenter2 presenter;
        int goal;
        String summary;
        ArrayList<HomeItem> items;

        @Override public void setPresenter(HomePresenter2 presenter) { this.presenter = presenter; }
        @Override public void showTitle(String title) { }
        @Override public void showSelectedIndex(int selectedIndex) { goal = selectedIndex; }
        @Override public void showSummary(int steps, String distance, String time, String calorie) {
            summary = steps + " " + distance + " " + time + " " + calorie;
        }
        @Override public void showHomeItems(ArrayList<HomeItem> homeItems) { items = homeItems; }
        @Override public void showRange(int steps, int distance, int minutes, int calorie) { }
        @Override public void showItemMove(HomeItem item, int from) { }
        @Override public void showItemAdd(HomeItem item, int to) { }
        @Override public void showItemDelete(HomeItem item, int from) { }
        @Override public void showItemEdit(HomeItem item, int from) { }
        @Override public void showItemRename(HomeItem item, int from) { }
        @Override public void showItemPin(HomeItem item, int from) { }
        @Override public void showItemTop(HomeItem item, int from) { }
        @Override public void showItemBottom(HomeItem item, int from) { }
        @Override public void showItemEnable(HomeItem item, int from) { }
        @Override public void showItemVisibility(HomeItem item, int from) { }
    }
}

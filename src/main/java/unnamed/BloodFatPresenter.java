/*
 * Loads the shown date's readings from the store for the device address in settings, then puts
 * each reading in a 30-minute slot for the chart and computes each value's max, min and average
 * over the whole day. Every date change or new reading for today goes through showDay, and every
 * load result goes through showReadings, which also selects the slot of the last reading.
 */
package unnamed;

import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodFatEntityInfo;
import com.ixrinex.running.bean.EventFrontSynch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Blood-fat day detail: the readings of the shown day from the store in half-hour slots (a slot
 * keeps its last reading), the day's max/min/average of each value, day stepping up to today.
 * The screen's calls arrive under BloodFatView's names: showLoading/hideLoading step to the
 * previous/next day, showBloodFat reloads today on a new reading, showStatus selects a slot.
 */
public class BloodFatPresenter implements BloodFatView {
    /**
     * Passed to the chart with every redraw as its upper bound.
     */
    public static final int CHART_MAXIMUM = 6;
    public final BFDetailView view;
    public String currentDate;
    public SparseArray<BloodFatChartItem> slots = new SparseArray<>();
    public Disposable load;

    public BloodFatPresenter(BFDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Each start shows today.
        currentDate = DateUtils2.getToday();
        showDay();
    }

    @Override
    public void resume() {
        EventDispatcher.getInstance().post(new EventFrontSynch(0));
    }

    @Override
    public void stop() {
        EventDispatcher.getInstance().post(new EventFrontSynch(64));
    }

    @Override
    public void showBloodFat(BloodFat bloodFat) {
        // A new reading redraws only when today is on screen.
        if (DateUtils2.getToday().equals(currentDate)) {
            showDay();
        }
    }

    @Override
    public void showLoading() {
        // Moves currentDate with WeatherUtils.solarToLunarDate, then reloads that date.
        currentDate = WeatherUtils.solarToLunarDate(currentDate);
        showDay();
    }

    @Override
    public void hideLoading() {
        // Stepping is refused while today is shown; a toast says why.
        if (currentDate.equals(DateUtils2.getToday())) {
            view.showToast(ResourceUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        currentDate = WeatherUtils.lunarToSolarDate(currentDate);
        showDay();
    }

    /** Nothing on this screen reports an error. */
    @Override
    public void showError() {
    }

    @Override
    public void showStatus(int status) {
        // Slot to time range: 17 gives 08:30-09:00, and 47 gives 23:30-24:00 because end becomes
        // 48. A slot with no reading passes null and "00:00".
        int end = status + 1;
        String moment = WeatherUtils.formatTwoDigits(status / 2) + ":" + (status % 2 == 1 ? "30" : "00") + "-"
                + WeatherUtils.formatTwoDigits(end / 2) + ":" + (end % 2 == 1 ? "30" : "00");
        BloodFatChartItem item = slots.get(status);
        view.showBloodFat(item == null ? null : item.bloodFat, item == null ? "00:00" : moment);
    }

    public final void showDay() {
        String date = currentDate;
        Date d = DateUtils2.parseDate(date);
        view.setDate(CalendarUtil.getYear(d) + "/" + WeatherUtils.formatTwoDigits(CalendarUtil.getMonth(d))
                + "/" + WeatherUtils.formatTwoDigits(CalendarUtil.getDay(d)));
        // A new load disposes the one before, so only the shown date's readings are drawn; an
        // error clears the screen to placeholders.
        if (load != null) {
            load.dispose();
        }
        // Rows are matched on date and on the current device address, in timestamp order.
        load = Observable.fromCallable(() -> HealthDataStore.getInstance().getBloodFatBox().query()
                        .equal(BloodFatEntityInfo.date, date)
                        .equal(BloodFatEntityInfo.bleAddress, SettingsStore.getInstance().getDeviceAddress())
                        .order(BloodFatEntityInfo.timestamp)
                        .build().find())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showReadings, e -> showReadings(new ArrayList<>()));
    }

    public final void showReadings(List<BloodFat> list) {
        slots = new SparseArray<>();
        ArrayList<BloodFatChartItem> items = new ArrayList<>();
        int last = 0;
        for (BloodFat fat : list) {
            // The timestamp, read as minutes, divided by 30 gives the slot: 545 falls in slot 18.
            // Readings outside slots 0 to 47 stay out of the chart but still count in the stats
            // and the records.
            int slot = fat.getTimestamp() / 30;
            if (slot >= 0 && slot < 48) {
                // Because of timestamp order, a later reading in the same slot replaces the
                // earlier one.
                slots.put(slot, new BloodFatChartItem(slot, fat));
                last = slot;
            }
        }
        for (int i = 0; i < slots.size(); i++) {
            // SparseArray walks its keys in ascending order, so the chart items come out sorted by
            // slot.
            items.add(slots.valueAt(i));
        }
        view.showChart(items, CHART_MAXIMUM);
        view.showCholesterol(max(list, 0), min(list, 0), average(list, 0));
        view.showTriglyceride(max(list, 1), min(list, 1), average(list, 1));
        view.showHighDensityCholesterol(max(list, 2), min(list, 2), average(list, 2));
        view.showLowDensityCholesterol(max(list, 3), min(list, 3), average(list, 3));
        view.showRecords(list);
        // last is the slot of the last reading in range, or 0 with none, which selects an empty
        // slot.
        showStatus(last);
    }

    /** Kind 0 cholesterol, 1 triglyceride, 2 high-density, 3 low-density cholesterol, in hundredths. */
    public static int value(BloodFat fat, int kind) {
        return kind == 0 ? fat.getCholesterol() : kind == 1 ? fat.getTriglyceride()
                : kind == 2 ? fat.getHighCholesterol() : fat.getLowCholesterol();
    }

    public static String max(List<BloodFat> list, int kind) {
        // An empty day shows the default placeholder text instead of a number.
        if (list.isEmpty()) return ResourceUtils.getString(R.string.home_default_value);
        int max = Integer.MIN_VALUE;
        for (BloodFat fat : list) max = Math.max(max, value(fat, kind));
        return String.valueOf(MathUtil.divide(max, 100.0, 2));
    }

    public static String min(List<BloodFat> list, int kind) {
        if (list.isEmpty()) return ResourceUtils.getString(R.string.home_default_value);
        int min = Integer.MAX_VALUE;
        for (BloodFat fat : list) min = Math.min(min, value(fat, kind));
        return String.valueOf(MathUtil.divide(min, 100.0, 2));
    }

    public static String average(List<BloodFat> list, int kind) {
        if (list.isEmpty()) return ResourceUtils.getString(R.string.home_default_value);
        int sum = 0;
        for (BloodFat fat : list) sum += value(fat, kind);
        // The sum is divided by the count as integers before scaling: 500 and 503 give 1003 / 2 =
        // 501, shown as 5.01.
        return String.valueOf(MathUtil.divide(sum / list.size(), 100.0, 2));
    }
}

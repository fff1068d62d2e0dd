/*
 * Presenter for a per-day blood sugar screen. It keeps the date on show, loads that day's readings
 * on an IO thread and delivers them on the main thread to one shared observer, which either fills
 * the view or resets it to placeholders. Readings are grouped into 48 half-hour chart slots, and
 * the day's max, min and average are sent to the view as a side effect of that grouping. Selecting
 * a slot shows its reading or else its time range. start must run before the day-switching
 * methods, since they read currentDate.
 */
package unnamed;

import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.running.bean.EventFrontSynch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodSugarPresenter implements IBSDetailPresenter {

    public IBSDetailView view;
    public BloodSugarRepository repository;

    /**
     * Date currently shown, in the format TimeUtil.getToday returns; it is compared with today to
     * block moving forward and to decide whether live changes reload.
     */
    public String currentDate;
    public SettingsStore today;

    /**
     * Chart points keyed by half-hour slot 0–47, replaced on each showDayData and read by
     * selectEntry.
     */
    public SparseArray<BSChartPoint> chartEntries;
    public BloodSugarPresenter(IBSDetailView mView) {
        this.view = mView;
        this.view.setPresenter(this);

        repository = new BloodSugarRepository();
    }

    /**
     * A single observer is shared by every load, so each subscription disposes the earlier one
     * and overwrites the stored Disposable.
     */
    public final Observer<List<BloodSugar>> observer = new Observer<List<BloodSugar>>() {
        public Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            // A new subscription cancels the one still running, so only the most recently
            // requested date reaches the view.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<BloodSugar> list) {
            // An empty list clears the view rather than leaving the previous day's chart on
            // screen.
            if (!list.isEmpty()) {
                showDayData(list);
                view.showBloodSugarList(list);
            } else {
                showEmptyState();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors dispose the subscription and clear the view to placeholders.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            showEmptyState();
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    @Override
    public void start() {
        currentDate = TimeUtil.getToday();
        today = SettingsStore.getInstance();

        showDate(currentDate);
        loadDataAsync(currentDate);
    }

    @Override
    public void onBloodSugarChanged(BloodSugar bloodOxygen) {
        String now = TimeUtil.getToday();
        // Changes matter only while today is on screen; the passed record is not used, and the
        // whole day is reloaded instead.
        if (now.equals(currentDate)) {
            loadDataAsync(now);
        }
    }

    @Override
    public void showNextDay() {
        // Moving forward stops at today with a prompt.
        if (currentDate.equals(TimeUtil.getToday())) {
            view.showMessage(AppUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        String date = WeatherUtils.lunarToSolarDate(currentDate);
        currentDate = date;
        showDate(date);
        loadDataAsync(date);
    }

    @Override
    public void showPreviousDay() {
        String date = WeatherUtils.solarToLunarDate(currentDate);
        currentDate = date;
        showDate(date);
        loadDataAsync(date);
    }

    @Override
    public void requestSync() {
        EventFrontSynch event = new EventFrontSynch(0);
        EventDispatcher.getDefault().post(event);
    }

    @Override
    public void requestBloodSugarSync() {
        EventFrontSynch event = new EventFrontSynch(64);
        EventDispatcher.getDefault().post(event);
    }

    public final void loadDataAsync(String date) {
        // Each call starts a separate query; the shared observer's onSubscribe disposes the
        // previous one.
        Observable.<List<BloodSugar>>create(e -> loadBloodSugar(date, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadBloodSugar(String date, ObservableEmitter<List<BloodSugar>> e) throws Exception {
        List<BloodSugar> bloodSugars = repository.queryByDate(date);
        // A null result emits nothing and never completes, so the view keeps what it showed
        // before.
        if (bloodSugars != null) {
            e.onNext(bloodSugars);
            e.onComplete();
        }
    }

    public final void showEmptyState() {
        // Resets the chart, max/min/average, list and selected value to empty or placeholder text,
        // with the time shown as 00:00.
        ArrayList<BSChartPoint> mBsEntries = new ArrayList<>();
        view.showChart(mBsEntries);

        String defaultValue = AppUtils.getString(R.string.home_default_value);
        view.showMaxMin(defaultValue, defaultValue, defaultValue);

        view.showBloodSugarList(new ArrayList<>());
        view.showValue("00:00", defaultValue);
    }

    @Override
    public void selectEntry(int position) {
        // Slot position p covers p/2 hours, plus 30 minutes when p is odd; p = 15 gives
        // 07:30-08:00, and p = 47 gives 23:30-24:00.
        int hour = (int)Math.floor(MathUtil.divide(position, 2.0));
        int minute = (position % 2 == 1) ? 30 : 0;
        String mStartTime = WeatherUtils.formatTwoDigits(hour);
        String mStartTime2 = WeatherUtils.formatTwoDigits(minute);
        int endHour = (int)Math.floor(MathUtil.divide(position + 1, 2.0));
        int endMinute = ((position + 1) % 2 == 1) ? 30 : 0;
        String mEndTime = WeatherUtils.formatTwoDigits(endHour);
        String mEndTime2 = WeatherUtils.formatTwoDigits(endMinute);
        String interval = mStartTime + ":" + mStartTime2 + "-" + mEndTime + ":" + mEndTime2;

        // A slot holding a reading shows the reading's own time instead of the range, so 455
        // minutes becomes 07:35.
        BSChartPoint entry = chartEntries.get(position);
        if (entry != null) {
            double bloodSugar = entry.getValue();

            int entryMinutes = (int)Math.floor((float) entry.getMinutes());
            String entryHour = WeatherUtils.formatTwoDigits((int) Math.floor(entryMinutes / 60.0f));
            String entryMinute = WeatherUtils.formatTwoDigits(entryMinutes % 60);

            String time = entryHour + ":" + entryMinute;
            String bloodSugarStr = String.valueOf(bloodSugar);

            view.showValue(time, bloodSugarStr);
        } else {
            String mValue = AppUtils.getString(R.string.home_default_value);
            view.showValue(interval, mValue);
        }
    }

    public final void showDayData(List<BloodSugar> list) {
        if (!list.isEmpty()) {
            SparseArray<BloodSugar> sparseArray = buildSparseArray(list);

            chartEntries = new SparseArray<>();
            int index = 0;
            ArrayList<BSChartPoint> entries = new ArrayList<>();
            // One slot per half hour of the day.
            for (int i = 0; i < 48; i++) {
                BloodSugar bloodOxygen = sparseArray.get(i);
                if (bloodOxygen != null) {
                    int value = bloodOxygen.getValue();
                    // Stored values are in tenths: 56 becomes 5.6, rounded to one decimal.
                    double bloodSugar = MathUtil.divideRound(value, 10.0, 1);
                    BSChartPoint entry = new BSChartPoint();
                    entry.setSlot(i);
                    entry.setMinutes(bloodOxygen.getTimestamp());
                    entry.setValue(bloodSugar);
                    entry.setRecord(bloodOxygen);
                    entries.add(entry);

                    chartEntries.put(i, entry);
                    // index ends at the last filled slot, so the day's latest reading is selected;
                    // if none of the 48 slots is filled it stays 0.
                    index = i;
                }
            }

            view.showChart(entries);
            selectEntry(index);
        }
    }

    public final SparseArray<BloodSugar> buildSparseArray(List<BloodSugar> data) {
        SparseArray<BloodSugar> sparseArray = new SparseArray<>();
        int index = 0;
        int max = 0;
        int min = 0;
        int last = -1;
        int sum = 0;
        for (BloodSugar bloodSugar : data) {
            int value = bloodSugar.getValue();
            // Timestamps are minutes of the day, grouped into 30-minute slots: 455 / 30 = 15.16,
            // floored to 15.
            int key = (int)Math.floor(MathUtil.divide(bloodSugar.getTimestamp(), 30.0));
            if (index == 0) {
                sparseArray.put(key, bloodSugar);
                min = value;
                max = value;
            } else {
                // A record in a new slot is stored. One in the same slot as the record just before
                // replaces it only if it sets a new day-wide max or min. The slot is compared only
                // with the previous record, so a slot revisited after another slot is simply
                // overwritten.
                if (last != key) {
                    sparseArray.put(key, bloodSugar);
                } else if (max < value || min > value) {
                    sparseArray.put(key, bloodSugar);
                }
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            sum += value;
            ++index;
            last = key;
        }
        // Integer mean of the raw values, then converted from tenths: a sum of 170 over 3 readings
        // gives 56, shown as 5.6; index counts records, so this must not run on an empty list.
        int mean = (int)MathUtil.divide(sum, index);
        String highest = String.valueOf(MathUtil.divideRound(max, 10.0, 1));
        String lowest = String.valueOf(MathUtil.divideRound(min, 10.0, 1));
        String average = String.valueOf(MathUtil.divideRound(mean, 10.0, 1));
        view.showMaxMin(highest, lowest, average);
        return sparseArray;
    }

    public final void showDate(String date) {
        Date da = TimeUtil.parseDate(date);
        // Formats the date as year/MM/dd, with month and day padded to two digits.
        String highest = "" + CalendarUtil.getYear(da);
        int month = CalendarUtil.getMonth(da);
        int day = CalendarUtil.getDay(da);
        String mValue = highest + "/" + WeatherUtils.formatTwoDigits(month) + "/" + WeatherUtils.formatTwoDigits(day);
        view.showDate(mValue);
    }

}

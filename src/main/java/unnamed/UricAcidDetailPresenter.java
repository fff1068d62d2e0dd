/*
 * Drives the uric acid detail screen for one day. loadToday must run first: it sets date and
 * userConfig, shows the date, and queries the repository on an I/O thread, delivering the list on
 * the main thread to the shared recordObserver. A non-empty list is bucketed into 48 half-hour
 * slots for the chart, the max/min/average summary and the detail of the last filled slot; an
 * empty list or an error puts default values back on screen. Day navigation and record changes
 * reload through the same path, and the sync requests post events to EventDispatcher.
 */
package unnamed;

import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.running.bean.EventFrontSynch;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UricAcidDetailPresenter implements UADetailContract {

    public UADetailView view;
    public String date;
    public UricAcidRepository repository;
    public SparseArray<ChartPoint> hourSlots;
    public SettingsStore userConfig;

    public UricAcidDetailPresenter(UADetailView view) {
        this.view = view;
        // The view is handed this presenter before the repository is created, so it must not
        // trigger a load from setPresenter.
        view.setPresenter(this);
        repository = new UricAcidRepository();
    }

    @Override
    public void loadToday() {
        date = DateUtils2.today();
        userConfig = SettingsStore.getInstance();
        showDate(date);
        loadDate(date);
    }

    public final void showDate(String date) {
        Date day = DateUtils2.parseDate(date);
        // Builds year/MM/DD with two-digit month and day: month 3 and day 7 give year/03/07.
        String year = "" + CalendarUtil.getYear(day);
        int month = CalendarUtil.getMonth(day);
        int dayOfMonth = CalendarUtil.getDay(day);
        String dateText = year + "/" + WeatherUtils.formatTwoDigits(month) + "/" + WeatherUtils.formatTwoDigits(dayOfMonth);
        view.setDate(dateText);
    }

    public final void loadDate(String date) {

        Observable.<List<UricAcid>>create(emitter -> {
            List<UricAcid> records = repository.queryByDate(date);
            // A null result emits nothing and never completes, leaving the screen as it was.
            if (records != null) {
                emitter.onNext(records);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordObserver);
    }

    @Override
    public void nextDay() {
        String today = DateUtils2.today();
        // Navigation stops at today: moving forward from it shows a prompt instead of loading.
        if (date.equals(today)) {
            view.showError(ResourceUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        date = WeatherUtils.lunarToSolarDate(date);
        showDate(date);
        loadDate(date);
    }

    @Override
    public void previousDay() {
        date = WeatherUtils.solarToLunarDate(date);
        showDate(date);
        loadDate(date);
    }

    @Override
    public void showHourDetail(int index) {
        // Indexes count half hours: index 5 floors 5/2 to hour 2 and, being odd, gets minute 30,
        // giving 02:30-03:00; index 47 gives 23:30-24:00.
        int startHourValue = (int) Math.floor(MathUtil.divide(index, 2.0));
        int startMinuteValue = ((index % 2) == 1 ? 30 : 0);

        String startHourText = WeatherUtils.formatTwoDigits(startHourValue);
        String startMinuteText = WeatherUtils.formatTwoDigits(startMinuteValue);
        int endHourValue = (int) Math.floor(MathUtil.divide(index + 1, 2.0));
        int endMinuteValue = (((index + 1) % 2) == 1 ? 30 : 0);
        String endHourText = WeatherUtils.formatTwoDigits(endHourValue);
        String endMinuteText = WeatherUtils.formatTwoDigits(endMinuteValue);
        String timeText = startHourText + ":" + startMinuteText
                + "-" + endHourText + ":" + endMinuteText;

        String uaValueText;
        String timeText1;

        // hourSlots is set by showRecords, so a list must have been shown first. A filled slot
        // shows the record's own timestamp as minutes of the day rather than the slot range: 615
        // shows 10:15.
        ChartPoint point = hourSlots.get(index);
        if (point != null) {
            int hr = point.getValue();
            int time = point.getTimestamp();

            int hour = (int) Math.floor((float) time);
            int hour1 = (int) Math.floor(hour / 60f);
            int minute = hour % 60;

            timeText1 = WeatherUtils.formatTwoDigits(hour1) + ":" + WeatherUtils.formatTwoDigits(minute);
            uaValueText = String.valueOf(hr);
            view.showValue(timeText1, uaValueText);
        } else {
            // An empty slot shows its time range with the default value text.
            uaValueText = ResourceUtils.getString(R.string.home_default_value);
            view.showValue(timeText, uaValueText);
        }
    }

    @Override
    public void requestSync() {
        // The two sync requests differ only in the code given to EventFrontSynch, 0 here and 64
        // for the full sync.
        EventFrontSynch event = new EventFrontSynch(0);
        EventDispatcher.getDefault().post(event);
    }

    @Override
    public void requestFullSync() {
        EventFrontSynch event = new EventFrontSynch(64);
        EventDispatcher.getDefault().post(event);
    }

    @Override
    public void onRecordChanged(UricAcid record) {
        final String today = DateUtils2.today();
        // Changes reload only while today is shown; a change while another day is open is ignored
        // here.
        if (today.equals(date)) {
            loadDate(today);
        }
    }

    /**
     * One observer is shared by every load. A new subscription disposes the earlier one, so d
     * holds only the most recent subscription.
     */
    public final Observer<List<UricAcid>> recordObserver = new Observer<List<UricAcid>>() {

        public Disposable d;

        @Override
        public void onSubscribe(Disposable d) {
            // Disposes the previous subscription before keeping the new one, so results of an
            // earlier load still in flight are dropped.
            if (this.d != null && !this.d.isDisposed()) {
                this.d.dispose();
            }
            this.d = d;
        }

        @Override
        public void onNext(List<UricAcid> list) {
            // The presenter builds the chart and summary and the view gets the raw list; an empty
            // list is handled like missing data.
            if (!list.isEmpty()) {
                showRecords(list);
                view.showRecords(list);
                return;
            }
            showEmptyState();
        }

        @Override
        public void onError(Throwable e) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
            // After an error the screen falls back to defaults, as for an empty list.
            showEmptyState();
        }

        @Override
        public void onComplete() {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    };

    public final void showRecords(List<UricAcid> list) {
        if (list.isEmpty()) {
            return;
        }

        SparseArray<UricAcid> array = buildHourSlots(list);
        // hourSlots is rebuilt from scratch so slots from an earlier day never reach
        // showHourDetail.
        hourSlots = new SparseArray<>();

        int lastIndex = 0;
        UricAcid point;
        ArrayList<ChartPoint> points = new ArrayList<>();
        // 48 half-hour slots cover a day; empty slots are skipped, so points holds only filled
        // slots, in slot order.
        for (int i = 0; i < 48; i++) {
            point = array.get(i);
            if (point == null) {
                continue;
            }
            int value = point.getValue();

            ChartPoint p = new ChartPoint();
            p.setIndex(i);
            p.setTimestamp(point.getTimestamp());
            p.setValue(value);
            p.setRecord(point);
            points.add(p);
            hourSlots.put(i, p);
            lastIndex = i;
        }
        view.showChart(points);

        // Selects the latest filled slot; lastIndex stays 0 when no slot below 48 holds a record.
        showHourDetail(lastIndex);
    }

    public final SparseArray<UricAcid> buildHourSlots(List<UricAcid> list) {
        SparseArray<UricAcid> array = new SparseArray<>();

        int count = list.size();
        int previousIndex = -1;
        int uaMax = 0, uaMin = 0, uaMean, uaSum = 0;

        for (int i = 0; i < count; i++) {
            UricAcid point = list.get(i);
            int value = point.getValue();
            int timestamp = point.getTimestamp();

            // The timestamp is minutes of the day, so 615 falls into slot floor(615/30) = 20,
            // which is 10:00-10:30.
            int index = (int) Math.floor(MathUtil.divide(timestamp, 30.0));

            if (i == 0) {
                final UricAcid value1 = point;
                array.put(index, value1);

                uaMin = uaMax = value;
            } else {
                // A record whose slot differs from the previous record's always takes that slot;
                // within the same slot a later record replaces the stored one only when it sets a
                // new day-wide max or min. Values 5, 7, 6 in one slot keep 7.
                if (previousIndex != index) {
                    array.put(index, point);
                } else if (uaMax < value || uaMin > value) {
                    array.put(index, point);
                }
                uaMax = Math.max(uaMax, value);
                uaMin = Math.min(uaMin, value);
            }
            uaSum += value;

            previousIndex = index;
        }

        // Reached only with a non-empty list from showRecords, so count is at least 1; the mean is
        // cast to int after MathUtil.divide.
        uaMean = (int) MathUtil.divide(uaSum, count);

        String max = String.valueOf(uaMax);
        String min = String.valueOf(uaMin);
        String avg = String.valueOf(uaMean);

        // The summary covers every record of the day, including those not kept in a slot.
        view.setMaxMin(max, min, avg);
        return array;
    }

    public final void showEmptyState() {
        // Resets chart, summary, list and detail together so no values from an earlier load remain
        // visible.
        ArrayList<ChartPoint> emptyData = new ArrayList<>();
        view.showChart(emptyData);
        String defaultValue = ResourceUtils.getString(R.string.home_default_value);
        view.setMaxMin(defaultValue, defaultValue, defaultValue);
        view.showRecords(new ArrayList<>());
        view.showValue("00:00", defaultValue);
    }
}

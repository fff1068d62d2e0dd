/*
 * Loads one sport record by its id from HealthDataStore and pushes it field by field to
 * ISportDetailView. The unit setting is read again on each refresh. Heart rates and splits are
 * linked to the record only through its start timestamp, not its id. start and refresh do the same
 * work, so every call re-reads the store and repaints every field.
 */
package com.ixrinex.running.function.sportdetail;

import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportHeartRate;
import com.ixrinex.data.bean.SportHeartRate_;
import com.ixrinex.data.bean.SportSpeed;
import com.ixrinex.data.bean.SportSpeed_;
import com.ixrinex.running.bean.SportSpeedEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.HealthDataStore;
import unnamed.ISportDetailPresenter;
import unnamed.ISportDetailView;
import unnamed.MathUtil;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;

/**
 * Shows one stored sport record: summary, its splits (type 0 per kilometre, 1 per mile) and the
 * heart rates recorded with it, matched by the record's start timestamp.
 */
public class SportDetailPresenter implements ISportDetailPresenter {
    public final ISportDetailView view;
    public final long sportId;

    /**
     * The fields are set before view.setPresenter, so a view that calls start from there already
     * sees sportId.
     */
    public SportDetailPresenter(ISportDetailView view, long sportId) {
        this.view = view;
        this.sportId = sportId;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        HealthDataStore store = HealthDataStore.getInstance();
        Sport sport = store.getSportBox().get(sportId);
        // A missing record leaves the view as it was, with no error shown.
        if (sport == null) {
            return;
        }
        // metric chooses both the distance text and which split type, 0 or 1, is queried below.
        boolean metric = SettingsStore.getInstance().isBleMetricSystem();
        view.showSportType(sport.getMode());
        view.showDistanceUnit(metric);
        view.showTime(formatSeconds(sport.getDuration(), true));
        // The calories text is kept so that showValue can reuse it.
        String calories = String.valueOf((int) MathUtil.divideRound(sport.getCalories(), 1000d, 0));
        view.showCalories(calories);
        view.showStep(String.valueOf(sport.getStep()));
        view.showDistance(metric ? String.valueOf(MathUtil.divideRound(sport.getDistance(), 1000d, 2))
                : String.valueOf(WeatherUtils.metersToMiles(sport.getDistance())));
        // Sports counted by calories show calories; the others their average pace per unit.
        view.showValue(WeatherUtils.isSportSupported(sport.getMode()) ? calories
                : formatSeconds(sport.getAveragePace(), false));

        List<SportHeartRate> rates = store.getSportHeartRateBox().query()
                .equal(SportHeartRate_.startTimestamp, sport.getStartTimestamp()).build().find();
        int average = sport.getAverageHeartRate();
        int max = sport.getMaximumHeartRate();
        // When samples exist, both values are recomputed from them. max is reset to 0 so a larger
        // stored maximum is not kept. Integer division truncates: samples 120, 131 and 140 sum to
        // 391, which gives an average of 130 and a max of 140. With no samples, the record's
        // stored values are shown.
        if (!rates.isEmpty()) {
            int sum = 0;
            max = 0;
            for (SportHeartRate rate : rates) {
                sum += rate.getValue();
                max = Math.max(max, rate.getValue());
            }
            average = sum / rates.size();
        }
        view.showHeartRate(String.valueOf(average), String.valueOf(max));

        // Ordering by id numbers the splits in the order they were stored.
        List<SportSpeed> speeds = store.getSportSpeedQuery()
                .equal(SportSpeed_.startTimestamp, sport.getStartTimestamp())
                .equal(SportSpeed_.type, metric ? 0 : 1)
                .order(SportSpeed_.id).build().find();
        List<SportSpeedEntry> entries = new ArrayList<>();
        for (int i = 0; i < speeds.size(); i++) {
            // Split numbers start at 1, so the third stored split is shown as 3.
            entries.add(new SportSpeedEntry(i + 1, speeds.get(i).getValue()));
        }
        view.showPaceList(entries);
    }

    /** 3725 s gives 01:02:05 with hours, 62:05 without. */
    public static String formatSeconds(int seconds, boolean withHours) {
        // Without hours, minutes are not wrapped at 60, so long durations still count up
        // correctly.
        String minSec = WeatherUtils.formatTwoDigits(withHours ? seconds / 60 % 60 : seconds / 60) + ":"
                + WeatherUtils.formatTwoDigits(seconds % 60);
        return withHours ? WeatherUtils.formatTwoDigits(seconds / 3600) + ":" + minSec : minSec;
    }
}

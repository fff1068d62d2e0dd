/*
 * Loads one day's sport records and shows totals and a list on a SportView. onLoadData starts at
 * today, and onNextDay and onPreviousDay move currentDate and query again. switchDataType queries
 * all sports for type 0 or one type otherwise, runs the query on the io scheduler and delivers to
 * the shared resultObserver on the main thread. onNext picks one of two total displays depending
 * on WeatherUtils.isSportSupported(dataType), then shows the list.
 */
package unnamed;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Sport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SportStatisticsPresenter implements SportPresenterBase {
  public SportView view;
  public SportRepository repository;
  public SettingsStore settings;
  public String currentDate;
  /**
   * Drives both the query filter and the choice of totals display in onNext.
   */
  public int dataType = 0; //数据类型默认为0, 所有运动
  /**
   * Refreshed from settings in onLoadData; it controls only the distance text.
   */
  public boolean useMetric = true;

  public SportStatisticsPresenter(SportView view) {
    this.view = view;
    this.view.setPresenter(this);
    repository = new SportRepository();
    settings = SettingsStore.getInstance();
  }


  /**
   * Formats the date as year/MM/dd, with month and day padded to two digits.
   */
  public final void showDate(String date) {
    Date d = DateUtils2.parseDate(date);
    StringBuilder sb = new StringBuilder();
    sb.append(CalendarUtil.getYear(d));
    sb.append("/");
    int month = CalendarUtil.getMonth(d);
    sb.append(WeatherUtils.formatTwoDigits(month));
    sb.append("/");
    int day = CalendarUtil.getDay(d);
    sb.append(WeatherUtils.formatTwoDigits(day));
    view.showDate(sb.toString());
  }

  public final void showTotalsMetric(List<Sport> results) {
    int totalDuration = 0;
    int totalCalories = 0;
    for (Sport sport : results) {
      // Calories are divided by 1000 and rounded per record before summing, so the total can
      // differ from rounding the summed raw value.
      int calories = (int) MathUtil.divideRound(sport.getCalories(), 1000d, 0);
      int duration = sport.getDuration();
      totalCalories += calories;
      totalDuration += duration;
    }
    StringBuilder distbuilder = new StringBuilder();
    distbuilder.append(totalCalories);
    String calories = distbuilder.toString();
    // Durations are treated as seconds, e.g. 3725 s gives 62 minutes and is shown as 01:02:05.
    int totalMinutes = (int) Math.floor(MathUtil.divideTruncate(totalDuration, 60d, 1));
    String duration =
        WeatherUtils.formatTwoDigits((int) Math.floor(totalMinutes / 60f)) + ":" + WeatherUtils
            .formatTwoDigits(totalMinutes % 60) + ":" + WeatherUtils.formatTwoDigits(totalDuration % 60);

    view.showCyclingCal(calories);
    view.showCyclingTime(duration);
  }

  /**
   *
   * @param type 数据类型 0表示所有运动
   */
  public void switchDataType(final int type) {
    this.dataType = type;
    // The same check later picks which totals display onNext fills.
    boolean isAvailable = WeatherUtils.isSportSupported(type);
    view.showCyclingView(isAvailable);
    // Copied to a local variable so the query running on the io thread uses the date in force when
    // it was started, even if currentDate changes meanwhile.
    final String date = this.currentDate;
    switch (type) {
      case 0:
        // Both branches emit one list and complete, and both deliver to resultObserver.
        Observable.<List<Sport>>create(emitter -> {
          emitter.onNext(repository.getDayData(date));
          emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(resultObserver);
        break;
      default:
        Observable.<List<Sport>>create(emitter -> {
          emitter.onNext(repository.getTypedData(date, type));
          emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(resultObserver);
        break;
    }
  }

  /**
   * One observer is shared by every query. A new subscription disposes the earlier one,
   * subscription keeps only the latest Disposable, and onComplete or onError dispose that one.
   */
  public Observer<List<Sport>> resultObserver = new Observer<List<Sport>>() {
    @Override
    public void onComplete() {
      if (subscription != null && !subscription.isDisposed()) {
        subscription.dispose();
      }
    }

    @Override
    public void onError(Throwable e) {
      if (subscription != null && !subscription.isDisposed()) {
        subscription.dispose();
      }
      view.showHaveData(false);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      if (subscription != null && !subscription.isDisposed()) {
        subscription.dispose();
      }
      subscription = disposable;
    }

    public Disposable subscription;
    @Override
    public void onNext(List<Sport> results) {
      // RxJava 2 rejects null emissions, so a null list from the repository arrives as onError
      // rather than here.
      if (results.isEmpty()) {
        view.showHaveData(false);
      } else {
        view.showHaveData(true);
        boolean consistent = WeatherUtils.isSportSupported(dataType);
        // True fills only the cycling calories and time; false fills total steps, distance,
        // calories and time.
        if (consistent) {
          showTotalsMetric(results);
        } else {
          showTotalsImperial(results);
        }

        view.showSportList(results);
      }
    }
  };

  public final void showTotalsImperial(List<Sport> results) {
    int totalSteps = 0;
    int totalDistance = 0;
    int totalDuration = 0;
    int totalCalories = 0;
    for (Sport sport : results) {
      int distance = sport.getDistance();
      int calories = sport.getCalories();
      int step = sport.getStep();
      int duration = sport.getDuration();
      totalSteps += step;
      totalDistance += distance;
      totalCalories += calories;
      totalDuration += duration;

    }
    StringBuilder distbuilder = new StringBuilder();
    // Summed distance goes to miles when not metric, otherwise it is divided by 1000 and rounded
    // to two places.
    if (!useMetric) {
      distbuilder.append(WeatherUtils.metersToMiles(totalDistance));
    } else {
      distbuilder.append(MathUtil.divideRound(totalDistance, 1000d, 2));
    }
    String distance = distbuilder.toString();

    distbuilder = new StringBuilder();
    distbuilder.append((int) MathUtil.divideRound(totalCalories, 1000d, 0));
    String calories = distbuilder.toString();

    int totalMinutes = (int) Math.floor(MathUtil.divideTruncate(totalDuration, 60d, 1));
    String duration =
        WeatherUtils.formatTwoDigits((int) Math.floor(totalMinutes / 60f)) + ":" + WeatherUtils
            .formatTwoDigits(totalMinutes % 60) + ":" + WeatherUtils.formatTwoDigits(totalDuration % 60);


    StringBuilder stepBuilder = new StringBuilder();
    stepBuilder.append(totalSteps);

    view.showTotalSteps(stepBuilder.toString());
    view.showTotalDistance(distance);
    view.showTotalCal(calories);
    view.showTotalTime(duration);
  }

  @Override
  public void onNextDay() {
    String today = DateUtils2.today();
    // On today the move is refused and a prompt is shown. onPreviousDay has no such check.
    if (currentDate.equals(today)) {
      String prompt = ResourceUtils.getString(R.string.date_switch_day_prompt);
      view.showToast(prompt);
      return;
    }
    // The next date comes from WeatherUtils; the label and data are then refreshed for the current
    // type.
    currentDate = WeatherUtils.lunarToSolarDate(currentDate);
    showDate(currentDate);
    switchDataType(dataType);
  }

  @Override
  public void onPreviousDay() {
    currentDate = WeatherUtils.solarToLunarDate(currentDate);
    showDate(currentDate);
    switchDataType(dataType);
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onLoadData() {
    // Always restarts at today and rereads the unit setting; the mile label is set only for
    // imperial, leaving the default label to the view.
    currentDate = DateUtils2.today();
    showDate(currentDate);
    useMetric = settings.isBleMetricSystem();
    if (!useMetric) {
      String unitName = ResourceUtils.getString(R.string.unit_mile);
      view.showDistanceUnit(unitName);
    }
    switchDataType(dataType);
  }

  public String getDate() {
    return currentDate;
  }

  public int getDataType() {
    return dataType;
  }
}

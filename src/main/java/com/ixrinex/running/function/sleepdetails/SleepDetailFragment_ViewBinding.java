/*
 * Binds SleepDetailFragment's view fields to the inflated layout and routes clicks on the previous
 * and next date arrows to its onViewClick. The constructor looks up each required view by id and
 * casts it to the field's type, failing when a view is missing or mistyped. The two arrow views
 * are also kept in this object's own fields, because unbind needs them to detach the click
 * listeners after the fragment's fields are nulled. An instance can be unbound only once.
 */
package com.ixrinex.running.function.sleepdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.control.tabs.AlphaTabView;
import com.control.tabs.AlphaTabsIndicator;
import com.mpchart.charting.charts.BarChart;
import com.mpchart.charting.charts.HorizontalBarChart;
import com.ixrinex.bmwear.R;

public class SleepDetailFragment_ViewBinding implements Unbinder {
  public SleepDetailFragment target;

  /**
   * Saved only so unbind can remove the click listener; the next-arrow view below is kept for the
   * same reason.
   */
  public View imgDatePreviousView;

  public View imgDateNextView;

  @UiThread
  public SleepDetailFragment_ViewBinding(final SleepDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    // The arrow is fetched as a plain View first so the same instance can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    imgDatePreviousView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onViewClick,
    // which tells the two arrows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
    target.imgDateNext = Utils.castView(view, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
    imgDateNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvAwake = Utils.findRequiredViewAsType(source, R.id.tv_detail_sleep_awake, "field 'tvAwake'", TextView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_detail_sleep_light, "field 'tvLight'", TextView.class);
    target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_detail_sleep_deep, "field 'tvDeep'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_detail_sleep_total, "field 'tvTotal'", TextView.class);
    target.tvDateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_sleep_describe, "field 'tvDateDescribe'", TextView.class);
    target.tvDayTimes = Utils.findRequiredViewAsType(source, R.id.tv_detail_sleep_time, "field 'tvDayTimes'", TextView.class);
    target.tabsIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator_sleep, "field 'tabsIndicator'", AlphaTabsIndicator.class);
    target.tabWeek = Utils.findRequiredViewAsType(source, R.id.tab_detail_sleep_week, "field 'tabWeek'", AlphaTabView.class);
    target.tabMonth = Utils.findRequiredViewAsType(source, R.id.tab_detail_sleep_month, "field 'tabMonth'", AlphaTabView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_sleep, "field 'barChart'", BarChart.class);
    target.dayBarChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_sleep_day, "field 'dayBarChart'", HorizontalBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDetailFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.tvAwake = null;
    target.tvLight = null;
    target.tvDeep = null;
    target.tvTotal = null;
    target.tvDateDescribe = null;
    target.tvDayTimes = null;
    target.tabsIndicator = null;
    target.tabWeek = null;
    target.tabMonth = null;
    target.barChart = null;
    target.dayBarChart = null;

    // Listeners are removed last, through the saved views, so the detached arrows no longer call
    // into the fragment.
    imgDatePreviousView.setOnClickListener(null);
    imgDatePreviousView = null;
    imgDateNextView.setOnClickListener(null);
    imgDateNextView = null;
  }
}

/*
 * Connects StepDetailFragment's fields to the views in its layout, and sends clicks on the
 * previous and next date arrows to onViewClick. The constructor looks up each id in the source
 * view and fails on any missing or wrongly typed view. unbind reverses all of this by nulling the
 * fragment's fields and removing both click listeners, and it may run only once per binding.
 */
package com.ixrinex.running.function.stepdetails;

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
import com.ixrinex.bmwear.R;

public class StepDetailFragment_ViewBinding implements Unbinder {
  public StepDetailFragment target;

  /**
   * The two arrow views are also kept here as plain Views, so unbind can still reach them to
   * detach their listeners after the fragment's fields are nulled.
   */
  public View imgDatePreviousView;

  public View imgDateNextView;

  @UiThread
  public StepDetailFragment_ViewBinding(final StepDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDateStr'", TextView.class);
    // Looked up untyped first because the same view gets both the typed field and a click
    // listener; the description names both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    imgDatePreviousView = view;
    // A DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap on an arrow moves the period only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so this anonymous listener can call back into the fragment.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
    target.imgDateNext = Utils.castView(view, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
    imgDateNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_step_describe, "field 'tvDescribe'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_detail_step, "field 'tvStep'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_detail_step_cal, "field 'tvCal'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_detail_step_time, "field 'tvTimes'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_detail_step_dis, "field 'tvDis'", TextView.class);
    target.tvDisUnit = Utils.findRequiredViewAsType(source, R.id.tv_detail_step_dis_unit, "field 'tvDisUnit'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_detail_step_total, "field 'tvTotalStep'", TextView.class);
    target.tabsIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator_step, "field 'tabsIndicator'", AlphaTabsIndicator.class);
    target.tabDay = Utils.findRequiredViewAsType(source, R.id.tab_detail_step_day, "field 'tabDay'", AlphaTabView.class);
    target.tabWeek = Utils.findRequiredViewAsType(source, R.id.tab_detail_step_week, "field 'tabWeek'", AlphaTabView.class);
    target.tabMonth = Utils.findRequiredViewAsType(source, R.id.tab_detail_step_month, "field 'tabMonth'", AlphaTabView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_step, "field 'barChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail the check above.
    this.target = null;

    target.tvDateStr = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.tvDescribe = null;
    target.tvStep = null;
    target.tvCal = null;
    target.tvTimes = null;
    target.tvDis = null;
    target.tvDisUnit = null;
    target.tvTotalStep = null;
    target.tabsIndicator = null;
    target.tabDay = null;
    target.tabWeek = null;
    target.tabMonth = null;
    target.barChart = null;

    // Listeners are removed before the views are dropped, so a click arriving after unbind cannot
    // reach onViewClick while the fragment's view fields are null.
    imgDatePreviousView.setOnClickListener(null);
    imgDatePreviousView = null;
    imgDateNextView.setOnClickListener(null);
    imgDateNextView = null;
  }
}

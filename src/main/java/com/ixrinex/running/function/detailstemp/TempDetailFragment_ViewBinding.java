/*
 * Generated view binding for TempDetailFragment. The constructor finds each required view in the
 * inflated layout and stores it in the matching fragment field. It also wires the two date arrows
 * and the measure button to onViewClick. unbind clears every field, removes the three click
 * listeners and drops the fragment reference.
 */
package com.ixrinex.running.function.detailstemp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mpchart.charting.charts.LineChart;
import com.ixrinex.bmwear.R;

public class TempDetailFragment_ViewBinding implements Unbinder {
  public TempDetailFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment fields are cleared.
   */
  public View viewDatePrevious;

  public View viewDateNext;

  public View viewMeasure;

  @UiThread
  public TempDetailFragment_ViewBinding(final TempDetailFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    // Clickable views are fetched as plain views first, then cast for the field and kept as the
    // click source.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    viewDatePrevious = view;
    // Each listener captures the final target and forwards the clicked view, so onViewClick tells
    // the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
    target.imgDateNext = Utils.castView(view, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
    viewDateNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_temp_describe, "field 'tvDescribe'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_temp_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_detail_temp_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_temp_measure, "field 'btMeasure' and method 'onViewClick'");
    target.btMeasure = Utils.castView(view, R.id.tv_detail_temp_measure, "field 'btMeasure'", TextView.class);
    viewMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_detail_temp_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_detail_temp_min, "field 'tvMin'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_temp, "field 'lineChart'", LineChart.class);
    target.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_details_temp_not_data, "field 'viewNotData'", LinearLayout.class);
    target.rvTemperature = Utils.findRequiredViewAsType(source, R.id.rv_details_temp, "field 'rvTemperature'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempDetailFragment target = this.target;
    // A second unbind finds the target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.tvDescribe = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.btMeasure = null;
    target.tvMax = null;
    target.tvMin = null;
    target.lineChart = null;
    target.viewNotData = null;
    target.rvTemperature = null;

    // Removing the listeners ends the views' hold on the fragment through the captured target.
    viewDatePrevious.setOnClickListener(null);
    viewDatePrevious = null;
    viewDateNext.setOnClickListener(null);
    viewDateNext = null;
    viewMeasure.setOnClickListener(null);
    viewMeasure = null;
  }
}

/*
 * Generated ButterKnife binding for HRDetailFragment. The constructor finds each bound view in the
 * given root and assigns it to the fragment. For the two date arrows and the measure button it
 * also keeps the view in a field and attaches a click listener that calls onViewClick. unbind
 * reverses this once: the fragment's fields are nulled, then the three listeners are removed.
 */
package com.ixrinex.running.function.detailshr;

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

public class HRDetailFragment_ViewBinding implements Unbinder {
  public HRDetailFragment target;

  public View viewDatePrevious;

  public View viewDateNext;

  public View viewMeasure;

  @UiThread
  public HRDetailFragment_ViewBinding(final HRDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    // findRequiredView fails with an error that quotes the description string if the id is absent,
    // and castView fails if the view has another type, so a layout mismatch shows up at bind time
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    viewDatePrevious = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap on an arrow or on measure reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
    target.imgDateNext = Utils.castView(view, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
    viewDateNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_hr_describe, "field 'tvDescribe'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_hr_value, "field 'tvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_hr_measure, "field 'btMeasure' and method 'onViewClick'");
    target.btMeasure = Utils.castView(view, R.id.tv_detail_hr_measure, "field 'btMeasure'", TextView.class);
    viewMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_detail_hr_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_detail_hr_min, "field 'tvMin'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_detail_hr_average, "field 'tvAverage'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_hr, "field 'lineChart'", LineChart.class);
    target.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_details_hr_not_data, "field 'viewNotData'", LinearLayout.class);
    target.rvHRValue = Utils.findRequiredViewAsType(source, R.id.rv_details_hr, "field 'rvHRValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HRDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching state that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.tvDescribe = null;
    target.tvValue = null;
    target.btMeasure = null;
    target.tvMax = null;
    target.tvMin = null;
    target.tvAverage = null;
    target.lineChart = null;
    target.viewNotData = null;
    target.rvHRValue = null;

    // The click views are kept in fields only for this step: removing their listeners releases the
    // anonymous listeners, which hold a reference to the fragment.
    viewDatePrevious.setOnClickListener(null);
    viewDatePrevious = null;
    viewDateNext.setOnClickListener(null);
    viewDateNext = null;
    viewMeasure.setOnClickListener(null);
    viewMeasure = null;
  }
}

/*
 * Connects the fragment's layout to its fields: each view is looked up by id and stored in the
 * matching field. The two date arrows also get debounced click listeners that call onViewClick,
 * and the arrow views are kept here so that unbind can remove those listeners. Unbind clears every
 * field it set, detaches both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ixrinex.running.function.detailsBF;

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

public class BFDetailFragment_ViewBinding implements Unbinder {
  public BFDetailFragment target;

  /**
   * Held only so that unbind can detach the click listener; the fragment's own imgDatePrevious
   * field is cleared separately.
   */
  public View viewDatePrevious;

  public View viewDateNext;

  @UiThread
  public BFDetailFragment_ViewBinding(final BFDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // click method. castView then checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    viewDatePrevious = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClick can switch on its id.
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
    // Each remaining view must exist with the given type; otherwise binding fails with an
    // exception naming the field.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_describe, "field 'tvDescribe'", TextView.class);
    target.tvCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_cholesterol, "field 'tvCholesterol'", TextView.class);
    target.tvTriglyceride = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_triglyceride, "field 'tvTriglyceride'", TextView.class);
    target.tvHighDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_high_cholesterol, "field 'tvHighDensityCholesterol'", TextView.class);
    target.tvLowDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_low_cholesterol, "field 'tvLowDensityCholesterol'", TextView.class);
    target.tvMaxCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_max_cholesterol, "field 'tvMaxCholesterol'", TextView.class);
    target.tvMinCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_min_cholesterol, "field 'tvMinCholesterol'", TextView.class);
    target.tvMaxTriglyceride = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_max_triglyceride, "field 'tvMaxTriglyceride'", TextView.class);
    target.tvMinTriglyceride = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_min_triglyceride, "field 'tvMinTriglyceride'", TextView.class);
    target.tvMaxHighDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_max_high_density_cholesterol, "field 'tvMaxHighDensityCholesterol'", TextView.class);
    target.tvMinHighDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_min_high_density_cholesterol, "field 'tvMinHighDensityCholesterol'", TextView.class);
    target.tvMaxLowDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_max_low_density_cholesterol, "field 'tvMaxLowDensityCholesterol'", TextView.class);
    target.tvMinLowDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_min_low_density_cholesterol, "field 'tvMinLowDensityCholesterol'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_bf, "field 'lineChart'", LineChart.class);
    target.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_detail_bf_not_data, "field 'viewNotData'", LinearLayout.class);
    target.rvBSValue = Utils.findRequiredViewAsType(source, R.id.rv_detail_bf, "field 'rvBSValue'", RecyclerView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of clearing the fragment
    // a second time.
    this.target = null;

    target.tvDate = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.tvDescribe = null;
    target.tvCholesterol = null;
    target.tvTriglyceride = null;
    target.tvHighDensityCholesterol = null;
    target.tvLowDensityCholesterol = null;
    target.tvMaxCholesterol = null;
    target.tvMinCholesterol = null;
    target.tvMaxTriglyceride = null;
    target.tvMinTriglyceride = null;
    target.tvMaxHighDensityCholesterol = null;
    target.tvMinHighDensityCholesterol = null;
    target.tvMaxLowDensityCholesterol = null;
    target.tvMinLowDensityCholesterol = null;
    target.lineChart = null;
    target.viewNotData = null;
    target.rvBSValue = null;
    target.rv_time = null;

    // The listeners are removed because they capture the fragment; without this, the arrow views
    // would keep calling into it after unbinding.
    viewDatePrevious.setOnClickListener(null);
    viewDatePrevious = null;
    viewDateNext.setOnClickListener(null);
    viewDateNext = null;
  }
}

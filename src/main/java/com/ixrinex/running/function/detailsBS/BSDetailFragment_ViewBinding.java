/*
 * Binds BSDetailFragment's fields to views in its layout and routes clicks on the previous and
 * next date arrows to onViewClick; unbind reverses all of it. The two arrow views also get their
 * own fields, because unbind must detach their listeners after the fragment's fields are cleared.
 * Each lookup throws if the view is missing or of the wrong type, so the layout must contain every
 * id listed here.
 */
package com.ixrinex.running.function.detailsBS;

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

public class BSDetailFragment_ViewBinding implements Unbinder {
  public BSDetailFragment target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the fragment.
   */
  public View viewDatePrevious;

  public View viewDateNext;

  @UiThread
  public BSDetailFragment_ViewBinding(final BSDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    // The view is looked up untyped first, so the same instance both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    viewDatePrevious = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession
    // before passing a click on to onViewClick.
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
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_describe, "field 'tvDescribe'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_value, "field 'tvValue'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_min, "field 'tvMin'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_bs, "field 'lineChart'", LineChart.class);
    target.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_detail_bs_not_data, "field 'viewNotData'", LinearLayout.class);
    target.rvBSValue = Utils.findRequiredViewAsType(source, R.id.rv_detail_bs, "field 'rvBSValue'", RecyclerView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSDetailFragment target = this.target;
    // A second unbind throws rather than running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.tvDescribe = null;
    target.tvValue = null;
    target.tvMax = null;
    target.tvMin = null;
    target.lineChart = null;
    target.viewNotData = null;
    target.rvBSValue = null;
    target.rv_time = null;

    // Removing the listeners ends the anonymous listeners' hold on the fragment, so the arrow
    // views no longer keep it reachable.
    viewDatePrevious.setOnClickListener(null);
    viewDatePrevious = null;
    viewDateNext.setOnClickListener(null);
    viewDateNext = null;
  }
}

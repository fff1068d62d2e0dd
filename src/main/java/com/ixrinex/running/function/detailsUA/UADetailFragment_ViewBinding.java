/*
 * Wires the fragment's views after its layout is inflated. Each view is looked up by id, checked
 * for its type, and stored in the matching fragment field. The previous and next date arrows also
 * get a DebouncingOnClickListener that calls onViewClick with the clicked view. Those two views
 * are kept in fields of this class so that unbind can later remove their listeners. unbind nulls
 * every fragment field, detaches both listeners, and throws if it is called a second time.
 */
package com.ixrinex.running.function.detailsUA;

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

public class UADetailFragment_ViewBinding implements Unbinder {
  public UADetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  public View imgDatePreviousView;

  public View imgDateNextView;

  @UiThread
  public UADetailFragment_ViewBinding(final UADetailFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding. The description names both, so an
    // error message states everything that depends on the missing view.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    imgDatePreviousView = view;
    // The debouncing wrapper ignores a click that follows another one too closely, so a fast
    // double tap cannot change the day twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_ua_describe, "field 'tvDescribe'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_ua_value, "field 'tvValue'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_detail_ua_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_detail_ua_min, "field 'tvMin'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_detail_ua, "field 'lineChart'", LineChart.class);
    target.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_detail_ua_not_data, "field 'viewNotData'", LinearLayout.class);
    target.rvUAValue = Utils.findRequiredViewAsType(source, R.id.rv_detail_ua, "field 'rvUAValue'", RecyclerView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UADetailFragment target = this.target;
    // A null target means the bindings were already cleared, so repeated unbind calls fail loudly
    // instead of touching stale views.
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
    target.rvUAValue = null;
    target.rv_time = null;

    // Removing the listeners stops a click on a view that is still alive from calling onViewClick
    // on a fragment whose fields are now null.
    imgDatePreviousView.setOnClickListener(null);
    imgDatePreviousView = null;
    imgDateNextView.setOnClickListener(null);
    imgDateNextView = null;
  }
}

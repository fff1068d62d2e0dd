/*
 * Fills all nine view fields of BPDetailFragment from its layout. Taps on the previous-date arrow,
 * the next-date arrow and the measure text go to one onViewClick, which tells them apart by view
 * id. The three clickable views are also held here, so unbind can remove their listeners after
 * clearing the fragment's fields.
 */
package com.ixrinex.running.function.bpdetails;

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

import com.control.circleprogress.SemiCircleProgress;
import com.ixrinex.bmwear.R;

public class BPDetailFragment_ViewBinding implements Unbinder {
  public BPDetailFragment fragment;

  public View imgDatePreviousView;

  public View imgDateNextView;

  public View btMeasureView;

  @UiThread
  public BPDetailFragment_ViewBinding(BPDetailFragment fragment, View source) {
    this.fragment = fragment;

    // Each required lookup fails with the quoted field name if the id is missing or the view has a
    // different type, so a renamed or removed layout id is reported at bind time.
    fragment.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    fragment.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    imgDatePreviousView = view;
    // Debouncing listeners drop taps that follow too quickly, so a quick double tap on an arrow
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
    fragment.imgDateNext = Utils.castView(view, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
    imgDateNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
    // The gauges, the time text, the empty-state layout and the list have no listeners, so they
    // are only looked up and typed.
    fragment.progressBPLow = Utils.findRequiredViewAsType(source, R.id.progress_bp_low, "field 'progressBPLow'", SemiCircleProgress.class);
    fragment.progressBPHeight = Utils.findRequiredViewAsType(source, R.id.progress_bp_height, "field 'progressBPHeight'", SemiCircleProgress.class);
    fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_bp_measure, "field 'btMeasure' and method 'onViewClick'");
    fragment.btMeasure = Utils.castView(view, R.id.tv_detail_bp_measure, "field 'btMeasure'", TextView.class);
    btMeasureView = view;
    // The measure text uses the same listener type, so a rapid double tap calls onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
    fragment.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_details_bp_not_data, "field 'viewNotData'", LinearLayout.class);
    fragment.rvBPValue = Utils.findRequiredViewAsType(source, R.id.rv_details_bp, "field 'rvBPValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BPDetailFragment fragment = this.fragment;
    // A second unbind throws, since the fragment reference is cleared on the first call before any
    // field is reset.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.tvDate = null;
    fragment.imgDatePrevious = null;
    fragment.imgDateNext = null;
    fragment.progressBPLow = null;
    fragment.progressBPHeight = null;
    fragment.tvTime = null;
    fragment.btMeasure = null;
    fragment.viewNotData = null;
    fragment.rvBPValue = null;

    // Listeners are removed through the views kept here, because the fragment's fields were
    // already set to null above.
    imgDatePreviousView.setOnClickListener(null);
    imgDatePreviousView = null;
    imgDateNextView.setOnClickListener(null);
    imgDateNextView = null;
    btMeasureView.setOnClickListener(null);
    btMeasureView = null;
  }
}

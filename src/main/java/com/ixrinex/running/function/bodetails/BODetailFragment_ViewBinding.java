/*
 * Binds the fragment's views by id and wires the previous-day, next-day and measure views to
 * onViewClick; unbind clears every bound field and detaches those listeners.
 */
package com.ixrinex.running.function.bodetails;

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

public class BODetailFragment_ViewBinding implements Unbinder {
  public BODetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from these same view instances.
   */
  public View viewDatePrevious;

  public View viewDateNext;

  public View viewMeasure;

  @UiThread
  public BODetailFragment_ViewBinding(final BODetailFragment target, View source) {
    this.target = target;

    // Reused for the three clickable views; each one is looked up once, cast into its field and
    // given a listener.
    View view;
    target.tvDateContent = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDateContent'", TextView.class);
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    viewDatePrevious = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so rapid repeated
    // taps are not all delivered to onViewClick.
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
    // Views that are not clickable are only looked up and cast; a wrong type or a missing id
    // throws.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_bo_value, "field 'progressView'", SemiCircleProgress.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_bo_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_bo_measure, "field 'btMeasure' and method 'onViewClick'");
    target.btMeasure = Utils.castView(view, R.id.tv_detail_bo_measure, "field 'btMeasure'", TextView.class);
    viewMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.viewNotData = Utils.findRequiredViewAsType(source, R.id.view_details_bo_not_data, "field 'viewNotData'", LinearLayout.class);
    target.rvBOValue = Utils.findRequiredViewAsType(source, R.id.rv_details_bo, "field 'rvBOValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BODetailFragment target = this.target;
    // Calling unbind twice fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateContent = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.progressView = null;
    target.tvTime = null;
    target.btMeasure = null;
    target.viewNotData = null;
    target.rvBOValue = null;

    // Listeners are detached so that the views no longer hold the anonymous listeners that
    // reference the fragment.
    viewDatePrevious.setOnClickListener(null);
    viewDatePrevious = null;
    viewDateNext.setOnClickListener(null);
    viewDateNext = null;
    viewMeasure.setOnClickListener(null);
    viewMeasure = null;
  }
}

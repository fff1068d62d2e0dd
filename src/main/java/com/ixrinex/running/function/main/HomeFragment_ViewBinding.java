/*
 * Connects HomeFragment's annotated fields to views in the inflated layout, failing as soon as any
 * required view is missing. It also puts a debounced click listener on the step ring that calls
 * onViewClick. unbind clears every field and that listener, and a second unbind throws because
 * target is already null.
 */
package com.ixrinex.running.function.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.control.circleprogress.CircleProgress;
import com.ixrinex.bmwear.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  public View stepProgressView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_main_title, "field 'titleName'", TextView.class);
    // The step ring is looked up once and used both as the cpSteps field and as the click source.
    view = Utils.findRequiredView(source, R.id.progress_home_step, "field 'cpSteps' and method 'onViewClick'");
    target.cpSteps = Utils.castView(view, R.id.progress_home_step, "field 'cpSteps'", CircleProgress.class);
    stepProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_home_goal, "field 'tvGoal'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_home_dis, "field 'tvDis'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'tvTime'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_home_cal, "field 'tvCal'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_home_dis_unit, "field 'tvDistanceUnit'", TextView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_main_home, "field 'rvHome'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.adFl = Utils.findRequiredViewAsType(source, R.id.ad_fl, "field 'adFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.cpSteps = null;
    target.tvGoal = null;
    target.tvDis = null;
    target.tvTime = null;
    target.tvCal = null;
    target.tvDistanceUnit = null;
    target.rvHome = null;
    target.swipeRefreshLayout = null;
    target.adFl = null;

    // The anonymous listener captures the fragment, so removing it lets the fragment be released
    // once it is unbound.
    stepProgressView.setOnClickListener(null);
    stepProgressView = null;
  }
}

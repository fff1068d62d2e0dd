/*
 * Binds HomeFragment1's view fields to the views with the matching ids in the inflated layout, and
 * routes clicks on the step gauge to onViewClick. unbind reverses this by clearing every field and
 * the click listener. A binding can be unbound only once.
 */
package com.ixrinex.running.function.main1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.control.circleprogress.SemiCircleProgress;
import com.ixrinex.bmwear.R;

public class HomeFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public HomeFragment1 target;

  /**
   * Kept only so unbind can remove the click listener from the step gauge.
   */
  public View progressStepView;

  @UiThread
  public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_main_title, "field 'titleName'", TextView.class);
    // The required lookups throw if the id is missing, using the quoted text to name the field in
    // the error; this view serves as both a field and a click target.
    View view = Utils.findRequiredView(source, R.id.progress_home_step, "field 'progressStep' and method 'onViewClick'");
    target.progressStep = Utils.castView(view, R.id.progress_home_step, "field 'progressStep'", SemiCircleProgress.class);
    progressStepView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap does not open the step screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.progressDis = Utils.findRequiredViewAsType(source, R.id.progress_home_dis, "field 'progressDis'", SemiCircleProgress.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_home_time, "field 'progressTime'", SemiCircleProgress.class);
    target.progressCal = Utils.findRequiredViewAsType(source, R.id.progress_home_cal, "field 'progressCal'", SemiCircleProgress.class);
    target.tvGoalStep = Utils.findRequiredViewAsType(source, R.id.tv_home_goal_step, "field 'tvGoalStep'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_home_step, "field 'tvStep'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_home_dis, "field 'tvDis'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'tvTime'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_home_cal, "field 'tvCal'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_home_dis_unit, "field 'tvDistanceUnit'", TextView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_main_home, "field 'rvHome'", RecyclerView.class);
    target.adFl = Utils.findRequiredViewAsType(source, R.id.ad_fl, "field 'adFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment1 target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.progressStep = null;
    target.progressDis = null;
    target.progressTime = null;
    target.progressCal = null;
    target.tvGoalStep = null;
    target.tvStep = null;
    target.tvDis = null;
    target.tvTime = null;
    target.tvCal = null;
    target.tvDistanceUnit = null;
    target.rvHome = null;
    target.adFl = null;

    // Clearing the listener stops the view from keeping the fragment reachable after unbind.
    progressStepView.setOnClickListener(null);
    progressStepView = null;
  }
}

/*
 * Looks up every view that SportFragment declares with BindView and assigns each to its field. It
 * also wires both date arrows to onViewClick. unbind nulls all of those fields and detaches the
 * two arrow listeners, so the fragment must not touch its bound views after unbind.
 */
package com.ixrinex.running.function.sport;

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

import com.ixrinex.bmwear.R;

public class SportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Its null value marks the binding as already cleared.
   */
  public SportFragment target;

  /**
   * Kept, like viewDateNext, only so that unbind can remove the click listener after the
   * fragment's own field is nulled.
   */
  public View viewDatePrevious;

  public View viewDateNext;

  @UiThread
  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDateStr'", TextView.class);
    // A single lookup serves both the imgDatePrevious field and its click handler. The description
    // string names both, so an error message points at either use.
    view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
    target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
    viewDatePrevious = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks does not step the date several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
    target.imgDateNext = Utils.castView(view, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
    viewDateNext = view;
    // Same listener setup as the previous arrow. onViewClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two state containers are plain View fields, so no type cast is checked for them.
    target.viewHaveData = Utils.findRequiredView(source, R.id.view_sport_have_data, "field 'viewHaveData'");
    target.viewNotData = Utils.findRequiredView(source, R.id.view_sport_not_data, "field 'viewNotData'");
    target.tvTotalDis = Utils.findRequiredViewAsType(source, R.id.tv_sport_dis, "field 'tvTotalDis'", TextView.class);
    target.tvDisUnit = Utils.findRequiredViewAsType(source, R.id.tv_sport_dis_unit, "field 'tvDisUnit'", TextView.class);
    target.tvTotalSteps = Utils.findRequiredViewAsType(source, R.id.tv_sport_steps, "field 'tvTotalSteps'", TextView.class);
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvTotalTimes'", TextView.class);
    target.tvTotalCal = Utils.findRequiredViewAsType(source, R.id.tv_sport_cal, "field 'tvTotalCal'", TextView.class);
    target.viewOther = Utils.findRequiredViewAsType(source, R.id.view_sport_other, "field 'viewOther'", LinearLayout.class);
    target.viewCycling = Utils.findRequiredViewAsType(source, R.id.view_sport_cycling, "field 'viewCycling'", LinearLayout.class);
    target.tvCyclingTimes = Utils.findRequiredViewAsType(source, R.id.tv_sport_cycling_time, "field 'tvCyclingTimes'", TextView.class);
    target.tvCyclingCal = Utils.findRequiredViewAsType(source, R.id.tv_sport_cycling_cal, "field 'tvCyclingCal'", TextView.class);
    // A missing or mistyped id anywhere in this constructor throws, so the fragment layout must
    // contain every id listed here.
    target.rvSport = Utils.findRequiredViewAsType(source, R.id.rv_sport, "field 'rvSport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    // A second unbind throws, which exposes a doubled teardown call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateStr = null;
    target.imgDatePrevious = null;
    target.imgDateNext = null;
    target.viewHaveData = null;
    target.viewNotData = null;
    target.tvTotalDis = null;
    target.tvDisUnit = null;
    target.tvTotalSteps = null;
    target.tvTotalTimes = null;
    target.tvTotalCal = null;
    target.viewOther = null;
    target.viewCycling = null;
    target.tvCyclingTimes = null;
    target.tvCyclingCal = null;
    target.rvSport = null;

    // Listeners are cleared so that the arrow views no longer call back into the fragment once the
    // binding is released.
    viewDatePrevious.setOnClickListener(null);
    viewDatePrevious = null;
    viewDateNext.setOnClickListener(null);
    viewDateNext = null;
  }
}

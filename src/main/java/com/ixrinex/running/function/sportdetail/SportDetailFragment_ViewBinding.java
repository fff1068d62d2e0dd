/*
 * Connects SportDetailFragment's fifteen @BindView fields to the views of its inflated layout and
 * disconnects them again. The constructor resolves each field by resource ID inside source and
 * casts it to the field's type, so the fragment's views are usable only after it runs. unbind sets
 * every one of those fields back to null and forgets the target. A binding object serves one bind
 * and one unbind.
 */
package com.ixrinex.running.function.sportdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class SportDetailFragment_ViewBinding implements Unbinder {
  public SportDetailFragment target;

  @UiThread
  public SportDetailFragment_ViewBinding(SportDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the ID is absent from source or
    // the view has another type. A layout missing any of these views therefore fails at bind time
    // rather than later in a show method.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_sport_detail_icon, "field 'imgIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_text, "field 'tvText'", TextView.class);
    target.tvTextUnit = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_text_unit, "field 'tvTextUnit'", TextView.class);
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_sport_detail_view1, "field 'llView1'", LinearLayout.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_sport_detail_view2, "field 'llView2'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_value, "field 'tvValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_dis, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_dis_unit, "field 'tvDistanceUnit'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_step, "field 'tvStep'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_cal, "field 'tvCal'", TextView.class);
    target.tvAvaHR = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_ava_hr, "field 'tvAvaHR'", TextView.class);
    target.tvMaxHR = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_max_hr, "field 'tvMaxHR'", TextView.class);
    target.tvPaceUnit = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_pace_unit, "field 'tvPaceUnit'", TextView.class);
    target.rvPace = Utils.findRequiredViewAsType(source, R.id.rv_sport_detail_pace, "field 'rvPace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDetailFragment target = this.target;
    // Clearing this.target first means a repeated unbind throws here. After unbinding, any show
    // method on the fragment that touches a view fails with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvText = null;
    target.tvTextUnit = null;
    target.llView1 = null;
    target.llView2 = null;
    target.tvValue = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.tvStep = null;
    target.tvCal = null;
    target.tvAvaHR = null;
    target.tvMaxHR = null;
    target.tvPaceUnit = null;
    target.rvPace = null;
  }
}

/*
 * Connects the date, value and unit text views and the icon image of a health-data row to
 * DetailsHRAdapter.HeartRateHolder, and clears them again on unbind. The holder's constructor
 * creates this object through ButterKnife.bind, and the constructor resolves each view by id in
 * the row.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DetailsHRAdapter$HeartRateHolder_ViewBinding implements Unbinder {
  public DetailsHRAdapter.HeartRateHolder target;

  @UiThread
  public DetailsHRAdapter$HeartRateHolder_ViewBinding(DetailsHRAdapter.HeartRateHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_item_date, "field 'tvDate'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_item_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_item_unit, "field 'tvUnit'", TextView.class);
    // The icon must be an ImageView and the other three views TextViews, or the lookup fails with
    // an error naming the field.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_details_health_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsHRAdapter.HeartRateHolder target = this.target;
    // Calling unbind again after the fields were cleared throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.imgIcon = null;
  }
}

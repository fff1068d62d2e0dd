/*
 * Looks up the date, value and unit texts and the icon image of a blood pressure detail row and
 * stores them in PressureHolder. unbind nulls them, and calling it twice throws. ButterKnife.bind
 * in PressureHolder finds this class by that holder's name plus _ViewBinding.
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

public class DetailsBPAdapter$PressureHolder_ViewBinding implements Unbinder {
  public DetailsBPAdapter.PressureHolder target;

  @UiThread
  public DetailsBPAdapter$PressureHolder_ViewBinding(DetailsBPAdapter.PressureHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, and the quoted text
    // names the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_item_date, "field 'tvDate'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_item_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_detail_bp_item_unit, "field 'tvUnit'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_details_health_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsBPAdapter.PressureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.imgIcon = null;
  }
}

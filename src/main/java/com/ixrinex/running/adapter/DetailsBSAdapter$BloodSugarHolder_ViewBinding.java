/*
 * Connects the three text views of a blood sugar row to the fields of
 * DetailsBSAdapter.BloodSugarHolder, and later releases them. ButterKnife.bind in the holder's
 * constructor creates this object. The constructor fills the holder's fields from the row view,
 * and unbind clears them.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DetailsBSAdapter$BloodSugarHolder_ViewBinding implements Unbinder {
  public DetailsBSAdapter.BloodSugarHolder target;

  @UiThread
  public DetailsBSAdapter$BloodSugarHolder_ViewBinding(DetailsBSAdapter.BloodSugarHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is not in the row or the
    // view is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_item_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_item_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_detail_bs_item_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsBSAdapter.BloodSugarHolder target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvValue = null;
    target.tvUnit = null;
  }
}

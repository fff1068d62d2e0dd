/*
 * Looks up the time text and the four blood fat value texts of a detail row and stores them in the
 * holder's fields, and unbind nulls them all. ButterKnife.bind in BloodFatHolder finds this class
 * by that holder's name plus _ViewBinding, and each holder field must keep the name these
 * assignments use.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DetailsBFAdapter$BloodFatHolder_ViewBinding implements Unbinder {
  public DetailsBFAdapter.BloodFatHolder target;

  @UiThread
  public DetailsBFAdapter$BloodFatHolder_ViewBinding(DetailsBFAdapter.BloodFatHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, and the error names the field
    // from the quoted text.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_item_time, "field 'tvTime'", TextView.class);
    target.tvCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_item_cholesterol, "field 'tvCholesterol'", TextView.class);
    target.tvTriglyceride = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_item_triglyceride, "field 'tvTriglyceride'", TextView.class);
    target.tvHighDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_item_high_density_cholesterol, "field 'tvHighDensityCholesterol'", TextView.class);
    target.tvLowDensityCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_detail_bf_item_low_density_cholesterol, "field 'tvLowDensityCholesterol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsBFAdapter.BloodFatHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCholesterol = null;
    target.tvTriglyceride = null;
    target.tvHighDensityCholesterol = null;
    target.tvLowDensityCholesterol = null;
  }
}

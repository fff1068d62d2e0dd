/*
 * Binds the recordings list, the placeholder layout and the placeholder text onto RecordFragment's
 * fields. unbind nulls them together with the target reference, so any use of these views after
 * unbinding sees null.
 */
package com.ixrinex.running.function.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class RecordFragment_ViewBinding implements Unbinder {
  public RecordFragment target;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call checks both that the id is present and the view's type, so
    // a layout mismatch fails here at bind time.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_record_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.llNot = Utils.findRequiredViewAsType(source, R.id.ll_record_not, "field 'llNot'", LinearLayout.class);
    target.tvNot = Utils.findRequiredViewAsType(source, R.id.tv_record_not, "field 'tvNot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
    target.llNot = null;
    target.tvNot = null;
  }
}

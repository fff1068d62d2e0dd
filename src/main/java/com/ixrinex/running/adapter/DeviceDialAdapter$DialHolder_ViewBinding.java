/*
 * Connects the radio button and the edit text view of a dial row to DeviceDialAdapter.DialHolder,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DeviceDialAdapter$DialHolder_ViewBinding implements Unbinder {
  public DeviceDialAdapter.DialHolder target;

  @UiThread
  public DeviceDialAdapter$DialHolder_ViewBinding(DeviceDialAdapter.DialHolder target,
      View source) {
    this.target = target;

    // The index view must be a RadioButton, or the lookup fails with an error naming rbIndex.
    target.rbIndex = Utils.findRequiredViewAsType(source, R.id.rb_dial_item_index, "field 'rbIndex'", RadioButton.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_dial_item_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDialAdapter.DialHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbIndex = null;
    target.tvEdit = null;
  }
}

/*
 * Binds DialFragment's rvDial from the inflated view, failing if the id is missing or is not a
 * RecyclerView. unbind clears that field and throws if called a second time.
 */
package com.ixrinex.running.function.dial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DialFragment_ViewBinding implements Unbinder {
  public DialFragment target;

  @UiThread
  public DialFragment_ViewBinding(DialFragment target, View source) {
    this.target = target;

    target.rvDial = Utils.findRequiredViewAsType(source, R.id.rv_dial, "field 'rvDial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDial = null;
  }
}

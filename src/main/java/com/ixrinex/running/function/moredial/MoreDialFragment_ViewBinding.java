/*
 * Links MoreDialFragment's grid field to the RecyclerView under a given root view, and clears it
 * on unbind, which lets showDials notice that the view is gone.
 */
package com.ixrinex.running.function.moredial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MoreDialFragment_ViewBinding implements Unbinder {
  public MoreDialFragment target;

  @UiThread
  public MoreDialFragment_ViewBinding(MoreDialFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.rvDial = Utils.findRequiredViewAsType(source, R.id.rv_more_dial, "field 'rvDial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDialFragment target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDial = null;
  }
}

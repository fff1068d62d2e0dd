/*
 * Links ModuleFragment's two list fields to the RecyclerViews found under a given root view, and
 * clears them on unbind.
 */
package com.ixrinex.running.function.module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ModuleFragment_ViewBinding implements Unbinder {
  public ModuleFragment target;

  @UiThread
  public ModuleFragment_ViewBinding(ModuleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a RecyclerView, so the layout must contain
    // both lists.
    target.rvIn = Utils.findRequiredViewAsType(source, R.id.rv_module_in, "field 'rvIn'", RecyclerView.class);
    target.rvNotIn = Utils.findRequiredViewAsType(source, R.id.rv_module_not_in, "field 'rvNotIn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIn = null;
    target.rvNotIn = null;
  }
}

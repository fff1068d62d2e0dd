/*
 * Binds the fragment's device RecyclerView and empty-state layout and loads its connecting string.
 * unbind releases the two views and throws if called twice.
 */
package com.ixrinex.running.function.connect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ConntctFragment_ViewBinding implements Unbinder {
  public ConntctFragment target;

  @UiThread
  public ConntctFragment_ViewBinding(ConntctFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or wrong view type fails at bind time instead of
    // leaving a null field.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_connect_device, "field 'rvDevice'", RecyclerView.class);
    target.llNotView = Utils.findRequiredViewAsType(source, R.id.ll_connect_not_device, "field 'llNotView'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.connecting = res.getString(R.string.connecting);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConntctFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are dropped; the connecting string remains set on the fragment.
    target.rvDevice = null;
    target.llNotView = null;
  }
}

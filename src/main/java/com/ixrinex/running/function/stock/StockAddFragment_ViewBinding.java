/*
 * Fills StockAddFragment's search view and recycler view from views in source, throwing at bind
 * time when either id is missing. unbind nulls both fields and throws if called a second time. No
 * listeners are attached here; the fragment sets its own in initView.
 */
package com.ixrinex.running.function.stock;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class StockAddFragment_ViewBinding implements Unbinder {
  public StockAddFragment target;

  @UiThread
  public StockAddFragment_ViewBinding(StockAddFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_stock, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAddFragment target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
  }
}

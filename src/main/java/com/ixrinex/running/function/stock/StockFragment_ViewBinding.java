/*
 * Connects StockFragment's annotated fields and its click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, stores it on the fragment and,
 * for the five clickable views, installs a listener that forwards to onViewClick, which switches
 * on the view id. unbind may be called once; it nulls the fragment's view fields and detaches
 * every listener.
 */
package com.ixrinex.running.function.stock;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class StockFragment_ViewBinding implements Unbinder {
  public StockFragment target;

  public View addStockView;

  public View deleteStockView;

  public View syncStockView;

  public View addIconView;

  public View deleteIconView;

  /**
   * findRequiredView and findRequiredViewAsType throw when the layout lacks an id or the view has
   * the wrong type, naming the field or method in the message.
   */
  @UiThread
  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    View view;
    target.stockRv = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'stockRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_stock, "field 'addStock' and method 'onViewClick'");
    target.addStock = Utils.castView(view, R.id.tv_add_stock, "field 'addStock'", TextView.class);
    addStockView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so one press does one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_stock, "field 'deleteStock' and method 'onViewClick'");
    target.deleteStock = Utils.castView(view, R.id.tv_delete_stock, "field 'deleteStock'", TextView.class);
    deleteStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sync_stock, "field 'syncBtn' and method 'onViewClick'");
    target.syncBtn = Utils.castView(view, R.id.bt_sync_stock, "field 'syncBtn'", TextView.class);
    syncStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_stock, "field 'searchView'", SearchView.class);
    // The two icons have no field on the fragment; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
    addIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    // A second call finds target already null and fails instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockRv = null;
    target.addStock = null;
    target.deleteStock = null;
    target.syncBtn = null;
    target.searchView = null;

    // Detaching each listener drops the reference from the view back to the fragment.
    addStockView.setOnClickListener(null);
    addStockView = null;
    deleteStockView.setOnClickListener(null);
    deleteStockView = null;
    syncStockView.setOnClickListener(null);
    syncStockView = null;
    addIconView.setOnClickListener(null);
    addIconView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}

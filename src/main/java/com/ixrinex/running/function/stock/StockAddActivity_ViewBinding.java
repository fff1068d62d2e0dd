/*
 * Fills the three toolbar fields of StockAddActivity from views in source, throwing at bind time
 * if any id is missing; no click handlers are attached. unbind clears the fields and throws if it
 * is called twice.
 */
package com.ixrinex.running.function.stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class StockAddActivity_ViewBinding implements Unbinder {
  public StockAddActivity target;

  @UiThread
  public StockAddActivity_ViewBinding(StockAddActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAddActivity target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
  }
}

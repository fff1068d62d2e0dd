/*
 * Links StockActivity's annotated fields to views found inside source, and sends clicks on the
 * edit button to onViewClick. The constructor fills the fields and attaches the listener. unbind
 * clears the fields, detaches the listener, and may be called only once.
 */
package com.ixrinex.running.function.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class StockActivity_ViewBinding implements Unbinder {
  public StockActivity target;

  public View toolbarMenuView;

  @UiThread
  public StockActivity_ViewBinding(final StockActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    // A required lookup throws when the id is missing from the layout, so a renamed view fails at
    // bind time instead of causing a null later.
    view = Utils.findRequiredView(source, R.id.toolbar_theme_menu, "field 'toolbarMenu' and method 'onViewClick'");
    target.toolbarMenu = Utils.castView(view, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
    // Kept so unbind can detach the click listener after the target's fields have been cleared.
    toolbarMenuView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_icon, "field 'tipIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
    target.tipIv = null;

    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}

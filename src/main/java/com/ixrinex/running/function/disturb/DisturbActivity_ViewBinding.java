/*
 * Binds DisturbActivity's toolbar, title and menu views and routes menu clicks to onViewClick.
 * unbind nulls those fields, removes the click listener and throws if called twice.
 */
package com.ixrinex.running.function.disturb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DisturbActivity_ViewBinding implements Unbinder {
  public DisturbActivity target;

  public View toolbarMenuView;

  @UiThread
  public DisturbActivity_ViewBinding(final DisturbActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.toolbar_theme_menu, "field 'toolbarMenu' and method 'onViewClick'");
    target.toolbarMenu = Utils.castView(view, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    toolbarMenuView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // triggers one save and one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}

/*
 * Butter Knife binding for DialEditActivity. It finds the toolbar, its title and the menu text in
 * source, assigns them to the activity's fields, and sends clicks on the menu text to onViewClick.
 * unbind nulls the fields and detaches that listener.
 */
package com.ixrinex.running.function.dial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DialEditActivity_ViewBinding implements Unbinder {
  public DialEditActivity target;

  public View viewToolbarMenu;

  @UiThread
  public DialEditActivity_ViewBinding(final DialEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    // The menu text is looked up once and used both for the typed field and for the click
    // listener, and viewToolbarMenu keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_theme_menu, "field 'toolbarMenu' and method 'onViewClick'");
    target.toolbarMenu = Utils.castView(view, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
    viewToolbarMenu = view;
    // The debouncing listener ignores clicks until its re-enable has run on the main thread, so a
    // rapid double tap triggers one save attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialEditActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;

    viewToolbarMenu.setOnClickListener(null);
    viewToolbarMenu = null;
  }
}

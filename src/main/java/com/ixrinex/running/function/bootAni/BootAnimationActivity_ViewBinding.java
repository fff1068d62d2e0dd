/*
 * Connects BootAnimationActivity's toolbar fields to the views of its layout and routes taps on
 * the toolbar menu text to onViewClick. unbind undoes both so the views can be released.
 */
package com.ixrinex.running.function.bootAni;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BootAnimationActivity_ViewBinding implements Unbinder {
  public BootAnimationActivity activity;

  public View toolbarMenuView;

  @UiThread
  public BootAnimationActivity_ViewBinding(final BootAnimationActivity activity, View source) {
    this.activity = activity;

    // Required lookups fail with the quoted field name if an id is absent or the view has another
    // type, so layout mismatches surface at bind time.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_theme_menu, "field 'toolbarMenu' and method 'onViewClick'");
    activity.toolbarMenu = Utils.castView(view, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
    // The menu view is kept here as well, so unbind can still remove its listener after the
    // activity field is cleared.
    toolbarMenuView = view;
    // The debouncing listener drops taps that follow each other too quickly, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the activity reference already null and throws, so each binding can be
    // released only once.
    BootAnimationActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.toolbarTitle = null;
    activity.toolbarMenu = null;

    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}

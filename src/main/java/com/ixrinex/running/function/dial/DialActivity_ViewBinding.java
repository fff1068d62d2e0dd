/*
 * Butter Knife binding for DialActivity that looks up the toolbar and its title view in source and
 * stores them in the activity's fields. unbind throws if called twice and otherwise nulls both
 * fields. No click handlers are wired.
 */
package com.ixrinex.running.function.dial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DialActivity_ViewBinding implements Unbinder {
  public DialActivity target;

  @UiThread
  public DialActivity_ViewBinding(DialActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the layout lacks the id or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}

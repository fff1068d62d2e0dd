/*
 * Links MoreDialActivity's toolbar and title fields to views found under a given root view, and
 * clears both fields again on unbind.
 */
package com.ixrinex.running.function.moredial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MoreDialActivity_ViewBinding implements Unbinder {
  public MoreDialActivity target;

  @UiThread
  public MoreDialActivity_ViewBinding(MoreDialActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has another type, and
    // names the quoted field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDialActivity target = this.target;
    // target is nulled just below, so a second unbind throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}

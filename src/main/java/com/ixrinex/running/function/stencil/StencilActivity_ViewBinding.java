/*
 * Fills StencilActivity's toolbar and toolbarTitle fields from source by resource ID in the
 * constructor and nulls them in unbind.
 */
package com.ixrinex.running.function.stencil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class StencilActivity_ViewBinding implements Unbinder {
  public StencilActivity target;

  @UiThread
  public StencilActivity_ViewBinding(StencilActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StencilActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind throw here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}

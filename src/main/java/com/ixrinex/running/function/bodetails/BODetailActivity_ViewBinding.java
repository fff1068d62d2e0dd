/*
 * Binds the activity's toolbar and title views from the given root view, and clears them again on
 * unbind.
 */
package com.ixrinex.running.function.bodetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BODetailActivity_ViewBinding implements Unbinder {
  public BODetailActivity target;

  @UiThread
  public BODetailActivity_ViewBinding(BODetailActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has a different type, so the layout
    // must contain both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BODetailActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

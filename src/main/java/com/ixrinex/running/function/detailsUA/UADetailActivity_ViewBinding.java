/*
 * Connects the activity's toolbar and title view to the laid-out views, looking each up by id. If
 * a view is missing or of the wrong type, the lookup fails at bind time rather than later. unbind
 * clears both fields and the stored target, so the pair can be bound only once.
 */
package com.ixrinex.running.function.detailsUA;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class UADetailActivity_ViewBinding implements Unbinder {
  public UADetailActivity target;

  @UiThread
  public UADetailActivity_ViewBinding(UADetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UADetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind hits the guard
    // above.
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

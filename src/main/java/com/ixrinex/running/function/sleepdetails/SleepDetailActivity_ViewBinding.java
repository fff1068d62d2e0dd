/*
 * Fills SleepDetailActivity's toolbar and titleName fields from a root view and clears them again;
 * each lookup fails if the id is missing or the view has another type.
 */
package com.ixrinex.running.function.sleepdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class SleepDetailActivity_ViewBinding implements Unbinder {
  public SleepDetailActivity target;

  @UiThread
  public SleepDetailActivity_ViewBinding(SleepDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

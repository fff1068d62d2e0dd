/*
 * Binds the toolbar and its title TextView from the inflated layout onto RecordActivity's fields.
 * unbind nulls those fields and the stored target, so a second unbind throws instead of running
 * twice.
 */
package com.ixrinex.running.function.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class RecordActivity_ViewBinding implements Unbinder {
  public RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // Clearing target first marks the binding as spent. Any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}

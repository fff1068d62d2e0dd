/*
 * Points the activity's toolbar and title fields at views in the given source view, and nulls them
 * again on unbind.
 */
package com.ixrinex.running.function.stepdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class StepDetailActivity_ViewBinding implements Unbinder {
  public StepDetailActivity target;

  @UiThread
  public StepDetailActivity_ViewBinding(StepDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

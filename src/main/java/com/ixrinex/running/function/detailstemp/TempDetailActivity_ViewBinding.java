/*
 * Generated view binding for TempDetailActivity. The constructor looks up the toolbar and its
 * title view in the source view and stores them in the activity fields. unbind clears both fields
 * and drops the activity reference.
 */
package com.ixrinex.running.function.detailstemp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class TempDetailActivity_ViewBinding implements Unbinder {
  public TempDetailActivity target;

  @UiThread
  public TempDetailActivity_ViewBinding(TempDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempDetailActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

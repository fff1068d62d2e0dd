/*
 * Generated ButterKnife binding for HRDetailActivity: the constructor looks up the toolbar and its
 * title view in the given root and stores them on the activity, and fails if either id is missing
 * or has another type. unbind clears them again and may run only once.
 */
package com.ixrinex.running.function.detailshr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class HRDetailActivity_ViewBinding implements Unbinder {
  public HRDetailActivity target;

  @UiThread
  public HRDetailActivity_ViewBinding(HRDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HRDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling fields that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

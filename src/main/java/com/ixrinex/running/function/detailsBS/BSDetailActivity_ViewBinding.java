/*
 * Binds BSDetailActivity's toolbar and title fields to views in the inflated layout, and clears
 * them on unbind. A missing view, or one of the wrong type, makes the constructor throw.
 */
package com.ixrinex.running.function.detailsBS;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BSDetailActivity_ViewBinding implements Unbinder {
  public BSDetailActivity target;

  @UiThread
  public BSDetailActivity_ViewBinding(BSDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSDetailActivity target = this.target;
    // A second unbind is rejected with an exception rather than quietly running on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

/*
 * Binds the activity's toolbar and title views to its fields by id, and clears them again on
 * unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.ixrinex.running.function.detailsBF;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BFDetailActivity_ViewBinding implements Unbinder {
  public BFDetailActivity target;

  @UiThread
  public BFDetailActivity_ViewBinding(BFDetailActivity target, View source) {
    this.target = target;

    // Binding throws if either id is missing from the layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
  }
}

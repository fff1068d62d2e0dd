/*
 * Assigns BPDetailActivity's toolbar and title fields from its layout and clears them again in
 * unbind; no click handling is bound for this screen.
 */
package com.ixrinex.running.function.bpdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BPDetailActivity_ViewBinding implements Unbinder {
  public BPDetailActivity activity;

  @UiThread
  public BPDetailActivity_ViewBinding(BPDetailActivity activity, View source) {
    this.activity = activity;

    // Required lookups fail with the quoted field name if the id is missing or the view is not the
    // expected type.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    activity.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BPDetailActivity activity = this.activity;
    // Throws on a second unbind, because the activity reference is cleared on the first.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.titleName = null;
  }
}

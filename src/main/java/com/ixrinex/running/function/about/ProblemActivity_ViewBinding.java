/*
 * Assigns ProblemActivity's three bound views by ID from the source view; a missing or mistyped
 * view fails with the quoted field name. unbind later nulls those fields.
 */
package com.ixrinex.running.function.about;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ProblemActivity_ViewBinding implements Unbinder {
  public ProblemActivity target;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
    target.wvPrivacy = Utils.findRequiredViewAsType(source, R.id.wv_privacy, "field 'wvPrivacy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemActivity target = this.target;
    // A cleared target marks the binding as already undone, so calling unbind twice throws rather
    // than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
    target.wvPrivacy = null;
  }
}

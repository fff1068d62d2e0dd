/*
 * ButterKnife view binding for QRCodePushActivity. It resolves the toolbar, its title and its menu
 * text view from the source view into the activity's fields, and throws if a required id is absent
 * or has the wrong type. unbind nulls those fields once. A repeated call finds target already
 * cleared and throws IllegalStateException.
 */
package com.ixrinex.running.function.qrcode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class QRCodePushActivity_ViewBinding implements Unbinder {
  public QRCodePushActivity target;

  @UiThread
  public QRCodePushActivity_ViewBinding(QRCodePushActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
  }
}

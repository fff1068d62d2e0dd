/*
 * ButterKnife view binding for QRCodeListActivity. The constructor looks up the three toolbar
 * views in the source view and writes them into the activity's public fields, and unbind sets
 * those fields back to null. The required lookups throw if an id is absent or has the wrong type.
 * unbind works once only, because a second call finds target null and throws.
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

public class QRCodeListActivity_ViewBinding implements Unbinder {
  public QRCodeListActivity target;

  @UiThread
  public QRCodeListActivity_ViewBinding(QRCodeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of clearing the
    // fields a second time.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
  }
}

/*
 * Binds ConnectActivity's toolbar and title views from the inflated layout and loads its
 * BLE-unsupported message string. unbind drops the view references and blocks a second call.
 */
package com.ixrinex.running.function.connect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

/**
 * 连接页面
 */

public class ConnectActivity_ViewBinding implements Unbinder {
  public ConnectActivity target;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target, View source) {
    this.target = target;
    // Required lookups fail immediately if the id is missing or the view has a different type,
    // rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bleNotSupported = res.getString(R.string.ble_not_supported);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two view references are released; the loaded string stays on the activity.
    target.toolbar = null;
    target.titleName = null;
  }
}

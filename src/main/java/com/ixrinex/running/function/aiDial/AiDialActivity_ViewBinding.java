/*
 * Binds the toolbar, its title and menu TextViews and the tip icon of AiDialActivity by id, and
 * unbind nulls them again.
 */
package com.ixrinex.running.function.aiDial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class AiDialActivity_ViewBinding implements Unbinder {
  public AiDialActivity target;

  @UiThread
  public AiDialActivity_ViewBinding(AiDialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must contain all
    // four ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_icon, "field 'tipIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDialActivity target = this.target;
    // target is set to null before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
    target.tipIv = null;
  }
}

/*
 * Ties a ModuleAdapter.ModuleHolder to its row. The constructor finds the icon, name and
 * add/delete views by id inside the inflated row and assigns them to the holder's fields, and
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor is the call that
 * reaches this class.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ModuleAdapter$ModuleHolder_ViewBinding implements Unbinder {
  public ModuleAdapter.ModuleHolder target;

  @UiThread
  public ModuleAdapter$ModuleHolder_ViewBinding(ModuleAdapter.ModuleHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_module_item_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_module_item_name, "field 'tvName'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_module_item_add, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleAdapter.ModuleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.imgAdd = null;
  }
}

/*
 * Connects a SetHolder to an install row by looking up its icon and value text by id. unbind
 * clears both fields, and it may only be called once.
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

public class InstallAdapter$SetHolder_ViewBinding implements Unbinder {
    public InstallAdapter.SetHolder holder;

    @UiThread
    public InstallAdapter$SetHolder_ViewBinding(InstallAdapter.SetHolder target, View source) {
        this.holder = target;

        // A missing id or a mismatched view type makes the lookup throw with the field's name in
        // the message.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_install_item, "field 'imgIcon'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_install_item_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallAdapter.SetHolder target = holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.imgIcon = null;
        target.tvValue = null;
    }
}

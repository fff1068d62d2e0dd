/*
 * Connects a DrinkHolder to its row's views. The constructor finds the reminder name text, the
 * time text and the enable toggle by id and stores them in the holder. unbind sets them back to
 * null.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DrinkAdapter$DrinkHolder_ViewBinding implements Unbinder {
    public DrinkAdapter.DrinkHolder holder;

    @UiThread
    public DrinkAdapter$DrinkHolder_ViewBinding(DrinkAdapter.DrinkHolder target, View source) {
        this.holder = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // requested type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_drink_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_drink_time, "field 'tvTime'", TextView.class);
        target.tbEnable = Utils.findRequiredViewAsType(source, R.id.tb_item_drink, "field 'tbEnable'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrinkAdapter.DrinkHolder target = holder;
        // Clearing the stored holder makes this a one-time call; calling unbind again throws
        // instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.tvName = null;
        target.tvTime = null;
        target.tbEnable = null;
    }
}

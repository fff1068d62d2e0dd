/*
 * Connects a DevicePageHolder to the views of one inflated row. The constructor looks up the page
 * name text and the page toggle by id and stores them in the holder's fields. unbind clears those
 * fields again and works only once per binding.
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

public class DevicePageAdapter$DevicePageHolder_ViewBinding implements Unbinder {
    public DevicePageAdapter.DevicePageHolder holder;

    @UiThread
    public DevicePageAdapter$DevicePageHolder_ViewBinding(DevicePageAdapter.DevicePageHolder target, View source) {
        this.holder = target;

        // Each lookup fails with an error naming the field if the id is missing from the row or
        // its view has a different type.
        target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tv_item_page_show, "field 'tvPageName'", TextView.class);
        target.tbPage = Utils.findRequiredViewAsType(source, R.id.tb_item_page_show, "field 'tbPage'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevicePageAdapter.DevicePageHolder target = holder;
        // The first call drops the stored holder, so a second call ends here with an exception
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.tvPageName = null;
        target.tbPage = null;
    }
}

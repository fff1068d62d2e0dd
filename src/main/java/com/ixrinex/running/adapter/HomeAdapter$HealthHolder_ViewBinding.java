/*
 * Connects a HealthHolder to a health row's views. The constructor finds the icon, name, date,
 * value and unit views by id and assigns them to the holder. unbind releases all five references.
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

public class HomeAdapter$HealthHolder_ViewBinding implements Unbinder {
    public HomeAdapter.HealthHolder holder;

    @UiThread
    public HomeAdapter$HealthHolder_ViewBinding(HomeAdapter.HealthHolder target, View source) {
        this.holder = target;

        // Every lookup is required: a missing id or a view of another type raises an error whose
        // message names the field.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_home_item_health, "field 'imgIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_item_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_home_item_date, "field 'tvDate'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_home_item_value, "field 'tvValue'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_home_item_unit, "field 'tvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HealthHolder target = holder;
        // The holder is cleared on the first call, so unbind cannot run twice on one binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.imgIcon = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvValue = null;
        target.tvUnit = null;
    }
}

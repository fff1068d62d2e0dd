/*
 * Connects a HealthHolder to its row. The constructor fetches the icon, the background layout and
 * the name, date, value and unit texts by id and stores them in the holder. unbind nulls every one
 * of them.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class HomeAdapter1$HealthHolder_ViewBinding implements Unbinder {
    public HomeAdapter1.HealthHolder holder;

    @UiThread
    public HomeAdapter1$HealthHolder_ViewBinding(HomeAdapter1.HealthHolder target, View source) {
        this.holder = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_home_item_health, "field 'imgIcon'", ImageView.class);
        // The background must be a RelativeLayout; any other type under this id makes the lookup
        // throw.
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_home_item_bg, "field 'llBg'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_item_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_home_item_date, "field 'tvDate'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_home_item_value, "field 'tvValue'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_home_item_unit, "field 'tvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter1.HealthHolder target = holder;
        // Once the holder reference is dropped, further unbind calls throw instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.imgIcon = null;
        target.llBg = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvValue = null;
        target.tvUnit = null;
    }
}

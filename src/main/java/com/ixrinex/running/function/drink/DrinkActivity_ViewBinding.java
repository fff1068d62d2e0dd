/*
 * Binds DrinkActivity's three toolbar views from the given root view. It routes clicks on the menu
 * view to onViewClick through a debouncing listener, and unbind reverses both steps.
 */
package com.ixrinex.running.function.drink;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DrinkActivity_ViewBinding implements Unbinder {

    public DrinkActivity target;

    /**
     * Keeps the menu view so unbind can detach its listener after the activity's fields are
     * cleared.
     */
    public View toolbarMenuView;

    @UiThread
    public DrinkActivity_ViewBinding(final DrinkActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
        // Fails with an exception naming this description if the id is not found under source.
        // castView fails the same way if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.toolbar_theme_menu, "field 'toolbarMenu' and method 'onViewClick'");
        target.toolbarMenu = Utils.castView(view, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
        toolbarMenuView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap triggers a single save
        // attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrinkActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.toolbarMenu = null;

        // Removing the listener drops the reference it holds back to the activity.
        toolbarMenuView.setOnClickListener(null);
        toolbarMenuView = null;
    }
}

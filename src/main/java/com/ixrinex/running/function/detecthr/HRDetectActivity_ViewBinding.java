/*
 * Wires HRDetectActivity's toolbar fields to views found in the given source view, and routes
 * clicks on the menu text to onViewClick; unbind undoes this. The constructor is marked for the UI
 * thread, and unbind may run only once per binding.
 */
package com.ixrinex.running.function.detecthr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class HRDetectActivity_ViewBinding implements Unbinder {
    public HRDetectActivity target;

    /**
     * Kept here so unbind can detach the click listener after target.toolbarMenu has already been
     * nulled.
     */
    public View toolbarMenuView;

    @UiThread
    public HRDetectActivity_ViewBinding(final HRDetectActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
        // The view is looked up once and used both as the field and as the click source. If the
        // layout lacks this id, the lookup throws with this description.
        view = Utils.findRequiredView(source, R.id.toolbar_theme_menu, "field 'toolbarMenu' and method 'onViewClick'");
        target.toolbarMenu = Utils.castView(view, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
        toolbarMenuView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // call saveRemind twice through onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HRDetectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.toolbarMenu = null;

        toolbarMenuView.setOnClickListener(null);
        toolbarMenuView = null;

    }
}

/*
 * Binds the activity's toolbar and title fields to views found in the source view. Title clicks
 * are routed to onViewClick through a debounced listener. unbind clears these fields and the
 * listener, and it may run only once per binding; a second call throws.
 */
package com.ixrinex.running.function.sportchart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class SportChartActivity_ViewBinding implements Unbinder {

    @UiThread
    public SportChartActivity_ViewBinding(final SportChartActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_sport, "field 'toolbar'", Toolbar.class);

        // One lookup serves both the field and the click binding, and the view is kept so that
        // unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.toolbar_sport_title, "field 'toolbarTitle' and method 'onViewClick'");
        target.toolbarTitle = Utils.castView(view, R.id.toolbar_sport_title, "field 'toolbarTitle'", TextView.class);
        toolbarTitleView = view;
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
        SportChartActivity target = this.target;
        // A cleared target marks an earlier unbind, so a repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;

    }

    private SportChartActivity target;
    private View toolbarTitleView;
}

/*
 * Finds the toolbar and title views in the activity's layout and stores them in NotifyActivity's
 * fields, then clears them again in unbind. Each lookup throws if its view is missing or has
 * another type.
 */
package com.ixrinex.running.function.notify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

/**
 * 消息提醒
 */
public class NotifyActivity_ViewBinding implements Unbinder {
    public NotifyActivity activity;

    @UiThread
    public NotifyActivity_ViewBinding(NotifyActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);

        activity.titleName = Utils.findRequiredViewAsType(source,
                R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing this.activity before the fields makes a second unbind call throw instead of
        // passing silently.
        NotifyActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.toolbar = null;
        activity.titleName = null;
    }
}

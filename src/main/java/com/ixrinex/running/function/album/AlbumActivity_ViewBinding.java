/*
 * Assigns the activity's toolbar and title view fields from the inflated layout and nulls them on
 * unbind; no click handlers are attached. The constructor fails if either id is missing or has the
 * wrong type. A second unbind throws because target is cleared by the first.
 */
package com.ixrinex.running.function.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    public AlbumActivity target;

    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;

    }
}

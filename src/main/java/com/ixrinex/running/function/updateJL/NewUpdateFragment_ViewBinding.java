/*
 * Binds the update fragment's layout views to its fields and routes clicks on the version text and
 * the check button to onViewClick through debouncing listeners; unbind reverses this.
 */
package com.ixrinex.running.function.updateJL;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.control.progressbar.RoundCornerProgressBar;
import com.ixrinex.bmwear.R;

public class NewUpdateFragment_ViewBinding implements Unbinder {
    public NewUpdateFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    public View versionView;
    public View checkView;

    @UiThread
    public NewUpdateFragment_ViewBinding(final NewUpdateFragment target, View source) {
        this.target = target;

        View view;
        // Binding fails at this point if the layout lacks this id; the description string names
        // the field and the method in the error.
        view = Utils.findRequiredView(source, R.id.tv_update_version, "field 'tvVersion' and method 'onViewClick'");
        target.tvVersion = Utils.castView(view, R.id.tv_update_version, "field 'tvVersion'", TextView.class);
        versionView = view;
        // Both listeners forward to the same onViewClick, which tells the two views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_update_address, "field 'tvAddress'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'tvProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_update_check, "field 'btCheck' and method 'onViewClick'");
        target.btCheck = Utils.castView(view, R.id.bt_update_check, "field 'btCheck'", TextView.class);
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_update_data, "field 'progressBar'", RoundCornerProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUpdateFragment target = this.target;
        // A second unbind call throws instead of passing silently, because the first call nulls
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVersion = null;
        target.tvAddress = null;
        target.tvProgress = null;
        target.btCheck = null;
        target.progressBar = null;

        // The listeners are removed so that these views no longer reach the fragment through the
        // forwarding listeners.
        versionView.setOnClickListener(null);
        versionView = null;
        checkView.setOnClickListener(null);
        checkView = null;
    }
}

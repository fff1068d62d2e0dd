/*
 * Binds UpdateFragment's six view fields from an inflated layout and sends clicks on the version
 * label, the check button and the watch-update button to its onViewClick. It uses the same ids and
 * the same three click targets as the UpdateFragment1 binding. unbind clears those fields and
 * removes the listeners.
 */
package com.ixrinex.running.function.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.control.progressbar.RoundCornerProgressBar;
import com.ixrinex.bmwear.R;

public class UpdateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a second unbind call detects that.
     */
    public UpdateFragment target;
    /**
     * Kept only so that unbind can remove the listener from this view.
     */
    public View versionView;
    public View checkView;
    public View jlUpdateView;

    @UiThread
    public UpdateFragment_ViewBinding(final UpdateFragment updateFragment, View view) {
        this.target = updateFragment;
        // findRequiredView throws when the id is missing from the layout, and the message names
        // the field and method that needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_update_version, "field 'tvVersion' and method 'onViewClick'");
        updateFragment.tvVersion = Utils.castView(findRequiredView, R.id.tv_update_version, "field 'tvVersion'", TextView.class);
        this.versionView = findRequiredView;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a double tap produces one onViewClick call.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                updateFragment.onViewClick(view2);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        updateFragment.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_update_address, "field 'tvAddress'", TextView.class);
        updateFragment.tvProgress = Utils.findRequiredViewAsType(view, R.id.tv_update_progress, "field 'tvProgress'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.bt_update_check, "field 'btCheck' and method 'onViewClick'");
        updateFragment.btCheck = Utils.castView(findRequiredView2, R.id.bt_update_check, "field 'btCheck'", TextView.class);
        this.checkView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                updateFragment.onViewClick(view2);
            }
        });

        View findRequiredView3 = Utils.findRequiredView(view, R.id.bt_update_jl, "field 'btJLUpdate' and method 'onViewClick'");
        updateFragment.btJLUpdate = Utils.castView(findRequiredView3, R.id.bt_update_jl, "field 'btJLUpdate'", TextView.class);
        this.jlUpdateView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                updateFragment.onViewClick(view2);
            }
        });


        updateFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_update_data, "field 'progressBar'", RoundCornerProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateFragment updateFragment = this.target;
        // Calling unbind twice throws instead of failing quietly.
        if (updateFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears each view field so the fragment no longer refers to the destroyed view tree.
        updateFragment.tvVersion = null;
        updateFragment.tvAddress = null;
        updateFragment.tvProgress = null;
        updateFragment.btCheck = null;
        updateFragment.btJLUpdate = null;
        updateFragment.progressBar = null;
        // Removes the listeners, which capture the fragment, so the views no longer hold it.
        this.versionView.setOnClickListener(null);
        this.versionView = null;
        this.checkView.setOnClickListener(null);
        this.checkView = null;
        this.jlUpdateView.setOnClickListener(null);
        this.jlUpdateView = null;
    }
}

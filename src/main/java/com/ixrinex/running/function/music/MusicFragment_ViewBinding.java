/*
 * Binds MusicFragment's views from the inflated layout by resource id and routes clicks on the add
 * button to onViewClick. unbind clears every bound field and removes that listener.
 */
package com.ixrinex.running.function.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MusicFragment_ViewBinding implements Unbinder {
    public MusicFragment target;
    public View addView;

    @UiThread
    public MusicFragment_ViewBinding(MusicFragment target, View source) {
        this.target = target;

        target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_music_add, "field 'rlAdd'", RelativeLayout.class);
        View view;
        // findRequiredView throws with this description if the id is absent, so every view looked
        // up here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.bt_music_add, "field 'tvAdd' and method 'onViewClick'");
        target.tvAdd = Utils.castView(view, R.id.bt_music_add, "field 'tvAdd'", TextView.class);
        // The button is kept in this field because unbind must still reach it to remove the
        // listener after target is cleared.
        addView = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap calls onViewClick, and through it selectLocalMusic, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
        target.rvSend = Utils.findRequiredViewAsType(source, R.id.rv_music_send, "field 'rvSend'", RecyclerView.class);
        target.imgNot = Utils.findRequiredViewAsType(source, R.id.img_music_not, "field 'imgNot'", ImageView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_music_progress, "field 'tvProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicFragment target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAdd = null;
        target.tvAdd = null;
        target.rvMusic = null;
        target.rvSend = null;
        target.imgNot = null;
        target.tvProgress = null;

        // Removing the listener stops the button from calling back into a fragment whose view
        // fields have just been cleared.
        addView.setOnClickListener(null);
        addView = null;
    }
}

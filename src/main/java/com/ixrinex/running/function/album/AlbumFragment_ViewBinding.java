/*
 * Binds AlbumFragment's add panel, add button, two RecyclerViews and placeholder image from the
 * inflated layout. Taps on the add button go to onViewClick along with the tapped view. Every
 * lookup is required, so a missing id or wrong view type fails when the binding is created. unbind
 * nulls every bound field, detaches the button listener and throws if called a second time.
 */
package com.ixrinex.running.function.album;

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

public class AlbumFragment_ViewBinding implements Unbinder {
    public AlbumFragment target;

    /**
     * Kept so unbind can remove the listener from the same button.
     */
    public View addButtonView;

    @UiThread
    public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
        this.target = target;

        View view;
        target.rlAlbumAdd = Utils.findRequiredViewAsType(source, R.id.rl_album_add, "field 'rlAlbumAdd'", RelativeLayout.class);
        // One lookup serves both the field and the click handler, so the cast view and the
        // listener view are the same object.
        view = Utils.findRequiredView(source, R.id.bt_album_add, "field 'tvAdd' and method 'onViewClick'");
        target.tvAdd = Utils.castView(view, R.id.bt_album_add, "field 'tvAdd'", TextView.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view; onViewClick switches on its id to choose the action.
                target.onViewClick(p0);
            }
        });
        target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
        target.rvAlbumSend = Utils.findRequiredViewAsType(source, R.id.rv_album_send, "field 'rvAlbumSend'", RecyclerView.class);
        target.imgNot = Utils.findRequiredViewAsType(source, R.id.img_album_not, "field 'imgNot'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumFragment target = this.target;
        // target is cleared on the first call, so this check makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAlbumAdd = null;
        target.tvAdd = null;
        target.rvAlbum = null;
        target.rvAlbumSend = null;
        target.imgNot = null;

        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}

/*
 * Connects an album row holder to its four views: icon, name, progress text and delete image, each
 * found by id in the inflated row. unbind clears all four fields and the stored target, and a
 * second call throws.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class AlbumAdapter$AlbumHolder_ViewBinding implements Unbinder {
  public AlbumAdapter.AlbumHolder target;

  @UiThread
  public AlbumAdapter$AlbumHolder_ViewBinding(AlbumAdapter.AlbumHolder target, View source) {
    this.target = target;
    // Each lookup fails with its quoted field description if the id is missing or the view is not
    // of the expected type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_album_item_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_album_progress, "field 'tvProgress'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_album_item_delete, "field 'imgDelete'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumAdapter.AlbumHolder target = this.target;
    // target is null only after a previous unbind, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvProgress = null;
    target.imgDelete = null;
  }
}

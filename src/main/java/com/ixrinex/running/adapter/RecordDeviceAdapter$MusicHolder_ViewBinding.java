/*
 * Ties a RecordDeviceAdapter.MusicHolder to the item_music_device row. The constructor finds the
 * name text, the lyrics label and the delete image by id and stores them on the holder, and unbind
 * sets all three back to null.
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

public class RecordDeviceAdapter$MusicHolder_ViewBinding implements Unbinder {
  public RecordDeviceAdapter.MusicHolder target;

  @UiThread
  public RecordDeviceAdapter$MusicHolder_ViewBinding(RecordDeviceAdapter.MusicHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvName'", TextView.class);
    target.tvLRC = Utils.findRequiredViewAsType(source, R.id.tv_music_lrc, "field 'tvLRC'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_music_item_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDeviceAdapter.MusicHolder target = this.target;
    // Fails with IllegalStateException on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLRC = null;
    target.imgDelete = null;
  }
}

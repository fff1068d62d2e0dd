/*
 * Ties a MusicLocalityAdapter.MusicHolder to its item_music_locality row. The constructor finds
 * the title and duration text views by id and stores them on the holder, and unbind sets both back
 * to null.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MusicLocalityAdapter$MusicHolder_ViewBinding implements Unbinder {
  public MusicLocalityAdapter.MusicHolder target;

  @UiThread
  public MusicLocalityAdapter$MusicHolder_ViewBinding(MusicLocalityAdapter.MusicHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_music_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicLocalityAdapter.MusicHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
  }
}

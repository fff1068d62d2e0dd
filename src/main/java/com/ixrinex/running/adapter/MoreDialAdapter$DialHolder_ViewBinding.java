/*
 * Ties a MoreDialAdapter.DialHolder to its row. The constructor finds the frame layout and the
 * dial image by id in the row view and assigns them to the holder, and unbind sets both back to
 * null.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MoreDialAdapter$DialHolder_ViewBinding implements Unbinder {
  public MoreDialAdapter.DialHolder target;

  @UiThread
  public MoreDialAdapter$DialHolder_ViewBinding(MoreDialAdapter.DialHolder target, View source) {
    this.target = target;

    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_more_dial_frame, "field 'llFrame'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_more_dial_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDialAdapter.DialHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFrame = null;
    target.imgIcon = null;
  }
}

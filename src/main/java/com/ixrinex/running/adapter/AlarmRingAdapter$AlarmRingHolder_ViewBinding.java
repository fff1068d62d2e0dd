/*
 * Connects a ring-list row holder to its name text and indicator image, found by id in the
 * inflated row. unbind clears both fields and the stored target, so it can run only once.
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

public class AlarmRingAdapter$AlarmRingHolder_ViewBinding implements Unbinder {
  public AlarmRingAdapter.AlarmRingHolder target;

  @UiThread
  public AlarmRingAdapter$AlarmRingHolder_ViewBinding(AlarmRingAdapter.AlarmRingHolder target,
      View source) {
    this.target = target;
    // Fails with the quoted field description if the id is absent or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_ring_name, "field 'tvName'", TextView.class);
    target.imgRing = Utils.findRequiredViewAsType(source, R.id.img_item_alarm_ring, "field 'imgRing'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlarmRingAdapter.AlarmRingHolder target = this.target;
    // A cleared target means bindings were already released; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgRing = null;
  }
}

/*
 * Connects a SportSpeedAdapter.SportSpeedHolder to the three views of one pace row. The
 * constructor finds them by id in the row view and stores them in the holder, and unbind sets them
 * back to null. A binding can be unbound only once.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class SportSpeedAdapter$SportSpeedHolder_ViewBinding implements Unbinder {
  public SportSpeedAdapter.SportSpeedHolder target;

  @UiThread
  public SportSpeedAdapter$SportSpeedHolder_ViewBinding(SportSpeedAdapter.SportSpeedHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id, or a view of another class, makes the lookup throw and
    // name the field.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_item_number, "field 'tvIndex'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_item_pace, "field 'tvSpeed'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_sport_detail_item_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportSpeedAdapter.SportSpeedHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvSpeed = null;
    target.llView = null;
  }
}

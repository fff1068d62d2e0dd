/*
 * Connects a SportAdapter.SportHolder to the views of one sport row. The constructor finds four
 * views by id in the inflated row and stores them in the holder's fields, and unbind sets them
 * back to null. The holder's constructor starts this through ButterKnife.bind, and each binding
 * can be unbound only once.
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

public class SportAdapter$SportHolder_ViewBinding implements Unbinder {
  public SportAdapter.SportHolder target;

  @UiThread
  public SportAdapter$SportHolder_ViewBinding(SportAdapter.SportHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from source or
    // the view has another class, and the quoted field name appears in the message.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_sport_item_mode, "field 'tvMode'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_sport_item_pace, "field 'tvPace'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_sport_item_start, "field 'tvStart'", TextView.class);
    target.llPace = Utils.findRequiredViewAsType(source, R.id.ll_sport_item_pace, "field 'llPace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportAdapter.SportHolder target = this.target;
    // target also records whether the views are still bound, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMode = null;
    target.tvPace = null;
    target.tvStart = null;
    target.llPace = null;
  }
}

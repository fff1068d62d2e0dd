/*
 * Connects a SportToolbarAdapter.SportToobarHolder to its one name TextView. The constructor finds
 * the view by id in the row view and stores it, and unbind clears it.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class SportToolbarAdapter$SportToobarHolder_ViewBinding implements Unbinder {
  public SportToolbarAdapter.SportToobarHolder target;

  @UiThread
  public SportToolbarAdapter$SportToobarHolder_ViewBinding(SportToolbarAdapter.SportToobarHolder target,
      View source) {
    this.target = target;

    // This lookup is required: a missing id, or a view at that id that is not a TextView, makes it
    // throw.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_sport_toolbar_item_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportToolbarAdapter.SportToobarHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}

/*
 * Assigns SportActivity's toolbar and toolbarTitle fields from the layout and routes title clicks
 * to onViewClick. unbind clears both fields and the click listener.
 */
package com.ixrinex.running.function.sport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class SportActivity_ViewBinding implements Unbinder {
  public SportActivity target;

  /**
   * Kept so that unbind can detach the title's click listener after the activity's field is
   * nulled.
   */
  public View viewToolbarTitle;

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_sport, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_sport_title, "field 'toolbarTitle' and method 'onViewClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_sport_title, "field 'toolbarTitle'", TextView.class);
    viewToolbarTitle = view;
    // The debouncing listener swallows rapid repeat taps, so the popup is not opened twice from
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;

    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
  }
}

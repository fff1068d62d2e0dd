/*
 * Binds DisturbFragment's switch, two time rows and three labels from the inflated view, failing
 * if any id is missing or has the wrong type. Both rows send clicks to the same onViewClick, which
 * tells them apart by view id. Each row view is also kept here so unbind can remove its listener
 * once the fragment's fields are nulled; calling unbind twice throws.
 */
package com.ixrinex.running.function.disturb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DisturbFragment_ViewBinding implements Unbinder {
  public DisturbFragment target;

  public View llStartView;

  public View llEndView;

  @UiThread
  public DisturbFragment_ViewBinding(final DisturbFragment target, View source) {
    this.target = target;

    View view;
    target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_disturb_switch, "field 'tbSwitch'", ToggleButton.class);
    // The row is looked up once as a plain View so it can serve as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ll_disturb_start, "field 'llStart' and method 'onViewClick'");
    target.llStart = Utils.castView(view, R.id.ll_disturb_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    // Debouncing drops rapid repeat taps, so one tap on the row gives one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disturb_end, "field 'llEnd' and method 'onViewClick'");
    target.llEnd = Utils.castView(view, R.id.ll_disturb_end, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    // Same handler as the start row; onViewClick sets startSelected from the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_disturb_switch, "field 'tvSwitch'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_disturb_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_disturb_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    target.tbSwitch = null;
    target.llStart = null;
    target.llEnd = null;
    target.tvSwitch = null;
    target.tvStart = null;
    target.tvEnd = null;

    // Listeners are removed through the kept views because the fragment's own fields are already
    // null.
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
  }
}

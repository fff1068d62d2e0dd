/*
 * Butter Knife binding for TempDetectFragment. It fills the toggle, the interval row and the two
 * labels from source, and routes clicks on the interval row to onViewClick. unbind nulls those
 * fields and removes that one listener. The toggle gets no listener here; the fragment attaches
 * its own in initEvents.
 */
package com.ixrinex.running.function.detecttemp;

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

public class TempDetectFragment_ViewBinding implements Unbinder {
  public TempDetectFragment target;

  public View viewInterval;

  @UiThread
  public TempDetectFragment_ViewBinding(final TempDetectFragment target, View source) {
    this.target = target;

    View view;
    target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_temp_detect_switch, "field 'tbSwitch'", ToggleButton.class);
    // One lookup serves both the tbDetect field and the click wiring, and the row view is kept in
    // viewInterval so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_temp_detect_interval, "field 'tbDetect' and method 'onViewClick'");
    target.tbDetect = Utils.castView(view, R.id.ll_temp_detect_interval, "field 'tbDetect'", LinearLayout.class);
    viewInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_temp_detect_switch, "field 'tvSwitch'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_temp_detect_interval, "field 'tvInterval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempDetectFragment target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSwitch = null;
    target.tbDetect = null;
    target.tvSwitch = null;
    target.tvInterval = null;

    // Clearing the listener releases the anonymous DebouncingOnClickListener, which holds a
    // reference to the fragment.
    viewInterval.setOnClickListener(null);
    viewInterval = null;
  }
}

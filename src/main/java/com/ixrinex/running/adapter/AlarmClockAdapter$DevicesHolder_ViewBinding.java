/*
 * Connects an alarm row holder to the views of its inflated layout and later lets them go. The
 * constructor looks up the time, repeat and toggle views by id in the source view and stores them
 * in the holder. unbind clears those fields and the stored target, so it can run only once per
 * binding.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class AlarmClockAdapter$DevicesHolder_ViewBinding implements Unbinder {
  public AlarmClockAdapter.DevicesHolder target;

  @UiThread
  public AlarmClockAdapter$DevicesHolder_ViewBinding(AlarmClockAdapter.DevicesHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_item_time, "field 'tvTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_alarm_item_repeat, "field 'tvRepeat'", TextView.class);
    target.tbEnable = Utils.findRequiredViewAsType(source, R.id.tb_alarm_item_enable, "field 'tbEnable'", ToggleButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlarmClockAdapter.DevicesHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvRepeat = null;
    target.tbEnable = null;
  }
}

/*
 * Assigns an AlarmFragment's layout views to its fields and sends taps on the add button to its
 * onViewClick, using Butter Knife helpers. The constructor looks up each view by id and fails at
 * once if an id is missing or the view has the wrong type. unbind nulls those fields and detaches
 * the button listener, and it may run only once.
 */
package com.ixrinex.running.function.alarm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class AlarmFragment_ViewBinding implements Unbinder {
    public AlarmFragment target;

    /**
     * Held only so unbind can remove the click listener from the same button view it was set on.
     */
    public View addAlarmView;

    @UiThread
    public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
        this.target = target;

        View view;
        target.llNotAlarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm_not, "field 'llNotAlarm'", LinearLayout.class);
        target.rvAlarmClock = Utils.findRequiredViewAsType(source, R.id.rv_alarm_clock, "field 'rvAlarmClock'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_alarm_add, "field 'btAddAlarm' and method 'onViewClick'");
        target.btAddAlarm = Utils.castView(view, R.id.bt_alarm_add, "field 'btAddAlarm'", TextView.class);
        addAlarmView = view;
        // The debouncing listener drops repeat taps that arrive while a click is still being
        // handled, so fast double taps call onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmFragment target = this.target;
        // Clearing target on the first call turns this null check into the guard against unbinding
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNotAlarm = null;
        target.rvAlarmClock = null;
        target.btAddAlarm = null;

        addAlarmView.setOnClickListener(null);
        addAlarmView = null;
    }
}

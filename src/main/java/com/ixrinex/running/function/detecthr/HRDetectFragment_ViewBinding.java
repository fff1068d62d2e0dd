/*
 * Binds HRDetectFragment's switch, three tappable rows and four labels from the inflated view, and
 * routes taps on the interval, low and high rows to the single onViewClick method, which tells
 * them apart by id. unbind clears all eight fields, detaches the three row listeners, and throws
 * if called a second time.
 */
package com.ixrinex.running.function.detecthr;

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

public class HRDetectFragment_ViewBinding implements Unbinder {
    public HRDetectFragment target;

    /**
     * Row views are kept here, apart from the fragment fields, so unbind can still reach them
     * after those fields are nulled.
     */
    public View highView;
    public View intervalView;
    public View lowView;

    @UiThread
    public HRDetectFragment_ViewBinding(final HRDetectFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id throws with the quoted description naming the
        // field.
        target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_hr_detect_switch, "field 'tbSwitch'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.ll_hr_detect_interval, "field 'llDetect' and method 'onViewClick'");
        target.llDetect = Utils.castView(view, R.id.ll_hr_detect_interval, "field 'llDetect'", LinearLayout.class);
        intervalView = view;
        // Each row gets its own debouncing listener, but all of them call onViewClick with the
        // tapped view, so the id switch there decides the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The local view variable is reused for each row, so lowView and highView capture each row
        // before it is overwritten.
        view = Utils.findRequiredView(source, R.id.ll_hr_detect_low, "field 'llLow' and method 'onViewClick'");
        target.llLow = Utils.castView(view, R.id.ll_hr_detect_low, "field 'llLow'", LinearLayout.class);
        lowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hr_detect_high, "field 'llHigh' and method 'onViewClick'");
        target.llHigh = Utils.castView(view, R.id.ll_hr_detect_high, "field 'llHigh'", LinearLayout.class);
        highView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_hr_detect_switch, "field 'tvSwitch'", TextView.class);
        target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_hr_detect_interval, "field 'tvInterval'", TextView.class);
        target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_hr_detect_low, "field 'tvLow'", TextView.class);
        target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_hr_detect_high, "field 'tvHigh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HRDetectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeated call hits the guard
        // above.
        this.target = null;

        target.tbSwitch = null;
        target.llDetect = null;
        target.llLow = null;
        target.llHigh = null;
        target.tvSwitch = null;
        target.tvInterval = null;
        target.tvLow = null;
        target.tvHigh = null;

        // The listeners are removed so the rows stop calling back into the fragment after unbind.
        intervalView.setOnClickListener(null);
        intervalView = null;
        lowView.setOnClickListener(null);
        lowView = null;
        highView.setOnClickListener(null);
        highView = null;

    }
}

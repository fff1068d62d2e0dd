/*
 * Binds BPDetectFragment's switch, interval row, labels and icon from the inflated view, and sends
 * clicks on the interval row to onViewClick through a debouncing listener. unbind clears every
 * bound field, detaches that listener and can run only once.
 */
package com.ixrinex.running.function.detectbp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BPDetectFragment_ViewBinding implements Unbinder {
    public BPDetectFragment target;

    /**
     * Holds the interval row so unbind can remove its listener after the fragment's tbDetect field
     * has been nulled.
     */
    public View intervalView;

    @UiThread
    public BPDetectFragment_ViewBinding(final BPDetectFragment target, View source) {
        this.target = target;

        View view;
        target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_temp_detect_switch, "field 'tbSwitch'", ToggleButton.class);
        // This row is both the tbDetect field and the only click source bound here. The switch has
        // no click binding, since the fragment listens to its checked state itself.
        view = Utils.findRequiredView(source, R.id.ll_temp_detect_interval, "field 'tbDetect' and method 'onViewClick'");
        target.tbDetect = Utils.castView(view, R.id.ll_temp_detect_interval, "field 'tbDetect'", LinearLayout.class);
        intervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Every lookup is required, so a layout lacking any of these ids fails here at bind time
        // rather than later with a null field.
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_temp_detect_switch, "field 'tvSwitch'", TextView.class);
        target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_temp_detect_interval, "field 'tvInterval'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_temp_icon, "field 'imgIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BPDetectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a repeated call hits
        // the guard above.
        this.target = null;

        target.tbSwitch = null;
        target.tbDetect = null;
        target.tvSwitch = null;
        target.tvInterval = null;
        target.imgIcon = null;

        intervalView.setOnClickListener(null);
        intervalView = null;

    }
}

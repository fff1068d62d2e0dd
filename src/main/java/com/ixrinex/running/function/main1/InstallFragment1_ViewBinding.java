/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source, stores it in the matching fragment field, and
 * gives the four action views a debounced click listener that forwards to onViewClick. unbind
 * reverses all of this: it clears the fragment fields and removes those listeners. It must be
 * called once, after construction, and the constructor is marked for the UI thread.
 */
package com.ixrinex.running.function.main1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class InstallFragment1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private InstallFragment1 target;

    /**
     * These four views are kept separately because unbind nulls the fragment's fields first and
     * still needs the views to detach their click listeners.
     */
    private View viewFindDevice;
    private View viewTakePhoto;
    private View viewAlarm;
    private View viewUnbind;

    @UiThread
    public InstallFragment1_ViewBinding(final InstallFragment1 target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails immediately with an exception whose
        // message names the field, so layout and field mismatches show up at bind time.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_main_title, "field 'titleName'", TextView.class);
        target.llBattery = Utils.findRequiredViewAsType(source, R.id.ll_install_battery, "field 'llBattery'", LinearLayout.class);
        target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_install_battery, "field 'imgBattery'", ImageView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_install_battery, "field 'tvBattery'", TextView.class);
        target.imgConnectIcon = Utils.findRequiredViewAsType(source, R.id.img_install_connect_icon, "field 'imgConnectIcon'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_install_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_install_device_state, "field 'tvDeviceState'", TextView.class);
        // Looked up and cast in two steps so the same View instance can be stored, assigned to the
        // field and given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_install_find_device, "field 'tvFindDevice' and method 'onViewClick'");
        target.tvFindDevice = Utils.castView(view, R.id.tv_install_find_device, "field 'tvFindDevice'", TextView.class);
        viewFindDevice = view;
        // Filters rapid repeated clicks before forwarding to onViewClick, which chooses the action
        // from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_install_take_photo, "field 'tvTakePhoto' and method 'onViewClick'");
        target.tvTakePhoto = Utils.castView(view, R.id.tv_install_take_photo, "field 'tvTakePhoto'", TextView.class);
        viewTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_install_alarm, "field 'tvAlarm' and method 'onViewClick'");
        target.tvAlarm = Utils.castView(view, R.id.tv_install_alarm, "field 'tvAlarm'", TextView.class);
        viewAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_ble_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_install_unbind, "field 'tvUnbind' and method 'onViewClick'");
        target.tvUnbind = Utils.castView(view, R.id.tv_install_unbind, "field 'tvUnbind'", TextView.class);
        viewUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rvInstall = Utils.findRequiredViewAsType(source, R.id.rv_main_install, "field 'rvInstall'", RecyclerView.class);
        target.installAdFl = Utils.findRequiredViewAsType(source, R.id.install_ad_fl, "field 'installAdFl'", FrameLayout.class);
    }

    /**
     * Throws on a second call. Clearing the fields stops the fragment from holding views after its
     * view is gone, and subclasses that add bindings must call this method.
     */
    @CallSuper
    @Override
    public void unbind() {
        InstallFragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.llBattery = null;
        target.imgBattery = null;
        target.tvBattery = null;
        target.imgConnectIcon = null;
        target.tvDeviceName = null;
        target.tvDeviceState = null;
        target.tvFindDevice = null;
        target.tvTakePhoto = null;
        target.tvAlarm = null;
        target.tvAddress = null;
        target.tvUnbind = null;
        target.rvInstall = null;
        target.installAdFl = null;

        // Detaching the listeners drops their references to the fragment, so the views no longer
        // route clicks into it.
        viewFindDevice.setOnClickListener(null);
        viewFindDevice = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewAlarm.setOnClickListener(null);
        viewAlarm = null;
        viewUnbind.setOnClickListener(null);
        viewUnbind = null;
    }
}

/*
 * Wires the views of a fragment's layout into fields of a MineFragment1 and routes their clicks,
 * using ButterKnife's Unbinder interface and lookup helpers. The constructor looks up each
 * required view by id in the source view, casts it to the field's type and stores it on the
 * target. For thirteen clickable views it also keeps the view in a field of its own and installs a
 * debounced listener that forwards every click to target.onViewClick. unbind reverses all of this
 * once: it nulls the fragment's view fields, then removes each stored listener, and a second call
 * throws.
 */
package com.ixrinex.running.function.main1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MineFragment1_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets it to null, and a second unbind detects the
     * repeat by finding it null.
     */
    public MineFragment1 target;

    /**
     * Each clickable view is also kept here, apart from the fragment's field, so unbind can still
     * remove its listener after it has nulled the fragment's fields.
     */
    public View portraitView;
    public View userInfoView;
    public View dormantView;
    public View timeView;
    public View metricView;
    public View firmwareView;
    public View uiView;
    public View restoreView;
    public View aboutView;
    public View weChatView;
    public View qrCodeView;
    public View raiseHandView;
    public View googleFitView;

    /**
     * Must run on the main thread once source has been inflated. Every lookup is required, so if
     * the layout lacks one of these ids, or holds a view of another type there, ButterKnife throws
     * with the quoted field description in its message, and the fields set before that point stay
     * set.
     */
    @UiThread
    public MineFragment1_ViewBinding(final MineFragment1 target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_main_title, "field 'titleName'", TextView.class);
        // Clickable views take two steps: findRequiredView fetches the plain View, which is kept
        // for the listener, and castView narrows it for the fragment's typed field. The
        // description names both the field and the method, so a lookup failure points at either.
        view = Utils.findRequiredView(source, R.id.img_mine_portrait, "field 'imgPortrait' and method 'onViewClick'");
        target.imgPortrait = Utils.castView(view, R.id.img_mine_portrait, "field 'imgPortrait'", ImageView.class);
        portraitView = view;
        // The debounced listener drops a click that arrives while ButterKnife's shared enabled
        // flag is off, so two quick taps, even on two different views here, reach onViewClick
        // once. The single handler receives the clicked View, which is the only thing that tells
        // the thirteen sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'tvName'", TextView.class);
        target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_mine_gender, "field 'imgGender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_user_info, "field 'tvUserInfo' and method 'onViewClick'");
        target.tvUserInfo = Utils.castView(view, R.id.tv_mine_user_info, "field 'tvUserInfo'", TextView.class);
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These two rows get only a field, with no listener, unlike the row containers bound
        // below.
        target.llRaiseHand = Utils.findRequiredViewAsType(source, R.id.ll_mine_raise_hand, "field 'llRaiseHand'", LinearLayout.class);
        target.llGoogleFit = Utils.findRequiredViewAsType(source, R.id.ll_mine_googlefit, "field 'llGoogleFit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_dormant, "field 'llDormant' and method 'onViewClick'");
        target.llDormant = Utils.castView(view, R.id.ll_mine_dormant, "field 'llDormant'", LinearLayout.class);
        dormantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_time, "field 'llTime' and method 'onViewClick'");
        target.llTime = Utils.castView(view, R.id.ll_mine_time, "field 'llTime'", LinearLayout.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_metric, "field 'llMetric' and method 'onViewClick'");
        target.llMetric = Utils.castView(view, R.id.ll_mine_metric, "field 'llMetric'", LinearLayout.class);
        metricView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_firmware, "field 'llFirmware' and method 'onViewClick'");
        target.llFirmware = Utils.castView(view, R.id.ll_mine_firmware, "field 'llFirmware'", LinearLayout.class);
        firmwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_ui, "field 'llUI' and method 'onViewClick'");
        target.llUI = Utils.castView(view, R.id.ll_mine_ui, "field 'llUI'", LinearLayout.class);
        uiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_restore, "field 'llRestore' and method 'onViewClick'");
        target.llRestore = Utils.castView(view, R.id.ll_mine_restore, "field 'llRestore'", LinearLayout.class);
        restoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_about, "field 'llAbout' and method 'onViewClick'");
        target.llAbout = Utils.castView(view, R.id.ll_mine_about, "field 'llAbout'", LinearLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_wechat, "field 'llWeChat' and method 'onViewClick'");
        target.llWeChat = Utils.castView(view, R.id.ll_mine_wechat, "field 'llWeChat'", LinearLayout.class);
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_qr_code, "field 'llQRCode' and method 'onViewClick'");
        target.llQRCode = Utils.castView(view, R.id.ll_mine_qr_code, "field 'llQRCode'", LinearLayout.class);
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These text views are bound as fields only, with no listener.
        target.tvDormant = Utils.findRequiredViewAsType(source, R.id.tv_mine_dormant, "field 'tvDormant'", TextView.class);
        target.tvTimeMode = Utils.findRequiredViewAsType(source, R.id.tv_mine_time_mode, "field 'tvTimeMode'", TextView.class);
        target.tvMetricMode = Utils.findRequiredViewAsType(source, R.id.tv_mine_metric_mode, "field 'tvMetricMode'", TextView.class);
        target.tvFirmware = Utils.findRequiredViewAsType(source, R.id.tv_mine_firmware, "field 'tvFirmware'", TextView.class);
        target.tvUI = Utils.findRequiredViewAsType(source, R.id.tv_mine_ui, "field 'tvUI'", TextView.class);
        // Both buttons are clickable and send their clicks to the same onViewClick as the rows
        // above.
        view = Utils.findRequiredView(source, R.id.bt_mine_raise_hand, "field 'btRaiseHand' and method 'onViewClick'");
        target.btRaiseHand = Utils.castView(view, R.id.bt_mine_raise_hand, "field 'btRaiseHand'", Button.class);
        raiseHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_mine_googlefit, "field 'btGooglefit' and method 'onViewClick'");
        target.btGooglefit = Utils.castView(view, R.id.bt_mine_googlefit, "field 'btGooglefit'", Button.class);
        googleFitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment1 target = this.target;
        // target doubles as the bound flag. A second unbind finds it null and throws here, before
        // it reaches the view fields below, which are already null and would otherwise fail with a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.imgPortrait = null;
        target.tvName = null;
        target.imgGender = null;
        target.tvUserInfo = null;
        target.llRaiseHand = null;
        target.llGoogleFit = null;
        target.llDormant = null;
        target.llTime = null;
        target.llMetric = null;
        target.llFirmware = null;
        target.llUI = null;
        target.llRestore = null;
        target.llAbout = null;
        target.llWeChat = null;
        target.llQRCode = null;
        target.tvDormant = null;
        target.tvTimeMode = null;
        target.tvMetricMode = null;
        target.tvFirmware = null;
        target.tvUI = null;
        target.btRaiseHand = null;
        target.btGooglefit = null;

        // Removing each listener stops the view from keeping the fragment reachable, and the view
        // field is nulled afterwards so this binding holds no view either. Within each pair the
        // order matters, because the listener can only be removed through the field before it is
        // cleared.
        portraitView.setOnClickListener(null);
        portraitView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        dormantView.setOnClickListener(null);
        dormantView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        metricView.setOnClickListener(null);
        metricView = null;
        firmwareView.setOnClickListener(null);
        firmwareView = null;
        uiView.setOnClickListener(null);
        uiView = null;
        restoreView.setOnClickListener(null);
        restoreView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        raiseHandView.setOnClickListener(null);
        raiseHandView = null;
        googleFitView.setOnClickListener(null);
        googleFitView = null;
    }
}

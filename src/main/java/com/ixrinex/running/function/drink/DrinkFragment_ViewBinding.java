/*
 * Binds DrinkFragment's seven day views, switch, switch label and list from the root view. It
 * hooks each day view's click to onViewClick through a debouncing listener. It keeps its own
 * references to the day views so unbind can detach their listeners after clearing the fragment's
 * fields. unbind may run only once.
 */
package com.ixrinex.running.function.drink;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DrinkFragment_ViewBinding implements Unbinder {

    public DrinkFragment target;

    /**
     * One field per day view. They exist only so unbind can remove each listener after the
     * fragment's fields are nulled.
     */
    public View monView;
    public View tueView;
    public View wedView;
    public View thuView;
    public View friView;
    public View satView;
    public View sunView;

    @UiThread
    public DrinkFragment_ViewBinding(final DrinkFragment target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the id is missing under source. castView
        // fails if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_remind_repeat_mon, "field 'tvMon' and method 'onViewClick'");
        target.tvMon = Utils.castView(view, R.id.tv_remind_repeat_mon, "field 'tvMon'", TextView.class);
        monView = view;
        // All seven day views share onViewClick, and the clicked view's id tells it which day was
        // tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The same local view variable is reused for each day. It is stored in that day's field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_remind_repeat_tue, "field 'tvTue' and method 'onViewClick'");
        target.tvTue = Utils.castView(view, R.id.tv_remind_repeat_tue, "field 'tvTue'", TextView.class);
        tueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_repeat_wed, "field 'tvWed' and method 'onViewClick'");
        target.tvWed = Utils.castView(view, R.id.tv_remind_repeat_wed, "field 'tvWed'", TextView.class);
        wedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_repeat_thu, "field 'tvThu' and method 'onViewClick'");
        target.tvThu = Utils.castView(view, R.id.tv_remind_repeat_thu, "field 'tvThu'", TextView.class);
        thuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_repeat_fri, "field 'tvFri' and method 'onViewClick'");
        target.tvFri = Utils.castView(view, R.id.tv_remind_repeat_fri, "field 'tvFri'", TextView.class);
        friView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_repeat_sat, "field 'tvSat' and method 'onViewClick'");
        target.tvSat = Utils.castView(view, R.id.tv_remind_repeat_sat, "field 'tvSat'", TextView.class);
        satView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_repeat_sun, "field 'tvSun' and method 'onViewClick'");
        target.tvSun = Utils.castView(view, R.id.tv_remind_repeat_sun, "field 'tvSun'", TextView.class);
        sunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The switch, label and list have no click binding. Only the fragment's fields are set,
        // and no view reference is kept here.
        target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_drink_switch, "field 'tbSwitch'", ToggleButton.class);
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_drink_switch, "field 'tvSwitch'", TextView.class);
        target.rvDrinkView = Utils.findRequiredViewAsType(source, R.id.rv_drink_list, "field 'rvDrinkView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrinkFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null. setRepeatDays, updateSwitchState,
        // showTimePicker's callers and the click handlers rely on running while the bindings
        // exist.
        target.tvMon = null;
        target.tvTue = null;
        target.tvWed = null;
        target.tvThu = null;
        target.tvFri = null;
        target.tvSat = null;
        target.tvSun = null;
        target.tbSwitch = null;
        target.tvSwitch = null;
        target.rvDrinkView = null;

        // Detaching each listener drops the reference the anonymous listener holds back to the
        // fragment. Each view field is then cleared.
        monView.setOnClickListener(null);
        monView = null;
        tueView.setOnClickListener(null);
        tueView = null;
        wedView.setOnClickListener(null);
        wedView = null;
        thuView.setOnClickListener(null);
        thuView = null;
        friView.setOnClickListener(null);
        friView = null;
        satView.setOnClickListener(null);
        satView = null;
        sunView.setOnClickListener(null);
        sunView = null;
    }
}

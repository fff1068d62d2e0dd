/*
 * Binds views of an inflated layout to fields of InstallFragment and sends clicks on 22 of them to
 * the fragment's single onViewClick handler. The constructor looks up each required id in source,
 * casts it and stores it in the fragment. For every clickable view it also keeps the uncast View
 * in a field here and attaches a debouncing listener. unbind() reverses both steps: it nulls the
 * fragment's fields, detaches the listeners and clears the View fields here. It may succeed only
 * once, because it uses a null target as the marker that bindings were already cleared.
 */
package com.ixrinex.running.function.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

/**
 * Implements Butterknife's Unbinder so the owner can release every binding made in the constructor
 * through one unbind() call; until then this object holds a strong reference to the fragment.
 */
public class InstallFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind(); a null here is how unbind()
     * detects a repeated call, so nothing else should clear it.
     */
    public InstallFragment target;

    /**
     * This View field and the 21 like it exist only so that unbind() can reach the same view
     * objects again to remove their click listeners; the fragment's typed field for each view is
     * nulled separately.
     */
    public View findDeviceView;

    public View takePhotoView;

    public View alarmView;

    public View dialView;

    public View goalView;

    public View pageShowView;

    public View sedentaryView;

    public View hrDetectionView;

    public View bpDetectionView;

    public View tempDetectionView;

    public View disturbView;

    public View notifyView;

    public View drinkView;

    public View contactsView;

    public View aiDialView;

    public View musicView;

    public View albumView;

    public View eBookView;

    public View recordView;

    public View baiduNaviView;

    public View stockView;

    public View unbindView;

    /**
     * Must run on the UI thread after source has been inflated from the matching layout. Lookups
     * run in the written order, so a missing or mistyped id throws at that point and leaves every
     * earlier field already assigned.
     */
    @UiThread
    public InstallFragment_ViewBinding(final InstallFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so that the same object goes into the fragment's field,
        // into this binder's View field and into the listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call; the quoted description
        // is used only in the error raised when the id is absent or the type is wrong.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_main_title, "field 'titleName'", TextView.class);
        target.llBattery = Utils.findRequiredViewAsType(source, R.id.ll_install_battery, "field 'llBattery'", LinearLayout.class);
        target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_install_battery, "field 'imgBattery'", ImageView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_install_battery, "field 'tvBattery'", TextView.class);
        target.imgConnectIcon = Utils.findRequiredViewAsType(source, R.id.img_install_connect_icon, "field 'imgConnectIcon'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_install_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_install_device_state, "field 'tvDeviceState'", TextView.class);
        // For clickable views the lookup and the cast are split: findRequiredView returns a plain
        // View that is kept here for unbind(), and castView checks the type only for the
        // fragment's field.
        view = Utils.findRequiredView(source, R.id.tv_install_find_device, "field 'tvFindDevice' and method 'onViewClick'");
        target.tvFindDevice = Utils.castView(view, R.id.tv_install_find_device, "field 'tvFindDevice'", TextView.class);
        findDeviceView = view;
        // The anonymous listener captures the final constructor parameter target, so the view
        // holds a reference to the fragment until unbind() sets its listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler with itself as the argument, so
                // onViewClick can tell the views apart only through p0, for example by its id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_install_take_photo, "field 'tvTakePhoto' and method 'onViewClick'");
        target.tvTakePhoto = Utils.castView(view, R.id.tv_install_take_photo, "field 'tvTakePhoto'", TextView.class);
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_install_alarm, "field 'tvAlarm' and method 'onViewClick'");
        target.tvAlarm = Utils.castView(view, R.id.tv_install_alarm, "field 'tvAlarm'", TextView.class);
        alarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The address and temperature text views get no listener, so no View field is kept for
        // them and unbind() only nulls the fragment's fields.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_ble_address, "field 'tvAddress'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_install_temp, "field 'tvTemp'", TextView.class);
        // From here the clickable rows are LinearLayouts rather than TextViews; the type passed to
        // castView must match both the layout's element and the fragment's field.
        view = Utils.findRequiredView(source, R.id.ll_install_dial, "field 'llDial' and method 'onViewClick'");
        target.llDial = Utils.castView(view, R.id.ll_install_dial, "field 'llDial'", LinearLayout.class);
        dialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_goal, "field 'llGoal' and method 'onViewClick'");
        target.llGoal = Utils.castView(view, R.id.ll_install_goal, "field 'llGoal'", LinearLayout.class);
        goalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_page_show, "field 'llPageShow' and method 'onViewClick'");
        target.llPageShow = Utils.castView(view, R.id.ll_install_page_show, "field 'llPageShow'", LinearLayout.class);
        pageShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_sedentary, "field 'llSedentary' and method 'onViewClick'");
        target.llSedentary = Utils.castView(view, R.id.ll_install_sedentary, "field 'llSedentary'", LinearLayout.class);
        sedentaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The description strings name the fragment's own field spelling, such as llHRDetection,
        // so an error message matches the field name in InstallFragment.
        view = Utils.findRequiredView(source, R.id.ll_install_hr_detection, "field 'llHRDetection' and method 'onViewClick'");
        target.llHRDetection = Utils.castView(view, R.id.ll_install_hr_detection, "field 'llHRDetection'", LinearLayout.class);
        hrDetectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_bp_detection, "field 'llBPDetection' and method 'onViewClick'");
        target.llBPDetection = Utils.castView(view, R.id.ll_install_bp_detection, "field 'llBPDetection'", LinearLayout.class);
        bpDetectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The temperature-detection row is bound to the field llTemp, while the display-only
        // temperature text above uses tvTemp; the two must not be confused when editing either
        // binding.
        view = Utils.findRequiredView(source, R.id.ll_install_temp_detection, "field 'llTemp' and method 'onViewClick'");
        target.llTemp = Utils.castView(view, R.id.ll_install_temp_detection, "field 'llTemp'", LinearLayout.class);
        tempDetectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_disturb, "field 'llDisturb' and method 'onViewClick'");
        target.llDisturb = Utils.castView(view, R.id.ll_install_disturb, "field 'llDisturb'", LinearLayout.class);
        disturbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_notify, "field 'llNotify' and method 'onViewClick'");
        target.llNotify = Utils.castView(view, R.id.ll_install_notify, "field 'llNotify'", LinearLayout.class);
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_drink, "field 'llDrink' and method 'onViewClick'");
        target.llDrink = Utils.castView(view, R.id.ll_install_drink, "field 'llDrink'", LinearLayout.class);
        drinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_contacts, "field 'llContacts' and method 'onViewClick'");
        target.llContacts = Utils.castView(view, R.id.ll_install_contacts, "field 'llContacts'", LinearLayout.class);
        contactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_ai_dial, "field 'llAiDial' and method 'onViewClick'");
        target.llAiDial = Utils.castView(view, R.id.ll_install_ai_dial, "field 'llAiDial'", LinearLayout.class);
        aiDialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // baiduLine is looked up without a cast, so the fragment field receives a plain View and
        // any view type with this id is accepted; it gets no listener.
        target.baiduLine = Utils.findRequiredView(source, R.id.ll_install_baidnavi_line, "field 'baiduLine'");
        view = Utils.findRequiredView(source, R.id.ll_install_music, "field 'llMusic' and method 'onViewClick'");
        target.llMusic = Utils.castView(view, R.id.ll_install_music, "field 'llMusic'", LinearLayout.class);
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_album, "field 'llAlbum' and method 'onViewClick'");
        target.llAlbum = Utils.castView(view, R.id.ll_install_album, "field 'llAlbum'", LinearLayout.class);
        albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_ebook, "field 'llEBook' and method 'onViewClick'");
        target.llEBook = Utils.castView(view, R.id.ll_install_ebook, "field 'llEBook'", LinearLayout.class);
        eBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_record, "field 'llRecord' and method 'onViewClick'");
        target.llRecord = Utils.castView(view, R.id.ll_install_record, "field 'llRecord'", LinearLayout.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The navigation row with id ll_install_baidnavi is clickable, while its companion line
        // view bound above is not.
        view = Utils.findRequiredView(source, R.id.ll_install_baidnavi, "field 'llBaiduNavi' and method 'onViewClick'");
        target.llBaiduNavi = Utils.castView(view, R.id.ll_install_baidnavi, "field 'llBaiduNavi'", LinearLayout.class);
        baiduNaviView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_install_stock, "field 'llStock' and method 'onViewClick'");
        target.llStock = Utils.castView(view, R.id.ll_install_stock, "field 'llStock'", LinearLayout.class);
        stockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The unbind row is bound like the others; its clicks reach onViewClick just as the
        // feature rows do, and nothing in this class treats it differently.
        view = Utils.findRequiredView(source, R.id.tv_install_unbind, "field 'tvUnbind' and method 'onViewClick'");
        target.tvUnbind = Utils.castView(view, R.id.tv_install_unbind, "field 'tvUnbind'", TextView.class);
        unbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The last lookup, a FrameLayout container with no listener; if it fails, every earlier
        // binding and listener is already in place.
        target.installAdFl = Utils.findRequiredViewAsType(source, R.id.install_ad_fl, "field 'installAdFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallFragment target = this.target;
        // A second call finds target already null and throws before touching any view, so each
        // binder can be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so this binder no longer keeps the fragment reachable even
        // while the remaining steps run.
        this.target = null;

        // Nulling the fragment's fields drops its references to views of the old hierarchy, so the
        // fragment can outlive its view without holding onto them.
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
        target.tvTemp = null;
        target.llDial = null;
        target.llGoal = null;
        target.llPageShow = null;
        target.llSedentary = null;
        target.llHRDetection = null;
        target.llBPDetection = null;
        target.llTemp = null;
        target.llDisturb = null;
        target.llNotify = null;
        target.llDrink = null;
        target.llContacts = null;
        target.llAiDial = null;
        target.baiduLine = null;
        target.llMusic = null;
        target.llAlbum = null;
        target.llEBook = null;
        target.llRecord = null;
        target.llBaiduNavi = null;
        target.llStock = null;
        target.tvUnbind = null;
        target.installAdFl = null;

        // Setting the listener to null removes the view's reference to the anonymous listener and,
        // through its captured target, to the fragment; the View field is then cleared so this
        // binder holds no view.
        findDeviceView.setOnClickListener(null);
        findDeviceView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        alarmView.setOnClickListener(null);
        alarmView = null;
        dialView.setOnClickListener(null);
        dialView = null;
        goalView.setOnClickListener(null);
        goalView = null;
        pageShowView.setOnClickListener(null);
        pageShowView = null;
        sedentaryView.setOnClickListener(null);
        sedentaryView = null;
        hrDetectionView.setOnClickListener(null);
        hrDetectionView = null;
        bpDetectionView.setOnClickListener(null);
        bpDetectionView = null;
        tempDetectionView.setOnClickListener(null);
        tempDetectionView = null;
        disturbView.setOnClickListener(null);
        disturbView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
        drinkView.setOnClickListener(null);
        drinkView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
        aiDialView.setOnClickListener(null);
        aiDialView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        eBookView.setOnClickListener(null);
        eBookView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        baiduNaviView.setOnClickListener(null);
        baiduNaviView = null;
        stockView.setOnClickListener(null);
        stockView = null;
        // The last pair follows the same order as construction; after it, every View field here
        // and every fragment field bound above is null.
        unbindView.setOnClickListener(null);
        unbindView = null;
    }
}

/*
 * Loads the dial list from preferences into the dial screen and keeps it in step with the device:
 * showing the screen asks the device for theme data, and command replies arriving through
 * CallbackDeviceCmd trigger follow-up requests and list reloads on the main thread. Selecting a
 * dial stores the index and, when connected, sends it to the device. onLoadData must run first,
 * since it assigns commandManager and registers the listener that detachView removes.
 */
package com.ixrinex.running.function.dial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.library.bean.Theme;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.ItemDial;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;

import java.util.ArrayList;

public class DialPresenter implements DialContract.Presenter {
    private static final String TAG = "DialPresenter";
    private final PreferencesHelper preferencesHelper;
    private DialContract.View mView;
    private int dialIndex;
    private int dialCount;
    private int supportEdit;
    private final int WHAT_DIAL_LIST_SET = 0;
    private final int WHAT_MORE_DIAL_SET = 1;
    private BTCommandManager commandManager;

    public DialPresenter(DialContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override public void onLoadData() {
        commandManager = BTCommandManager.getInstance();
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
        getDialData();
    }

    private void getDialData() {
        dialCount = preferencesHelper.getDialCount();
        dialIndex = preferencesHelper.getDialIndex();
        supportEdit = preferencesHelper.getDialSupportEdit();
        setDialList();
    }

    @Override public void onVisibleChange() {
        // Relies on commandManager being set in onLoadData; the device's reply is handled in
        // onReceive.
        commandManager.command_a2d_getThemeData();
    }

    @Override
    public void detachView() {
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    private void setDialList() {
        ArrayList<ItemDial> itemDials = new ArrayList<>();
        for (int i = 0; i < dialCount; i++) {
            String dialName = UIUtils.getString(R.string.dial_theme) + (i + 1);
            // Bit i of supportEdit marks dial i as editable; with supportEdit 0b101 and dialCount
            // 3, the first and third dials are editable, and names are numbered from 1 rather than
            // 0.
            boolean isSupport = (supportEdit & (1 << i)) != 0;
            ItemDial itemDial = new ItemDial();
            itemDial.setSelected(i == dialIndex);
            itemDial.setDialName(dialName);
            itemDial.setSupportEdit(isSupport);
            itemDials.add(itemDial);
        }
        mView.showDialListView(itemDials);//显示出来
    }

    private void setMoreDialView() {
        // The footer is added only when bit 0x40000 of the function config is set.
        boolean isPushThemeNumber = (preferencesHelper.getFunctionConfig() & 0x40000) != 0;
        if (isPushThemeNumber) mView.addFootView();
    }

    @Override
    public void setDialSelected(int index) {
        // The previous dialIndex is passed here because the field is updated only at the end of
        // this method.
        mView.updateDialListView(dialIndex);
        preferencesHelper.setDialIndex(index);
        // The index is saved even when disconnected; only the command to the device depends on the
        // connection.
        if (Utils.isConnectBle()) {
            Theme theme = new Theme();
            theme.setCount(dialCount);
            theme.setDialIndex(index);
            BTCommandManager.getInstance().command_a2d_setThemeData(theme);
        }
        dialIndex = index;
    }

    /**
     * Device replies only post messages here, so reloading preferences and touching the view run
     * on the main thread.
     */
    private Handler handler  = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DIAL_LIST_SET:
                    getDialData();
                    break;
                case WHAT_MORE_DIAL_SET:
                    setMoreDialView();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {

        @Override public void onResponse(byte cmd) {

        }

        @Override public void onReceive(byte cmd, Object obj) {
            // Reply chain: 25 leads to a custom theme request, 26 reloads the list from
            // preferences and may ask for push dial info, and 28 may add the more-dials footer.
            if (cmd == 25) {
                commandManager.command_a2d_getCustomThemeData();
            } else if (cmd == 26) {
                handler.sendEmptyMessage(WHAT_DIAL_LIST_SET);
                boolean isCustomPush = (preferencesHelper.getFunctionConfig() & 0x40000) != 0;
                if (isCustomPush) commandManager.command_a2d_getPushDialInfo();
            } else if (cmd == 28) {
                handler.sendEmptyMessage(WHAT_MORE_DIAL_SET);
            }
        }
    };
}

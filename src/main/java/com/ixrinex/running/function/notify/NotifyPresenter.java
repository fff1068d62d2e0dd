/*
 * Loads a 32-bit mask of notification switches from preferences, expands it into 32 booleans for
 * the view and edits the same mask as the user toggles entries. Edits stay in memory until
 * saveIgnore sends the mask through the command manager and stores it. onLoadData must run first,
 * since it sets preferencesHelper and the mask.
 */
package com.ixrinex.running.function.notify;

import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.running.data.PreferencesHelper;

import java.util.ArrayList;

import unnamed.BluetoothCommandManager;

public class NotifyPresenter implements NotifyContract.Presenter {

    private static final String TAG = NotifyPresenter.class.getSimpleName();

    private NotifyContract.View mView;
    private PreferencesHelper preferencesHelper;
    /**
     * Bit i holds the switch for list position i; it stays 0 until onLoadData reads it.
     */
    private int notifyEanble;

    public NotifyPresenter(NotifyContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onLoadData() {
        Log.e(TAG, "onLoadData: 首次加载数据");
        preferencesHelper = PreferencesHelper.getInstance();
        notifyEanble = preferencesHelper.getNotifyState();
        getNitificationList();
    }

    @Override
    public void onVisibleChange() {

    }

    private void getNitificationList() {
        String pactVersion = preferencesHelper.getPactVersion();
        boolean isChange = false;
        if (!TextUtils.isEmpty(pactVersion)) {
            try {
                // Dots are removed before parsing, so "2.3" becomes 23 and shows the other-apps
                // option while "2.2" becomes 22 and hides it; unparsable text is logged and leaves
                // the option hidden.
                Integer version = Integer.valueOf(pactVersion.replaceAll("\\.", ""));
                if (version >= 23) {
                    isChange = true;
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "Abnormal parameter.");
            }
        }
        mView.showOtherApp(isChange);
        ArrayList<Boolean> mChecked = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            // Bit i maps to entry i, so a mask of 5 checks entries 0 and 2.
            mChecked.add(((notifyEanble & (1 << i)) != 0));
        }
        mView.showNotificationChecked(mChecked);
    }

    @Override
    public void updataNitificationList(int position, boolean checked) {
        // Only the in-memory mask changes; checking position 3 ORs in 8. Java uses only the low
        // five bits of a shift count, so position 32 would act as position 0.
        if (checked) notifyEanble |= 1 << position;
        else notifyEanble &= ~(1 << position);
    }

    @Override
    public void saveIgnore() {
        BluetoothCommandManager mInstance = BluetoothCommandManager.getInstance();
        // The mask is sent to the device before it is persisted.
        mInstance.sendNotifySwitch(notifyEanble);
        preferencesHelper.setNotifyState(notifyEanble);
    }
}

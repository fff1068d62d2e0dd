/*
 * Each button's view id is mapped to one BluetoothCommandManager call. Ids not listed do nothing.
 * initView uses toolbar and titleName, so both must be set before it runs. Every command goes
 * through the one shared manager instance held in commandManager.
 */
package com.ixrinex.running.main;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.BluetoothCommandManager;

/**
 * Test screen: each button sends one watch command (bind, unbind, find, a notification, the hour
 * system, real-time sync, a data request); the last one opens the command test screen.
 */
public class TestActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView titleName;
    public Button btBind;
    public Button btUnbind;
    public Button btFind;
    public Button btNotify;
    public Button btSetHour;
    public Button btSetSynch;
    public Button btRequestData;
    public Button btTest;
    public final BluetoothCommandManager commandManager = BluetoothCommandManager.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        // An empty toolbar title leaves titleName as the only title text shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleName.setText(R.string.test_title);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_home_bind) {
            // The bind request carries the phone's current time in milliseconds.
            commandManager.sendBindRequest(this, System.currentTimeMillis());
        } else if (id == R.id.bt_home_unbind) {
            commandManager.unbindDevice();
        } else if (id == R.id.bt_home_find) {
            commandManager.sendFindDevice();
        } else if (id == R.id.bt_home_notify) {
            commandManager.sendTextAlert(getString(R.string.test_notify));
        } else if (id == R.id.bt_set_hour) {
            // Sends whether the phone is set to the 24-hour clock.
            commandManager.sendHourSystem(DateFormat.is24HourFormat(this));
        } else if (id == R.id.bt_set_synch_data) {
            commandManager.sendShortValue(1);
        } else if (id == R.id.bt_request_data) {
            commandManager.sendEmptyWithInt(0);
        } else if (id == R.id.bt_test) {
            // Opens the next test screen without sending anything to the watch.
            startActivity(new Intent(this, TestActivity1.class));
        }
    }
}

package com.ixrinex.running.subsidiary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrinex.running.bean.EventMainService;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells MainService that the phone's time or language changed, so that it sends them to the watch.
 * BOOT_COMPLETED needs nothing here: it starts the app, and App starts MainService.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            EventBus.getDefault().post(new EventMainService(EventMainService.ACTION_TIME_CHANGE));
        } else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            EventBus.getDefault().post(new EventMainService(EventMainService.ACTION_LOCALE_CHANGED));
        }
    }
}

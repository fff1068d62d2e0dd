/*
 * Base service that registers itself with the default EventBus and fetches the notification
 * manager in onCreate, then unregisters in onDestroy. Clients cannot bind to it.
 */
package com.ixrinex.running.base;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import unnamed.ResourceUtils;

public class BaseService extends Service {
    public Context context = null;
    public NotificationManager notificationManager;

    public BaseService() {
    }

    /**
     * register and unregister check this first, so repeating either call does nothing.
     */
    public boolean isRegistered(Object object) {
        return EventBus.getDefault().isRegistered(object);
    }

    public void register(Object object) {
        if (!isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    public void unregister(Object object) {
        if (isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = ResourceUtils.getContext();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // EventBus rejects a subscriber with no @Subscribe methods, so a subclass needs at least
        // one.
        register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}

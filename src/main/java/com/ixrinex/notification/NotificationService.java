package com.ixrinex.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.NotificationRegistry;

/**
 * Hears the notifications other apps post (once the user grants notification access) and passes
 * each app's title and text on through NotificationRegistry, which hands them to the forwarder.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        NotificationRegistry.getInstance().onNotificationReceived(sbn.getPackageName(),
                title == null ? "" : title.toString(), text == null ? "" : text.toString());
    }
}

/*
 * Checks that NotificationService passes a posted notification on to the listeners registered in
 * NotificationRegistry, and skips one posted under the app's own package. The listener records
 * each notification it hears as package|title|text. Of the two posts, only the one from another
 * package is expected in that list.
 */
package com.ixrinex.notification;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NotificationRegistry;
import unnamed.PhoneEventListener;

@RunWith(ObjectBoxTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void anotherAppsNotificationGoesOnWithItsTitleAndTextAndTheAppsOwnDoesNot() {
        List<String> heard = new ArrayList<>();
        // Only onNotificationReceived records anything; the call and SMS hooks are left empty.
        PhoneEventListener listener = new PhoneEventListener() {
            public void onCallReceived(String number, String name) {
            }

            public void onSmsReceived(String number, String body) {
            }

            public void onCallStateChanged(int state, String incomingNumber) {
            }

            public void onNotificationReceived(String packageName, String title, String message) {
                heard.add(packageName + "|" + title + "|" + message);
            }
        };
        NotificationRegistry.getInstance().register(listener);
        NotificationService service = Robolectric.setupService(NotificationService.class);

        service.onNotificationPosted(posted("com.whatsapp", "Ann", "See you at 8"));
        service.onNotificationPosted(posted(RuntimeEnvironment.getApplication().getPackageName(), "Watch", "Connected"));
        // Unregistered before the assertion, so a failing check still leaves the process-wide
        // registry without this listener.
        NotificationRegistry.getInstance().unregister(listener);

        assertEquals(List.of("com.whatsapp|Ann|See you at 8"), heard);
    }

    private static StatusBarNotification posted(String pkg, String title, String text) {
        // The title and text go in through the builder; "c" is the channel id the builder takes.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        // The package name serves as both package and op package, with id 1, no tag, uid and pid
        // 0, the test process's user and post time 0.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L);
    }
}

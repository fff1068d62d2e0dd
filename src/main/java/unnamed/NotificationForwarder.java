/*
 * Forwards incoming calls, SMS, app notifications and call-state changes to a device through
 * BluetoothCommandManager, but only while the service's connect state equals 2. An incoming call
 * sets callActive, which mutes SMS and app notifications until call state 0 or 2 clears it. App
 * notifications are mapped to a type code and filtered by capability bits in SettingsStore. They
 * then go through a queue that sends one at a time, with a 500 ms timer calling releaseSendLock to
 * send the next. beginDelayedSuppression opens a 2 s window in which call state 0 sends no flag.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.running.bean.MessagePush;
import com.ixrinex.running.service.MainService;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NotificationForwarder implements PhoneEventListener {
    public MainService service;
    /**
     * Set for 2 seconds by beginDelayedSuppression; while true, call state 0 clears callActive but
     * sends no flag.
     */
    public boolean delayActive = false;
    /**
     * Set by an incoming call and cleared by call states 0 and 2; while true, SMS and app
     * notifications are dropped rather than queued.
     */
    public boolean callActive = false;
    public SettingsStore settings;
    public BluetoothCommandManager sender;
    /**
     * Runs the delayed reset posted by beginDelayedSuppression.
     */
    public Handler handler = new Handler();
    /**
     * Holds pushes waiting behind the one in flight, in arrival order.
     */
    public final Queue<MessagePush> pushQueue = new ConcurrentLinkedQueue<>();
    /**
     * True from the moment a push is handed to the sender until releaseSendLock runs. It is read
     * and written under the NotificationForwarder.class lock in enqueuePush and releaseSendLock.
     */
    public boolean sending = false;
    /**
     * Fires releaseSendLock 500 ms after each sent push.
     */
    public CountDownTimer timer;

    public NotificationForwarder(MainService mainService, BluetoothCommandManager manager) {
        this.service = mainService;
        this.sender = manager;
        this.settings = SettingsStore.getInstance();
        this.timer = new CountDownTimer();
    }

    /**
     * Sends code 0 with the text number + ":" + name, and sets callActive so that SMS and
     * notifications are suppressed.
     */
    @Override
    public void onCallReceived(String number, String name) {
        Log.d("NotificationSend", "callReceive: number = " + number + ";sender = " + name);
        if (isServiceRunning()) {
            callActive = true;
            sender.sendTextWithCode((byte) 0, number + ":" + name);
        }
    }

    /**
     * Sends code 1 with number + ":" + body, but only when no call is active.
     */
    @Override
    public void onSmsReceived(String number, String body) {
        Log.d("NotificationSend", "smsReceive: number = " + number + ";msgbody = " + body);
        if (isServiceRunning() && !callActive) {
            sender.sendTextWithCode((byte) 1, number + ":" + body);
        }
    }

    /**
     * Does nothing when incomingNumber is null or empty. State 0 clears callActive and sends flag
     * 0 unless the delay window is open, state 2 clears callActive and sends flag 1, and any other
     * state changes nothing.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.d("NotificationSend", "callState: state = " + state + ";incomingNumber = " + incomingNumber);
        if (isServiceRunning() && !TextUtils.isEmpty(incomingNumber)) {
            if (state == 0) {
                callActive = false;
                if (!delayActive) {
                    sender.sendFlagValue(0);
                }
            } else if (state == 2) {
                callActive = false;
                sender.sendFlagValue(1);
            }
        }
    }

    /**
     * Joins title and message as "title:message". An empty message is dropped, but an empty title
     * is not.
     */
    @Override
    public void onNotificationReceived(String packageName, String title, String message) {
        Log.i("NotificationSend", "notificationReceive: package = " + packageName + ";title = " + title + ";message = " + message);
        if (isServiceRunning() && !callActive && !message.isEmpty()) {
            sendAppNotification(packageName, title + ":" + message);
        }
    }

    /**
     * Sends at once only when nothing is queued and no push is in flight; otherwise it appends, so
     * a push never overtakes earlier ones. The lock is the class object, so every instance shares
     * it.
     */
    public final void enqueuePush(MessagePush push) {
        synchronized (NotificationForwarder.class) {
            if (pushQueue.isEmpty() && !sending) {
                doPushMessage(push);
            } else {
                pushQueue.offer(push);
            }
        }
    }

    /**
     * Only a non-null push with a non-empty message is sent. That push starts the 500 ms timer,
     * whose releaseSendLock callback clears sending and sends the next queued push.
     */
    public final void doPushMessage(MessagePush push) {
        LogUtil.debug("doPushMessage: >>>>>>>>>>> messagePush = " + push);
        sending = true;
        if (push != null && !push.getMeesage().isEmpty()) {
            sender.sendTextWithCode(push.getType(), push.getMeesage());
            timer.start(500L, this::releaseSendLock);
        }
    }

    /**
     * True only when the service reports connect state 2. Each of the four event callbacks checks
     * this first.
     */
    public boolean isServiceRunning() {
        return service.getConnectState() == 2;
    }

    /**
     * Cancels the timer first, so a direct call leaves no pending timer to fire again. Then, under
     * the lock, it clears sending and sends the next push. poll can still return null if
     * clearPending emptied the queue between the isEmpty check and poll.
     */
    public void releaseSendLock() {
        timer.cancel();
        synchronized (NotificationForwarder.class) {
            sending = false;
            if (!pushQueue.isEmpty()) {
                MessagePush push = pushQueue.poll();
                if (push != null) {
                    doPushMessage(push);
                }
            }
        }
    }

    /**
     * Drops queued pushes and clears sending. The timer is left running, so its releaseSendLock
     * callback still runs and sends whatever has been queued by then.
     */
    public void clearPending() {
        pushQueue.clear();
        sending = false;
    }

    /**
     * Maps the package name to a type code, using 31 for any unlisted package. It lowers some
     * codes to 31 when the device lacks the matching capability bit, then queues the result.
     * Example: a code-19 package with bit 0x100000 clear in getBleFunctionConfig1 becomes 31, and
     * then it is sent only if it passes the version and state-bit checks below.
     */
    public final void sendAppNotification(String packageName, String message) {
        if (!isServiceRunning()) {
            return;
        }
        byte appType;
        switch (packageName) {
            case "com.whatsapp":
                appType = 6;
                break;
            case "com.facebook.orca":
                appType = 9;
                break;
            case "com.facebook.katana":
                appType = 4;
                break;
            case "com.skype.raider":
                appType = 10;
                break;
            case "com.linkedin.android":
                appType = 8;
                break;
            case "jp.naver.line.android":
                appType = 11;
                break;
            case "com.kakao.talk":
                appType = 15;
                break;
            case "com.tencent.mm":
                appType = 3;
                break;
            case "com.instagram.android":
                appType = 7;
                break;
            case "com.twitter.android":
                appType = 5;
                break;
            case "com.snapchat.android":
                appType = 16;
                break;
            case "com.eg.android.AlipayGphone":
                appType = 12;
                break;
            case "com.taobao.taobao":
                appType = 13;
                break;
            case "com.sankuai.meituan":
                appType = 24;
                break;
            case "com.sina.weibo":
                appType = 21;
                break;
            case "com.tencent.mobileqq":
                appType = 2;
                break;
            case "com.google.android.gm":
                appType = 17;
                break;
            case "com.xingin.xhs":
                appType = 18;
                break;
            case "com.ss.android.ugc.live":
            case "com.ss.android.ugc.aweme.lite":
            case "com.ss.android.ugc.aweme":
                appType = 19;
                break;
            case "com.kuaishou.nebula":
            case "com.smile.gifmaker":
                appType = 20;
                break;
            case "com.sdu.didi.psnger":
                appType = 25;
                break;
            case "com.ifeng.finance":
                appType = 22;
                break;
            case "com.ximalaya.ting.android":
            case "com.ximalaya.ting.lite":
                appType = 23;
                break;
            default:
                appType = 31;
                break;
        }

        int function = settings.getBleFunctionConfig1();

        boolean supportShortVideoNotify = (function & 0x100000) != 0;
        if (!supportShortVideoNotify && (appType == 19 || appType == 20 || appType == 21 || appType == 18)) {
            // 等同于 OTHER 类型
            appType = 31;
        }

        // Codes 22 to 25 fall back to 31 unless bit 0x800000 is set; this flag also picks which
        // notify-state word is read below.
        boolean supportTakeOutNotify = (function & 0x800000) != 0;
        if (!supportTakeOutNotify && (appType == 25 || appType == 23 || appType == 24 || appType == 22)) {
            // 等同于 OTHER 类型
            appType = 31;
        }

        if (appType == 31) {
            try {
                // 其他应用:协议版本不低于2.3且提醒状态第31位打开时才发送
                String pactVersion = settings.getBlePactVersion();
                // Dots are removed before parsing, so "2.3" becomes 23 and passes, while "2.2"
                // becomes 22 and returns. A non-numeric string lands in the catch and drops the
                // notification.
                boolean isURControlable = Integer.valueOf(pactVersion.replaceAll("\\.", "")) >= 23;
                if (!isURControlable) {
                    return;
                }
                int sensFuc = supportTakeOutNotify ? settings.getNotifyState1() : settings.getNotifyState();
                // Bit 31 is the int sign bit, so this test passes whenever the chosen state word
                // is negative.
                boolean isOtherOpen = (sensFuc & 0x80000000) != 0;
                if (!isOtherOpen) {
                    return;
                }
            } catch (NumberFormatException e) {
                Log.w("NotificationSend", "Abnormal parameter. " + e);
                return;
            }
        }
        // Only the type code and text are set before the push enters the send queue.
        MessagePush messagePush = new MessagePush();
        messagePush.setType(appType);
        messagePush.setMeesage(message);
        enqueuePush(messagePush);
    }

    /**
     * Each call posts its own reset 2000 ms later, and the earliest reset to fire clears the flag.
     */
    public void beginDelayedSuppression() {
        delayActive = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 动态更新抑制标志
                NotificationForwarder.setDelayActive(NotificationForwarder.this, false);
            }
        }, 2000L);
    }

    /**
     * Static setter that the posted Runnable uses to clear delayActive on the given instance.
     */
    public static void setDelayActive(NotificationForwarder forwarder, boolean active) {
        forwarder.delayActive = active;
    }
}

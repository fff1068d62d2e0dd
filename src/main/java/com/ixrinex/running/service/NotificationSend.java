/*
 * Forwards phone notifications, SMS and incoming calls to the connected band through
 * BTCommandManager, and turns call-state changes into hang-phone commands. SMS and call alerts are
 * sent at once. App notifications go through a pipeline that keeps at most one message in flight:
 * addMessage sends only when nothing is waiting or pushing, and queues the rest. messageResponse
 * releases the next queued message; it is package-visible and is also fired by a 500 ms timer
 * after each send. While an incoming call is being signalled, app notifications and SMS are
 * dropped.
 */
package com.ixrinex.running.service;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.bean.MessagePush;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.NotificationListener;
import com.ixrinex.running.utils.TimerTools;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 消息提醒
 */
public class NotificationSend implements NotificationListener {

    private static final String TAG = "NotificationSend";

    private MainService mService;

    private BTCommandManager commandManager;

    private PreferencesHelper preferencesHelper;

    /**
     * True for 2 s after setHangCall. While set, a call going idle does not send the hang command
     * with argument 0.
     */
    private boolean hangCall = false;

    /**
     * Set when an incoming call is forwarded, and cleared when the call goes idle or off-hook.
     * Notifications and SMS are dropped while it is true.
     */
    private boolean calling = false;

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so the 2 s
     * reset runs there.
     */
    private Handler handler = new Handler();

    private TimerTools timerTools;

    /**
     * The queue is concurrent, but every emptiness check is also made under the class lock. This
     * way the check and the isPushing test act as one step.
     */
    private final Queue<MessagePush> pushQueue = new ConcurrentLinkedQueue<>();

    private boolean isPushing= false;

    NotificationSend(MainService mainService, BTCommandManager commandManager) {
        this.mService = mainService;
        this.commandManager = commandManager;
        preferencesHelper = PreferencesHelper.getInstance();
        timerTools = new TimerTools();
    }

    @Override
    public void notificationReceive(String packageName, String title, String message) {
        Log.i(TAG, "notificationReceive: package = " + packageName + ";title = " + title + ";message = " + message);
        if (isConnected() && !calling) {
            sendNotify(packageName, title + ":" + message);
        }
    }

    @Override
    public void smsReceive(String number, String msgbody) {
        Log.d(TAG, "smsReceive: number = " + number + ";msgbody = " + msgbody);
        if (isConnected() && !calling) {
            // SMS messages skip the queue and go out directly with type 1.
            String message = number + ":" +msgbody;
            commandManager.command_a2d_sendNotification((byte) 1, message);
        }
    }

    @Override
    public void callReceive(String number, String sender) {
        Log.d(TAG, "callReceive: number = " + number + ";sender = " + sender);

        if (isConnected()) {
            // The flag is set before sending, so app notifications that arrive while the phone
            // rings are dropped.
            calling = true;
            String message = number + ":" + sender;
            commandManager.command_a2d_sendNotification((byte) 0, message);
        }
    }

    @Override
    public void callState(int state, String incomingNumber) {
        Log.d(TAG, "callState: state = " + state + ";incomingNumber = " + incomingNumber);

        // Events with an empty or null number are ignored, whatever the state.
        if (isConnected() && !TextUtils.isEmpty(incomingNumber)) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                calling = false;
                if (!hangCall) {
                    commandManager.command_a2d_hangPhone(0);
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Going off-hook also ends the ringing phase, so notifications resume once the
                // call is answered.
                calling = false;
                commandManager.command_a2d_hangPhone(1);
            }
        }
    }

    void setHangCall() {
        hangCall = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hangCall = false;
            }
        }, 2000);
    }

    /**
     * The connection check is repeated here because this is the entry point of the queued
     * pipeline.
     */
    private void sendNotify(String packageName, String text) {
        if (!isConnected()) return;
        int msgId;
        // Each recognised package name maps to its own type code; any other package falls into the
        // default code 31.
        switch (packageName) {
            case "com.tencent.mm":
                msgId = 3;
                break;
            case "com.tencent.mobileqq":
                msgId = 2;
                break;
            case "com.facebook.katana":
                msgId = 4;
                break;
            case "com.facebook.orca":
                msgId = 9;
                break;
            case "com.whatsapp":
                msgId = 6;
                break;
            case "com.twitter.android":
                msgId = 5;
                break;
            case "com.skype.raider":
                msgId = 10;
                break;
            case "jp.naver.line.android":
                msgId = 11;
                break;
            case "com.kakao.talk":
                msgId = 15;
                break;
            case "com.instagram.android":
                msgId = 7;
                break;
            case "com.linkedin.android":
                msgId = 8;
                break;
            case "com.snapchat.android":
                msgId = 16;
                break;
            case "com.google.android.gm":
                msgId = 17;
                break;
            case "com.eg.android.AlipayGphone":
                msgId = 12;
                break;
            case "com.taobao.taobao":
                msgId = 13;
                break;
            default:
                msgId = 31;
                break;
        }
        // Other apps are only pushed when the device protocol supports them and the user enabled it
        if (msgId == 31) {
            try {
                // The dots are stripped from the protocol version before it is compared. For
                // example, "2.3" becomes 23 and passes, while "2.2" becomes 22 and the message is
                // dropped. The top bit of the notify-state mask must also be set. A version that
                // isn't numeric throws, and the message is dropped in the catch.
                if (Integer.valueOf(preferencesHelper.getPactVersion().replaceAll("\\.", "")) < 23 || (preferencesHelper.getNotifyState() & 0x80000000) == 0) {
                    return;
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "Abnormal parameter.");
                return;
            }
        }
        MessagePush messagePush = new MessagePush();
        messagePush.setType((byte) msgId);
        messagePush.setMeesage(text);
        addMessage(messagePush);
    }

    /**
     * Drops the whole backlog and the in-flight flag, so the next addMessage sends at once.
     */
    void resetMessage() {
        pushQueue.clear();
        isPushing = false;
    }

    private void addMessage(MessagePush messagePush) {
        synchronized (NotificationSend.class) {
            // A message is sent straight away only if nothing is queued and nothing is in flight,
            // which keeps delivery in arrival order.
            if (pushQueue.isEmpty() && !isPushing) {
                doPushMessage(messagePush);
            } else {
                pushQueue.offer(messagePush);
            }
        }
    }

    void messageResponse() {
        // Stops the 500 ms timeout, so a reply that arrives in time does not also trigger a second
        // release through the timer.
        timerTools.stopTimerTask();
        synchronized (NotificationSend.class) {
            isPushing = false;
            if (!pushQueue.isEmpty()) {
                MessagePush messagePush = pushQueue.poll();
                if (messagePush != null) {
                    doPushMessage(messagePush);
                }
            }
        }
    }

    /**
     * Callers hold the class lock. The 500 ms timer calls messageResponse, so the queue keeps
     * moving even if nothing else calls it.
     */
    private void doPushMessage(MessagePush messagePush) {
        isPushing = true;
        commandManager.command_a2d_sendNotification(messagePush.getType(), messagePush.getMeesage());
        timerTools.startTimerTask(500, this::messageResponse);
    }

    public boolean isConnected() {
        return mService.getConnectState() == BluetoothProfile.STATE_CONNECTED;
    }
}

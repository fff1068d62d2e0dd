/*
 * Gathers every message part in one SMS broadcast by sender and forwards one text per sender to
 * NotificationRegistry.
 */
package com.ixrinex.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.NotificationRegistry;

/**
 * Receives incoming SMS and passes each sender's text on through NotificationRegistry; a long
 * text that came in several parts goes on as one.
 */
public class SmsService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // LinkedHashMap keeps senders in the order their first part arrived, so forwarding follows
        // that order.
        Map<String, StringBuilder> texts = new LinkedHashMap<>();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String sender = message.getDisplayOriginatingAddress();
            StringBuilder text = texts.get(sender);
            if (text == null) {
                text = new StringBuilder();
                texts.put(sender, text);
            }
            // Parts are appended in the order the intent lists them. For example, "Hello " then
            // "world" from one sender go on as "Hello world" in a single call.
            text.append(message.getDisplayMessageBody());
        }
        for (Map.Entry<String, StringBuilder> entry : texts.entrySet()) {
            NotificationRegistry.getInstance().onSmsReceived(entry.getKey(), entry.getValue().toString());
        }
    }
}

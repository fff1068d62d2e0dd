package com.ixrinex.notification;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import unnamed.NotificationRegistry;

/**
 * Listens to the phone's call state and passes it on through NotificationRegistry; a ringing call
 * also goes out with the caller's contact name (the number when the caller is no contact).
 */
public class CallService extends PhoneStateListener {
    private final Context context;

    public CallService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        NotificationRegistry registry = NotificationRegistry.getInstance();
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            registry.onCallReceived(phoneNumber, contactName(phoneNumber));
        }
        registry.onCallStateChanged(state, phoneNumber);
    }

    private String contactName(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            // Without READ_CONTACTS the number stands for the name.
        }
        return number;
    }
}

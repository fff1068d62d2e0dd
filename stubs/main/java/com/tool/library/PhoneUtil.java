// Stand-in for com.tool.library.PhoneUtil: ends the ringing or current call.
package com.tool.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.TelecomManager;

public class PhoneUtil {

    /** True when the system ended a call; needs ANSWER_PHONE_CALLS. */
    @SuppressLint("MissingPermission")
    public static boolean endCall(Context context) {
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            return telecom != null && telecom.endCall();
        } catch (SecurityException e) {
            return false;
        }
    }
}

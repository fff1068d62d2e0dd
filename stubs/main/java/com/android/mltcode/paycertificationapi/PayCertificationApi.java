// Stand-in for the payment certification library (not served; a payment service is not rebuilt):
// it answers every payment message that certification is not available.
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.android.mltcode.paycertification.call.VerificationListener;

public final class PayCertificationApi {
    /** The code given to every payment message: no certification service here. */
    public static final int NOT_AVAILABLE = -1;

    private PayCertificationApi() {
    }

    public static void init(Context context, String bluetoothName, IWrite write) {
    }

    public static void distributionData(byte[] data, VerificationListener listener) {
        listener.onError(NOT_AVAILABLE);
    }
}

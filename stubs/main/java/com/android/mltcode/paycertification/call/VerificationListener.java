// Stand-in for the payment certification library: the result of a payment message.
package com.android.mltcode.paycertification.call;

public interface VerificationListener {
    void onSuccess();

    void onError(int code);

    void onUnknown(int code);
}

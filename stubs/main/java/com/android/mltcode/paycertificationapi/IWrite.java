// Stand-in for the payment certification library: how it writes to the watch.
package com.android.mltcode.paycertificationapi;

public interface IWrite {
    boolean onWrite(byte[] data);
}

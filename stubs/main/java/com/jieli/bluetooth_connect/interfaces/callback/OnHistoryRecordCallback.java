// Stand-in for the JieLi Bluetooth-connect SDK: result of an operation on a history record.
package com.jieli.bluetooth_connect.interfaces.callback;

import com.jieli.bluetooth_connect.bean.history.HistoryRecord;

public interface OnHistoryRecordCallback {
    void onSuccess(HistoryRecord record);

    void onFailed(int code, String message);
}

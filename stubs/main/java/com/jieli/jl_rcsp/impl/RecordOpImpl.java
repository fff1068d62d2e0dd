// Stand-in for the JieLi RCSP SDK's recording operation: the device starts a recording, sends its
// voice data in blocks and ends it, each as a command (opcodes below, this stand-in's choice).
// Start carries voice type, sample rate and VAD way; end carries the reason.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordState;
import com.jieli.jl_rcsp.model.base.CommandBase;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordOpImpl {
    public static final int OP_START_SPEECH = 0x34;
    public static final int OP_STOP_SPEECH = 0x35;
    public static final int OP_SPEECH_DATA = 0x36;
    public static final int REASON_DISCONNECTED = 2;

    private final RcspOpImpl rcspOp;
    private final List<OnRecordStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream voiceData = new ByteArrayOutputStream();
    private RecordState.RecordParam recordParam;

    private final OnRcspCallback rcspCallback = new OnRcspCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            if (status != RcspOpImpl.CONNECTION_OK && recordParam != null) {
                end(device, REASON_DISCONNECTED, "device disconnected");
            }
        }

        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase command) {
            byte[] data = command.getParamData() == null ? new byte[0] : command.getParamData();
            switch (command.getId()) {
                case OP_START_SPEECH:
                    recordParam = new RecordState.RecordParam(at(data, 0, 2), at(data, 1, 16), at(data, 2, 0));
                    voiceData.reset();
                    dispatch(device, new RecordState(RecordState.RECORD_STATE_START, recordParam));
                    break;
                case OP_SPEECH_DATA:
                    if (recordParam == null) return;
                    voiceData.write(data, 0, data.length);
                    dispatch(device, new RecordState(RecordState.RECORD_STATE_WORKING, recordParam)
                            .setVoiceDataBlock(data).setVoiceData(voiceData.toByteArray()));
                    break;
                case OP_STOP_SPEECH:
                    if (recordParam != null) end(device, at(data, 0, 0), null);
                    break;
            }
        }
    };

    public RecordOpImpl(RcspOpImpl rcspOp) {
        this.rcspOp = rcspOp;
        rcspOp.registerOnRcspCallback(rcspCallback);
    }

    public RcspOpImpl getRcspOp() {
        return rcspOp;
    }

    public void addOnRecordStateCallback(OnRecordStateCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeOnRecordStateCallback(OnRecordStateCallback callback) {
        callbacks.remove(callback);
    }

    public void release() {
        rcspOp.unregisterOnRcspCallback(rcspCallback);
        callbacks.clear();
        recordParam = null;
        voiceData.reset();
    }

    private void end(BluetoothDevice device, int reason, String message) {
        RecordState state = new RecordState(RecordState.RECORD_STATE_IDLE, recordParam)
                .setReason(reason).setMessage(message).setVoiceData(voiceData.toByteArray());
        recordParam = null;
        dispatch(device, state);
    }

    private void dispatch(BluetoothDevice device, RecordState state) {
        for (OnRecordStateCallback callback : callbacks) callback.onStateChange(device, state);
    }

    private static int at(byte[] data, int index, int absent) {
        return data.length > index ? data[index] & 0xFF : absent;
    }
}

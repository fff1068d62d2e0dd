// Stand-in for the JieLi RCSP SDK: one recording event (start, a block of voice data, end).
package com.jieli.jl_rcsp.model;

public class RecordState {
    public static final int RECORD_STATE_IDLE = 0;
    public static final int RECORD_STATE_START = 1;
    public static final int RECORD_STATE_WORKING = 2;

    private final int state;
    private final RecordParam recordParam;
    private int reason;
    private String message;
    private byte[] voiceDataBlock;
    private byte[] voiceData;

    public RecordState(int state, RecordParam recordParam) {
        this.state = state;
        this.recordParam = recordParam;
    }

    public int getState() {
        return state;
    }

    public RecordParam getRecordParam() {
        return recordParam;
    }

    public int getReason() {
        return reason;
    }

    public RecordState setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public RecordState setMessage(String message) {
        this.message = message;
        return this;
    }

    /** The block that just arrived. */
    public byte[] getVoiceDataBlock() {
        return voiceDataBlock;
    }

    public RecordState setVoiceDataBlock(byte[] voiceDataBlock) {
        this.voiceDataBlock = voiceDataBlock;
        return this;
    }

    /** Everything recorded so far. */
    public byte[] getVoiceData() {
        return voiceData;
    }

    public RecordState setVoiceData(byte[] voiceData) {
        this.voiceData = voiceData;
        return this;
    }

    public static class RecordParam {
        private final int voiceType;
        private final int sampleRate;
        private final int vadWay;

        public RecordParam(int voiceType, int sampleRate, int vadWay) {
            this.voiceType = voiceType;
            this.sampleRate = sampleRate;
            this.vadWay = vadWay;
        }

        public int getVoiceType() {
            return voiceType;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getVadWay() {
            return vadWay;
        }
    }
}

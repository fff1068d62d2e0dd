/*
 * Holds a mutable snapshot of a voice recording: its state, end reason, message, voice data and
 * the recording parameters. Setters return the same instance so calls can be chained. The nested
 * Param class is immutable and carries the voice type, sample rate and how voice frames are
 * stopped.
 */
package com.jieli.watchtesttool.data.bean;

/**
 * 录音状态
 */
public class RecordStatus {
    /**
     * 录音状态 - 空闲
     */
    public static final int RECORD_STATE_IDLE = 0;
    /**
     * 录音状态 - 启动中
     */
    public static final int RECORD_STATE_START = 1;
    /**
     * 录音状态 - 录音中
     */
    public static final int RECORD_STATE_WORKING = 2;
    /**
     * 是否结束录音原因 - 正常
     */
    public static final int REASON_NORMAL = 0;
    /**
     * 是否结束录音原因 - 主动停止
     */
    public static final int REASON_STOP = 1;
    /**
     * Starts as idle, and the reason starts as normal, until a setter changes them.
     */
    private int state = RECORD_STATE_IDLE;
    private int reason = REASON_NORMAL;
    private String message;
    private byte[] voiceDataBlock;
    private byte[] voiceData;
    private Param recordParam;

    public RecordStatus() {
    }

    public String getMessage() {
        return message;
    }

    public int getReason() {
        return reason;
    }

    public Param getRecordParam() {
        return recordParam;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public byte[] getVoiceData() {
        return voiceData;
    }

    public byte[] getVoiceDataBlock() {
        return voiceDataBlock;
    }

    public RecordStatus setMessage(String message) {
        this.message = message;
        return this;
    }

    public RecordStatus setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public RecordStatus setRecordParam(Param recordParam) {
        this.recordParam = recordParam;
        return this;
    }

    public RecordStatus setState(int state) {
        this.state = state;
        return this;
    }

    public RecordStatus setVoiceData(byte[] voiceData) {
        this.voiceData = voiceData;
        return this;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public RecordStatus setVoiceDataBlock(byte[] voiceDataBlock) {
        this.voiceDataBlock = voiceDataBlock;
        return this;
    }

    public static class Param {
        /**
         * 语音类型 - PCM
         */
        public static final int VOICE_TYPE_PCM = 0;
        /**
         * 语音类型 - SPEEX
         */
        public static final int VOICE_TYPE_SPEEX = 1;
        /**
         * 语音类型 - OPUS
         */
        public static final int VOICE_TYPE_OPUS = 2;
        /**
         * 采样率 - 8k
         */
        public static final int SAMPLE_RATE_8K = 8;
        /**
         * 采样率 - 16k
         */
        public static final int SAMPLE_RATE_16K = 16;
        /**
         * 停止语音断帧方式 - 设备停止
         */
        public static final int VAD_WAY_DEVICE = 0;
        /**
         * 停止语音断帧方式 - SDK停止
         */
        public static final int VAD_WAY_SDK = 1;
        /**
         * Param values are set only in the constructor and are not checked against the constants
         * above.
         */
        private final int voiceType;
        private final int sampleRate;
        private final int vadWay;

        public Param(int voiceType, int sampleRate, int vadWay) {
            this.voiceType = voiceType;
            this.sampleRate = sampleRate;
            this.vadWay = vadWay;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getVadWay() {
            return vadWay;
        }

        public int getVoiceType() {
            return voiceType;
        }

        @Override
        public String toString() {
            return "Param{" + "voiceType=" + voiceType +
                    ", sampleRate=" + sampleRate +
                    ", vadWay=" + vadWay +
                    '}';
        }
    }
}

/*
 * Runs a voice-translation session for a connected watch: onReceive turns watch commands into
 * recorder setup, teardown and language choice. Record-state events stream Opus blocks into a
 * cache file, and on record end the file is closed and decoded to PCM. The PCM then goes to one of
 * two speech-recognition calls picked by source language, the recognized text is translated, and
 * each stage is reported to the watch through commandSender. The lazily created singleton keeps
 * shared state in fields: file paths, the open stream, the decoder and the two language bytes.
 * initRecorder must run before recording because it assigns device and commandSender, which later
 * steps dereference.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.media.AudioTrack;
import android.util.Log;

import androidx.annotation.NonNull;

import com.daltenix.ctc.CtHelper;
import com.daltenix.ctc.base.Audio2TextBodyRaw;
import com.daltenix.ctc.base.QueryBody;
import com.daltenix.ctc.base.TranslateBody;
import com.daltenix.ctc.interfaces.ISimpleCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.gson.factory.GsonFactory;
import com.jieli.jl_audio_decode.callback.OnStateCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_rcsp.impl.RecordOpImpl;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordState;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.watchtesttool.data.bean.RecordStatus;
import com.jieli.watchtool.tool.config.ConfigHelper;
import com.jieli.watchtool.tool.watch.WatchManager;
import com.ixrinex.running.bean.Audio2TextResBean;
import com.ixrinex.running.bean.TranslationResultBean;
import com.pelmebex.alib.common.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoiceTranslator {

    public static final String TAG = "hr";
    public static volatile VoiceTranslator instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built instance, and the second check inside the lock keeps two racing threads from each
     * creating one.
     */
    public static VoiceTranslator getInstance() {
        if (instance == null) {
            synchronized (VoiceTranslator.class) {
                if (instance == null) {
                    instance = new VoiceTranslator();
                }
            }
        }
        return instance;
    }

    //录音相关
    public RecordOpImpl recordOp;
    /**
     * Non-null only between a successful startRecording and closeOpusStream; while it is null,
     * writeRecordData drops incoming blocks and closeOpusStream starts no decode.
     */
    public FileOutputStream opusStream;
    /**
     * Built anew for each decode by initOpusManager and released and nulled by the decode
     * callbacks or by release.
     */
    public OpusManager opusManager;
    /**
     * Both paths are set by startRecording and cleared by release and audioTextCallback; the
     * recognize methods return early while pcmPath is empty.
     */
    public String opusPath = "";//opus
    public String pcmPath = "";//raw
    public int retryCount = 0;
    public AudioTrack audioTrack;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Assigned in initRecorder, along with commandSender; translateText reads the connected
     * device's address from it.
     */
    public BleManager device;
    public BluetoothCommandManager commandSender;
    /**
     * Language bytes set by the watch in onReceive; toLocaleCode maps them for recognition and
     * toTranslateCode for translation, and both start at 0.
     */
    public byte sourceLang = 0;//源语言
    public byte targetLang = 0;//目标语言
    public final ConfigHelper config = ConfigHelper.getInstance();
    /**
     * Its body is empty; it is held in a field so release can unregister the same instance that
     * initRecorder registered.
     */
    public final OnRcspCallback rcspCallback = new OnRcspCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int connectStatus) {

        }
    };

    /**
     * Callbacks are detached before recordOp is released, then the stream, paths, audio track and
     * any running decoder are dropped. Each reference is nulled, so the next initRecorder builds a
     * fresh RecordOpImpl and registers both callbacks again.
     */
    public void release() {
        if (recordOp != null) {
            recordOp.getRcspOp().unregisterOnRcspCallback(rcspCallback);
            recordOp.removeOnRecordStateCallback(recordStateCallback);
            recordOp.release();
            recordOp = null;
        }
        IOUtils.close(opusStream);
        opusStream = null;
        opusPath = "";
        pcmPath = "";
        if (null != audioTrack) {
            audioTrack.release();
            audioTrack = null;
        }
        if (null != opusManager) {
            opusManager.release();
            opusManager = null;
        }
    }

    /**
     * Acts only while a stream is open: a successful close starts the decode via initOpusManager,
     * a failed close skips decoding, and either way the field ends up null.
     */
    public final void closeOpusStream() {
        if (null != opusStream) {
            try {
                opusStream.close();
                initOpusManager();//文件流关闭完成后再进行opus解码操作（避免写入数据不完整导致解码失败）
            } catch (IOException e) {
                e.printStackTrace();
            }
            opusStream = null;
        }
    }

    /**
     * The decode runs asynchronously and its callback carries the pipeline on. Both outcomes
     * release the field opusManager rather than the parameter; initOpusManager passes that same
     * object, so the two match.
     */
    public final void decodeOpusFile(OpusManager opusManager, String filePath, String outPath) {
        Logger.verbose(TAG, "-decodeOpusFile- inFilePath : " + filePath + ", outFilePath : " + outPath);
        opusManager.decodeFile(filePath, outPath, new OnStateCallback() {
            @Override
            public void onStart() {
                Logger.debug(TAG, "解码开始>>> stream");
            }

            @Override
            public void onComplete(String outFile) {
                Logger.debug(TAG, "解码成功>>> " + outFile);
                VoiceTranslator.this.opusManager.release();
                VoiceTranslator.this.opusManager = null;
                // Byte 0 maps to zh-CN, while byte 1 or any unlisted byte falls to the en-US
                // default, so those take recognizeRaw. Every other mapped byte goes overseas, e.g.
                // 3 gives ja-JP and recognizeOverseas.
                String sourceLang = toLocaleCode(VoiceTranslator.this.sourceLang);
                if (sourceLang.equals("zh-CN") || sourceLang.equals("en-US")) {
                    recognizeRaw(sourceLang);
                } else {
                    recognizeOverseas(sourceLang);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // A decode error only logs and frees the decoder; nothing is sent to the watch.
                Logger.info(TAG, "解码错误>>> " + code + ", " + errorMessage);
                VoiceTranslator.this.opusManager.release();
                VoiceTranslator.this.opusManager = null;
            }
        });
    }

    /**
     * If the OpusManager constructor throws, the field stays null and no decode runs, so that
     * recording is never recognized.
     */
    public final void initOpusManager() {
        try {
            opusManager = new OpusManager();
        } catch (OpusException e) {
            e.printStackTrace();
            JL_Log.w(TAG, "OpusManager error : " + e.getMessage());
            opusManager = null;
        }
        if (opusManager != null) {
            decodeOpusFile(opusManager, opusPath, pcmPath);
        }
    }

    /**
     * Copies the SDK's RecordState into a RecordStatus, adding the parameter block only when the
     * SDK supplied one, so handleRecordEvent can read a null param as no format info.
     */
    public final OnRecordStateCallback recordStateCallback = (bluetoothDevice, recordState) -> {
        RecordStatus recordStatus = new RecordStatus()
                .setState(recordState.getState())
                .setReason(recordState.getReason())
                .setMessage(recordState.getMessage())
                .setVoiceDataBlock(recordState.getVoiceDataBlock())
                .setVoiceData(recordState.getVoiceData());
        if (recordState.getRecordParam() != null) {
            recordStatus.setRecordParam(new RecordStatus.Param(recordState.getRecordParam().getVoiceType(), recordState.getRecordParam().getSampleRate(), recordState.getRecordParam().getVadWay()));
        }
        handleRecordEvent(recordStatus);
    };

    /**
     * Dispatches on the event state: 0 ends, 1 starts and 2 carries an audio block; any other
     * state is only logged.
     */
    public final void handleRecordEvent(RecordStatus event) {
        RecordStatus.Param param = event.getRecordParam();
        String message = "";
        // The format text is for logging only. Voice type 0 reads PCM, 1 reads SPEEX and anything
        // else OPUS; sample rate 8 reads 8K and any other value 16K; VAD way 1 reads from sdk,
        // else from device.
        if (param != null) {
            message += param.getVoiceType() == 0 ? "PCM" : (param.getVoiceType() == 1 ? "SPEEX" : "OPUS");
            message += "  ";
            message += (param.getSampleRate() == 8) ? "8K" : "16K";
            message += "  ";
            message += (param.getVadWay() == 1) ? "from sdk" : "from device";
            message += "  ";
        }
        Logger.d(TAG, "handleRecordEvent: status : " + message);
        switch (event.getState()) {
            case 0:
                Logger.d(TAG, "handleRecordEvent: 录音结束");
                // The watch hears that recording ended first; closing the stream then starts
                // decoding, which leads on to recognition and translation.
                commandSender.sendTranslateRecordEnd();
                closeOpusStream();
                break;
            case 1:
                Logger.d(TAG, "handleRecordEvent: 录音开始");
                startRecording();
                break;
            case 2:
                Logger.d(TAG, "handleRecordEvent: 录音数据回传");
                writeRecordData(event.getVoiceDataBlock());
                break;
        }
    }

    /**
     * Closes any stream still open first, which also decodes that earlier file. The paths are
     * fixed names in the cache directory, so each recording overwrites the last one. If the file
     * cannot be opened, opusStream stays null and the whole recording is dropped.
     */
    public final void startRecording() {
        closeOpusStream();
        try {
            opusPath = FileUtils3.getCacheDir(ResourceUtils.getContext()).getAbsolutePath() + "/vrstream.opus";
            pcmPath = FileUtils3.getCacheDir(ResourceUtils.getContext()).getAbsolutePath() + "/vrdata.pcm";
            opusStream = new FileOutputStream(opusPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks are appended in arrival order; a block whose write throws is lost, while the stream
     * stays open for later blocks.
     */
    public final void writeRecordData(byte[] data) {
        if (null != opusStream) {
            try {
                opusStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only reached for zh-CN or en-US; the result arrives in audioTextCallback.
     */
    public final void recognizeRaw(String voiceLang) {
        if (pcmPath.isEmpty()) return;
        File file = new File(pcmPath);
        Audio2TextBodyRaw bodyRaw = new Audio2TextBodyRaw(file);
        bodyRaw.language = voiceLang;
        // zh-CN gets dev_pid 1537, and every other language, here en-US, gets 1737.
        if (voiceLang.equals("zh-CN")) {
            bodyRaw.dev_pid = 1537;
        } else {
            bodyRaw.dev_pid = 1737;
        }
        CtHelper.Companion.get().audio2TextByRaw(bodyRaw, audioTextCallback);
    }

    /**
     * Used for every source language except zh-CN and en-US; the response is parsed with Gson into
     * Audio2TextResBean.
     */
    public final void recognizeOverseas(String voiceLang) {
        if (pcmPath.isEmpty()) return;
        File file = new File(pcmPath);
        Audio2TextBodyRaw body = new Audio2TextBodyRaw(file);
        body.language = voiceLang;
        CtHelper.Companion.get().audio2TextRawOverseas(body, new ISimpleCallback() {
            @Override
            public void onSuccess(@NonNull String responseJson) {
                Logger.debug(TAG, "语音识别结果：" + responseJson);
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    Audio2TextResBean translationResult = gson.fromJson(responseJson, Audio2TextResBean.class);
                    // Success needs status equal to success and non-empty display text. A failed
                    // status, empty text, or any exception, such as a null field reached during
                    // the checks, sends voice state 11.
                    if (translationResult.getStatus().equals("success")) {
                        String recognize = translationResult.getRows().getDisplayText();
                        if (!recognize.isEmpty()) {
                            // Same report order as audioTextCallback: voice state 5, the
                            // recognized text, translate states 1 then 2, and then translateText,
                            // whose callback sends the result with state 3, or state 6 when empty.
                            commandSender.sendTranslateVoiceState((byte) 5);
                            commandSender.sendTranslateSourceText(recognize);
                            commandSender.sendTranslateState((byte) 1);
                            commandSender.sendTranslateState((byte) 2);
                            translateText(recognize);
                        } else {
                            commandSender.sendTranslateVoiceState((byte) 11);
                        }
                    } else {
                        commandSender.sendTranslateVoiceState((byte) 11);
                    }
                } catch (Exception e) {
                    commandSender.sendTranslateVoiceState((byte) 11);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only type -120 is handled, and msg must then be an int array whose first element picks the
     * action.
     */
    public void onReceive(byte type, Object msg) {
        if (type == -120) {
            int[] optype = ((int[]) msg);
            Logger.info(TAG, "onReceive: type = " + HexUtils.toHexString(new byte[]{type}) + " optype = " + optype);
            // Switch command: a second element of 0 tears everything down with release, and 1 sets
            // up the recorder; other values do nothing.
            if (optype[0] == (byte) 0  /*录音开关*/) {
                if (optype[1] == (byte) 0) {
                    release();
                } else if (optype[1] == (byte) 1) {
                    initRecorder();
                }
            } else if (optype[0] == (byte) 1 && optype.length == 3) {
                sourceLang = (byte) optype[1];
                targetLang = (byte) optype[2];
            }
            if (optype[0] == (byte) 2 && optype.length == 2) {
                int lang = optype[1];
            }
        }
    }

    /**
     * Looks up both singletons on every call, so commandSender is set even without a connection.
     * RecordOpImpl is built and the callbacks registered only when a device is connected and none
     * exists yet, so repeated switch-on commands do not register twice.
     */
    public void initRecorder() {
        device = BleManager.getInstance();
        commandSender = BluetoothCommandManager.getInstance();
        if (device.getConnectedDevice() != null) {
            if (recordOp == null) {
                recordOp = new RecordOpImpl(WatchManager.getInstance());
                recordOp.addOnRecordStateCallback(recordStateCallback);
                recordOp.getRcspOp().registerOnRcspCallback(rcspCallback);
            }
        }
    }

    /**
     * Sends one text item from the source to the target language, keyed by the connected device's
     * Bluetooth address with its colons removed.
     */
    public final void translateText(String word) {
        String deviceHash = device.getConnectedDevice().getAddress().replace(":", "");
        TranslateBody trans = new TranslateBody(word, toTranslateCode(sourceLang), toTranslateCode(targetLang), 2, "");
        List<TranslateBody> translateBody = new ArrayList<>();
        translateBody.add(trans);
        CtHelper.Companion.get().translateWithBody(new QueryBody<>(translateBody, deviceHash), new ISimpleCallback() {
            @Override
            public void onSuccess(@NonNull String json) {
                Log.d(TAG, "翻译成功：JSON ->" + json);
                Gson gson = new Gson();
                TranslationResultBean translationResult = gson.fromJson(json, TranslationResultBean.class);
                List<TranslationResultBean.DataDTO> data = translationResult.getData();
                // Only the first entry is used: its text goes to the watch followed by state 3,
                // while an empty list sends state 6.
                if (!data.isEmpty()) {
                    String result = data.get(0).getData();
                    Log.d(TAG, "翻译成功：result ->" + result);
                    commandSender.sendTranslateResultText(result);
                    commandSender.sendTranslateState((byte) 3);
                } else {
                    commandSender.sendTranslateState((byte) 6);
                }
            }
        });
    }

    /**
     * Paths are cleared before parsing so the same file is not recognized twice. The response must
     * carry corpus_no, err_msg, err_no, result and sn. If any is missing, the exception is
     * logged and the watch gets -29 with 11. Success means err_msg equals "success.", and the first
     * result entry is used.
     */
    public ISimpleCallback audioTextCallback = new ISimpleCallback() {
        @Override
        public void onSuccess(@androidx.annotation.NonNull String json) {
            Logger.info(TAG, "audio2TextByRaw onSuccess: " + json);
            opusPath = "";//识别后清除文件地址
            pcmPath = "";
            try {
                // An empty result array makes get(0) throw as well, which also ends in the catch
                // with state 11.
                JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
                String corpus_no = jsonObject.get("corpus_no").getAsString();
                String err_msg = jsonObject.get("err_msg").getAsString();
                int err_no = jsonObject.get("err_no").getAsInt();
                JsonArray resultArray = jsonObject.get("result").getAsJsonArray();
                String recognize = resultArray.get(0).getAsString();
                String sn = jsonObject.get("sn").getAsString();
                if (err_msg.equals("success.")) {//识别成功
                    commandSender.sendTranslateVoiceState((byte) 5);
                    commandSender.sendTranslateSourceText(recognize);
                    commandSender.sendTranslateState((byte) 1);
                    commandSender.sendTranslateState((byte) 2);
                    //翻译
                    translateText(recognize);
                } else {//识别失败
                    commandSender.sendTranslateVoiceState((byte) 11);
                }
            } catch (Exception e) {
                commandSender.sendTranslateVoiceState((byte) 11);
                e.printStackTrace();
            }
        }
    };

    /**
     * Bytes 0 and 2 to 26 map to locale tags, except 25, which shares the en-US default with byte
     * 1 and every unlisted value.
     */
    public final String toLocaleCode(byte lang) {
        String voiceLang = "en-US";
        switch (lang) {
            case 0:
                voiceLang = "zh-CN";
                break;
            case 2:
                voiceLang = "zh-TW";
                break;
            case 3:
                voiceLang = "ja-JP";
                break;
            case 4:
                voiceLang = "ko-KR";
                break;
            case 5:
                voiceLang = "th-TH";
                break;
            case 6:
                voiceLang = "fr-FR";
                break;
            case 7:
                voiceLang = "de-DE";
                break;
            case 8:
                voiceLang = "ru-RU";
                break;
            case 9:
                voiceLang = "ar";
                break;
            case 10:
                voiceLang = "it";
                break;
            case 11:
                voiceLang = "pl-PL";
                break;
            case 12:
                voiceLang = "el-GR";
                break;
            case 13:
                voiceLang = "pt-PT";
                break;
            case 14:
                voiceLang = "tr-TR";
                break;
            case 15:
                voiceLang = "nl-NL";
                break;
            case 16:
                voiceLang = "fa-IR";
                break;
            case 17:
                voiceLang = "he-IL";
                break;
            case 18:
                voiceLang = "es-ES";
                break;
            case 19:
                voiceLang = "hi-IN";
                break;
            case 20:
                voiceLang = "vi-VN";
                break;
            case 21:
                voiceLang = "ms-MY";
                break;
            case 22:
                voiceLang = "cs-CZ";
                break;
            case 23:
                voiceLang = "sk-SK";
                break;
            case 24:
                voiceLang = "id-ID";
                break;
            case 26:
                voiceLang = "bg-BG";
                break;
            default:
                break;
        }
        return voiceLang;
    }

    /**
     * Covers fewer bytes than toLocaleCode: 14, 16, 17, 19, 21, 23, 24, 25 and unlisted values all
     * fall to es_US. For example, byte 14 is recognized as tr-TR but translated with es_US.
     */
    public final String toTranslateCode(byte lang) {
        String translateCode;
        switch (lang) {
            case 0:
                translateCode = "zh";
                break;
            case 2:
                translateCode = "cht";//繁体中文
                break;
            case 3:
                translateCode = "jp";
                break;
            case 4:
                translateCode = "kor";
                break;
            case 6:
                translateCode = "fra";
                break;
            case 9:
                translateCode = "ara";
                break;
            case 8:
                translateCode = "ru";
                break;
            case 20:
                translateCode = "vie";
                break;
            case 7:
                translateCode = "de";
                break;
            case 1:
                translateCode = "en";
                break;
            case 11:
                translateCode = "pl";
                break;
            case 26:
                translateCode = "bul";
                break;
            case 10:
                translateCode = "it";
                break;
            case 12:
                translateCode = "el";
                break;
            case 5:
                translateCode = "th";
                break;
            case 13:
                translateCode = "pt";
                break;
            case 22:
                translateCode = "cs";
                break;
            case 15:
                translateCode = "nl";
                break;
            case 18:
                translateCode = "spa";
                break;
            default:
                translateCode = "es_US";
                break;
        }
        return translateCode;
    }

}

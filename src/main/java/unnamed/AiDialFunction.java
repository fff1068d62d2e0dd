/*
 * Runs the watch's AI dial feature: it records speech from the watch, turns it into text,
 * generates an image from that text and sends the image back to the watch. Record-state events
 * from the recorder write voice blocks to an Opus file. When recording ends, that file is decoded
 * to PCM and sent for speech recognition, and the recognised text is sent to the watch and kept in
 * resultText. A watch message with opcode -24 and status 4 generates an image from that text,
 * translating it first unless the locale is zh-CN. The image is downloaded, scaled to
 * pendingConfig's crop size, saved as a preview and pushed to the watch by file transfer. All
 * paths, the URL and the text live in fields of one shared instance, and start() must run before
 * onReceive reacts to anything.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.daltenix.ctc.CtHelper;
import com.daltenix.ctc.base.Audio2TextBodyRaw;
import com.daltenix.ctc.base.ChatPictureRequestBody;
import com.daltenix.ctc.base.QueryBody;
import com.daltenix.ctc.base.TranslateBody;
import com.daltenix.ctc.interfaces.IChatPictureCallback;
import com.daltenix.ctc.interfaces.ISimpleCallback;
import com.blankj.utilcode.util.GsonUtils;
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
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.watchtool.tool.watch.WatchManager;
import com.ixrinex.running.bean.Audio2TextResBean;
import com.ixrinex.running.bean.TranslationResultBean;
import com.pelmebex.alib.common.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AiDialFunction {

    /**
     * Notified with value 1 by addRecentImage each time the stored list of recent images has
     * changed.
     */
    public interface StateListener {
        void onState(byte state);
    }

    private static final String TAG = "AIDialFuntion";

    /**
     * Created lazily by getInstance, so every caller shares the same recording paths, image URL
     * and crop settings.
     */
    public static AiDialFunction instance;

    public BluetoothCommandManager watchController;
    public BleManager deviceManager;
    public String platePreviewPath = "";
    public String imageUrl = "";
    /**
     * Set to 1 by start() and to 0 by reset(); while it is 0, onReceive ignores every message from
     * the watch.
     */
    public int state = 0;
    public ProgressCallback imageCallback = null;

    public FileBrowser taskManager;
    //录音
    public RecordOpImpl recordOp;
    /**
     * Set together with pcmPath in startRecording and cleared by release and by both transcription
     * callbacks, so an empty pcmPath makes sendAudioToText do nothing.
     */
    public String opusPath = "";
    public String pcmPath = "";
    public FileOutputStream opusOutput;
    public OpusManager opusDecoder;
    /**
     * Holds the last recognised text, which startImageGeneration later uses as the image prompt.
     */
    public String resultText = "";

    /**
     * Registered in openRecord and unregistered in release, so the two must stay paired.
     */
    public final OnRcspCallback rcspCallback = new OnRcspCallback() {

        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            // 连接状态变化
        }
    };

    /**
     * Kept in a final field so that release can remove the same callback instance that openRecord
     * added.
     */
    public final OnRecordStateCallback recordStateCallback = (device, recordState) ->
            onRecordState(device, recordState);

    /**
     * Holds the crop and size settings; it is replaced by default values in init() and later by
     * CropParams messages with opcode -37 in onReceive.
     */
    public CropParams pendingConfig;

    /**
     * Handles speech-recognition results for the zh-CN locale, and clears the paths first so that
     * a repeated decode callback will not submit the same PCM file again.
     */
    public ISimpleCallback audio2TextCallback = new ISimpleCallback() {
        @Override
        public void onSuccess(@NonNull String s) {
            Logger.info(TAG, "audio2TextByRaw onSuccess: " + s);


            try {
                // 先清理
                opusPath = "";
                pcmPath = "";

                // Each required field is read with getAs*, so if any of corpus_no, err_msg,
                // err_no, result or sn is missing, an exception is thrown and the catch below
                // reports failure state 0x0b.
                JsonObject jsonObject = JsonParser.parseString(s).getAsJsonObject();
                jsonObject.get("corpus_no").getAsString();
                String errMsg = jsonObject.get("err_msg").getAsString();
                jsonObject.get("err_no").getAsInt();
                JsonArray jsonArray = jsonObject.get("result").getAsJsonArray();
                String resultStr = jsonArray.get(0).getAsString();
                jsonObject.get("sn").getAsString();

                // Only the exact message "success." (with its trailing period) counts as success;
                // the watch then gets state 0x05 followed by the text.
                if (errMsg.equals("success.")) {
                    //发送0X0005  转换成功
                    watchController.sendAiDialVoiceState((byte) 0x05);
                    watchController.sendAiDialVoiceText(resultStr);
                    resultText = resultStr;
                } else {
                    watchController.sendAiDialVoiceState((byte) 0x0b);
                }
            } catch (Exception ex) {
                // Parse errors, such as a result array with no elements, are reported to the watch
                // as failure state 0x0b, the same code used for a non-success message.
                watchController.sendAiDialVoiceState((byte) 0x0b);
            }

        }
    };

    /**
     * Handles recognition results for every other locale; on success it sends only the text and no
     * 0x05 state, unlike the zh-CN callback.
     */
    public ISimpleCallback overseasAudioCallback = new ISimpleCallback() {
        @Override
        public void onSuccess(@NonNull String s) {
            Logger.info(TAG, "audio2TextByRaw onSuccess: " + s);

            // 先清理
            opusPath = "";
            pcmPath = "";


            //JSON解析
            Audio2TextResBean audio2TextResBean = GsonFactory.getSingletonGson().fromJson(s, Audio2TextResBean.class);
            // Success here is the status string "success" without a period, which differs from the
            // zh-CN response format.
            if (audio2TextResBean.getStatus().equals("success")) {
                String textStr = audio2TextResBean.getRows().getDisplayText();
                watchController.sendAiDialVoiceText(textStr);
                resultText = textStr;
            } else {
                //发送0X0b  转换失败
                watchController.sendAiDialVoiceState((byte) 0x0b);
            }

        }
    };

    public void setImageCallback(ProgressCallback callback) {
        imageCallback = callback;
    }

    public void clearImageCallback() {
        imageCallback = null;
    }

    public StateListener listener = null;

    public void setStateListener(StateListener l) {
        listener = l;
    }

    public void clearStateListener() {
        listener = null;
    }

    /**
     * Not synchronized; the first call creates the instance and later calls return it.
     */
    public static AiDialFunction getInstance() {
        if (instance == null) {
            instance = new AiDialFunction();
        }
        return instance;
    }


    /**
     * Tells any image listener to stop before starting a new generation from resultText, choosing
     * the path by the current locale.
     */
    public final void startImageGeneration() {
        String langCode = getLocale();
        if (imageCallback != null) {
            imageCallback.onStop();
        }
        generateImageByLang(langCode, resultText);
    }

    /**
     * Sends byte 0x06 and then transfers the full generated image; mode 1 forwards the transfer
     * progress to imageCallback.
     */
    public final void startAnswer() {
        watchController.sendByteValue((byte) 0x06);
        runTaskWithListener(imageUrl, 1);
    }

    /**
     * Sends byte 0x05 and then transfers the scaled preview file; mode 0 only logs the transfer
     * progress.
     */
    public final void startPreview() {
        watchController.sendByteValue((byte) 0x05);
        runTaskWithListener(platePreviewPath, 0);
    }

    /**
     * Logs every command reply and passes received data on to onReceive, which checks state before
     * acting.
     */
    public CommandListener responseCallback = new CommandListener() {
        @Override
        public void onResponse(byte opcode) {
            Logger.debug(TAG, "onResponse: 响应type = " + ByteUtils.toHexString(new byte[]{opcode}));
        }

        @Override
        public void onReceive(byte opcode, Object data) {
            Logger.debug(TAG, "onReceive: type = " + ByteUtils.toHexString(new byte[]{opcode}) + ",obj = " + data);
            AiDialFunction.this.onReceive(opcode, data);
        }
    };

    /**
     * pendingConfig and taskManager are set every time, but the device links, the watch settings
     * and the recorder are set up only when isDefaultUnitMode() returns true.
     */
    public final void init() {
        pendingConfig = new CropParams();
        taskManager = FileBrowser.getInstance();
        if (WeatherUtils.isDefaultUnitMode()) {
            deviceManager = BleManager.getInstance();
            watchController = BluetoothCommandManager.getInstance();

            // Asks the watch for its picture size, whose reply arrives as a CropParams message
            // with opcode -37, and switches picture mode to 1; reset() sets the mode back to 0.
            watchController.requestPictureSize();
            watchController.sendPictureMode((byte) 1);

            int style = SettingsStore.getInstance().getAiDialStyle();
            watchController.sendAiDialStyle((byte) style);

            openRecord();
        }
    }

    /**
     * Starts a file transfer of path; mode decides whether the transfer events reach imageCallback
     * (mode 1) or are only logged (any other mode).
     */
    public final void runTaskWithListener(String path, int mode) {
        taskManager.sendFile(path, new TaskListener() {
            @Override
            public void onBegin() {
                Logger.info(TAG, "onBegin:");
                // Cancel events are never forwarded, in either mode.
                if (mode == 1) {
                    if (imageCallback != null) {
                        imageCallback.onStart();
                    }
                }
            }

            @Override
            public void onCancel(int reason) {
                Logger.info(TAG, "onCancel: i = " + reason);
            }

            @Override
            public void onError(int code, String message) {
                Logger.info(TAG, "onError:");
                if (mode == 1) {
                    if (imageCallback != null) {
                        imageCallback.onError();
                    }
                }
            }

            @Override
            public void onFinish() {
                Logger.verbose(TAG, "onFinish:");
                if (mode == 1) {
                    if (imageCallback != null) {
                        imageCallback.onFinish();
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                Logger.verbose(TAG, "onProgress: progress = " + progress);
                if (mode == 1) {
                    if (imageCallback != null) {
                        imageCallback.onProgress(progress);
                    }
                }
            }
        });
    }

    /**
     * Moves back to the idle state: onReceive stops reacting, picture mode is set to 0, any file
     * transfer is stopped and its cache cleared, and the recorder is released.
     */
    public void reset() {
        state = 0;
        watchController.sendPictureMode((byte) 0);
        taskManager.stopSendFile();
        taskManager.clearCache();
        release();
    }


    public void refreshStyle() {
        int style = SettingsStore.getInstance().getAiDialStyle();
        //发送样式
        watchController.sendAiDialStyle((byte) style);
    }

    public void cancelImageGeneration() {
        // The device address is sent without colons, so 12:34:56:78:9A:BC becomes 123456789ABC;
        // the same form is used by every network call here.
        String address = deviceManager.getConnectedDevice().getAddress().replace(":", "");
        CtHelper.Companion.get().cancelWithAigcInternal(address);
        if (imageCallback != null) {
            Logger.debug(TAG, "取消图片生成！");
            imageCallback.end();
        }
    }

    /**
     * Translates the prompt into a language chosen from the locale, then generates the image with
     * the overseas request.
     */
    public final void translateAndGenerate(String text, String style, int width, int height, int count) {
        String address = deviceManager.getConnectedDevice().getAddress().replace(":", "");

        List<TranslateBody> bodyList = new ArrayList<>();
        String langCode = getLocale();
        String to = toLanguageCode(langCode);
        bodyList.add(new TranslateBody(text, to, "zh", 2, ""));

        CtHelper.Companion.get().translateWithBody(new QueryBody<>(bodyList, address), new ISimpleCallback() {
            @Override
            public void onSuccess(@NonNull String json) {
                Log.d(TAG, "翻译成功：JSON ->" + json);
                Gson gson = new Gson();
                TranslationResultBean resultBean = gson.fromJson(json, TranslationResultBean.class);
                List<TranslationResultBean.DataDTO> results = resultBean.getData();

                // An empty translation result is reported to the watch as image state 0x02, and
                // end() is called on the listener.
                if (!results.isEmpty()) {


                    Log.d(TAG, "翻译成功：result ->" + results.get(0).getData());
                    // Only the first translation is used; the style arrives as a numeric string
                    // from getStyleCode, so parseInt succeeds.
                    generateOverseasImage(results.get(0).getData(), Integer.parseInt(style), width, height, count);
                } else {
                    watchController.sendAiDialImageState((byte) 0x02);
                    if (imageCallback != null) {
                        imageCallback.end();
                    }
                }
            }

        });
    }

    /**
     * Width and height come from pendingConfig, so they keep the CropParams defaults until the
     * watch sends opcode -37; exactly one image is always requested.
     */
    public final void generateImageByLang(String langCode, String text) {
        int width = pendingConfig.getWidth();
        int height = pendingConfig.getHeight();
        String style = getStyleCode();
        if (langCode.equals("zh-CN")) {
            generateImage(text, style, width, height, 1);
        } else {
            translateAndGenerate(text, style, width, height, 1);
        }
    }

    /**
     * Requests an image through the domestic service using the style code string as it is.
     */
    public final void generateImage(String prompt, String style, int width, int height, int num) {
        String address = deviceManager.getConnectedDevice().getAddress().replace(":", "");

        ChatPictureRequestBody chatPictureRequestBody = new ChatPictureRequestBody(
                null,
                new ChatPictureRequestBody.ChatPictureParams(prompt, style, width, height, num, null),
                address
        );

        CtHelper.Companion.get().aiImageWithBody(chatPictureRequestBody, new IChatPictureCallback() {
            @Override
            public void onFail(int code, @NonNull String error) {
                Logger.debug(TAG, "onFail: code-> " + code + " error-> " + error);
                watchController.sendAiDialImageState((byte) 0x02);
                if (imageCallback != null) {
                    imageCallback.end();
                }
            }

            @Override
            public void onSuccess(@NonNull List<kotlin.Pair<String, String>> imageList) {
                Logger.debug(TAG, "onSuccess: " + GsonUtils.toJson(imageList));

                // Only the first returned image is used, and the watch gets success state 0x03
                // before the download starts.
                if (imageList.size() > 0) {

                    //发送0x03, 图片生成成功
                    watchController.sendAiDialImageState((byte) 0x03);

                    // Each pair carries the URL as its second element.
                    String url = imageList.get(0).getSecond();
                    imageUrl = url;

                    //存入最近
                    addRecentImage(url);
                    //获取图片
                    Bitmap bitmap = ImageUtils.loadBitmap(url);
                    //裁剪，按照配置的方式裁剪
                    bitmap = ImageUtils.scaleBitmap(bitmap, pendingConfig.getCropWidth(), pendingConfig.getCropHeight());
                    //保存
                    String dirPath = FileUtils3.getPictureDir(AppUtils.getContext()).getPath();
                    // The preview is always saved under the same name, so each new generation
                    // replaces the one before; startPreview then sends that saved file.
                    platePreviewPath = FileUtils3.saveBitmap(bitmap, dirPath, "AI_Plate_Prew", 100);

                    startPreview();

                    if (imageCallback != null) {
                        imageCallback.end();
                    }

                }
            }
        });
    }

    /**
     * Sends the width and height together with a fixed 512 by 512 size, and passes the style
     * number back as a string.
     */
    public final void generateOverseasImage(String prompt, int style, int width, int height, int num) {
        String address = deviceManager.getConnectedDevice().getAddress().replace(":", "");
        CtHelper.Companion.get().aiImageWithBodyOverseas(new ChatPictureRequestBody(
                new ChatPictureRequestBody.ChatOverseasPictureParams(prompt, width, height, 512, 512, num, null, String.valueOf(style)),
                null, address), new IChatPictureCallback() {
            @Override
            public void onFail(int code, @NonNull String error) {
                Logger.debug(TAG, "onFail: code-> " + code + " error-> " + error);
                watchController.sendAiDialImageState((byte) 0x02);
                if (imageCallback != null) {
                    imageCallback.end();
                }
            }

            @Override
            public void onSuccess(@NonNull List<kotlin.Pair<String, String>> imageList) {
                Logger.debug(TAG, "onSuccess: " + GsonUtils.toJson(imageList));
                try {
                    if (imageList.size() > 0) {
                        //发送0x03, 图片生成成功
                        watchController.sendAiDialImageState((byte) 0x03);
                        String url = imageList.get(0).getSecond();
                        // Any URL containing ".png" is rewritten through convertPngUrl before it
                        // is stored, downloaded or sent.
                        if (url.contains(".png")) {
                            url = ImageUtils.convertPngUrl(url);
                        }
                        imageUrl = url;

                        //存入最近
                        addRecentImage(url);
                        //获取图片
                        Bitmap bitmap = ImageUtils.loadBitmap(url);
                        //裁剪，按照配置的方式裁剪
                        bitmap = ImageUtils.scaleBitmap(bitmap, pendingConfig.getCropWidth(), pendingConfig.getCropHeight());
                        //保存预览
                        String dirPath = FileUtils3.getPictureDir(AppUtils.getContext()).getPath();
                        platePreviewPath = FileUtils3.saveBitmap(bitmap, dirPath, "AI_Plate_Prew", 100);

                        startPreview();

                        if (imageCallback != null) {
                            imageCallback.end();
                        }
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    if (imageCallback != null) {
                        imageCallback.end();
                    }
                }
            }
        });
    }

    /**
     * An empty stored value gives an empty array rather than the one-element array [""] that split
     * would return.
     */
    public String[] getRecentImages() {
        String str = SettingsStore.getInstance().getAiDialImagePaths();
        if (str.isEmpty()) {
            return new String[]{};
        } else {
            return str.split(",");
        }
    }

    /**
     * Always has the form language-country, for example "en-US", and both the zh-CN checks and
     * toLanguageCode compare against this form.
     */
    public final String getLocale() {
        return ClockUtils.getLanguage() + "-" + ClockUtils.getCountry();
    }

    /**
     * Saves a local copy named by the current time and adds it to a comma-separated list that
     * holds at most three paths, deleting the oldest file when a fourth is added.
     */
    public final void addRecentImage(String url) {
        Bitmap bitmap = ImageUtils.loadBitmap(url);
        String outPath = FileUtils3.getPictureDir(AppUtils.getContext()).getPath();
        String imgPath = FileUtils3.saveBitmap(bitmap, outPath, String.valueOf(System.currentTimeMillis()), 100);

        String urls = SettingsStore.getInstance().getAiDialImagePaths();
        String[] newList = urls.split(",");
        int len = newList.length;
        // Splitting "" gives one empty element, so that case starts the list; for example "a,b"
        // becomes "a,b,new", and "a,b,c" becomes "b,c,new" after deleting file a.
        if (len == 1 && urls.equals("")) {
            //无记录
            urls = imgPath;
        } else if (len < 3) {
            urls += "," + imgPath;
        } else {
            //剔除第一个，增加一个
            urls = newList[1] + "," + newList[2] + "," + imgPath;
            //删除原来第一个
            File lastImg = new File(newList[0]);
            if (lastImg.exists()) {
                lastImg.delete();
            }
        }

        SettingsStore.getInstance().setAiDialImagePaths(urls);

        if (listener != null) {
            listener.onState((byte) 1);
        }
    }

    /**
     * Turns stored style indexes 0 to 7 into service style codes; for example, index 3 gives
     * "101", and any other index falls back to "305", the same code as index 6.
     */
    public final String getStyleCode() {
        String style = "";
        int styleIndex = SettingsStore.getInstance().getAiDialStyle();
        if (styleIndex == 0) style = "205";
        else if (styleIndex == 1) style = "106";
        else if (styleIndex == 2) style = "105";
        else if (styleIndex == 3) style = "101";
        else if (styleIndex == 4) style = "303";
        else if (styleIndex == 5) style = "302";
        else if (styleIndex == 6) style = "305";
        else if (styleIndex == 7) style = "306";
        else style = "305";
        return style;
    }

    /**
     * Turns a language-country locale into the translation service's target code; any unlisted
     * locale, such as "en-GB", keeps the default "zh".
     */
    public final String toLanguageCode(String value) {
        String code = "zh";
        switch (value) {
            case "en-US":
                code = "en"; //英文
                break;
            case "zh-CN":
                code = "zh"; //中文
                break;
            case "de-DE":
                code = "de"; //德语
                break;
            case "ar":
                code = "ara"; //阿拉伯
                break;
            case "it":
                code = "it"; //意大利
                break;
            case "el-GR":
                code = "el"; //希腊
                break;
            case "nl-NL":
                code = "nl"; //荷兰语
                break;
            case "pt-PT":
                code = "pt"; //葡萄牙
                break;
            case "bg-BG":
                code = "bul"; //保加利亚
                break;
            case "ru-RU":
                code = "ru"; //俄语
                break;
            case "es-ES":
                code = "spa"; //西班牙
                break;
            case "cs-CZ":
                code = "cs"; //捷克
                break;
            case "pl-PL":
                code = "pl"; //Polish
                break;
            case "fr-FR":
                code = "fra"; //法语
                break;
            case "ja-JP":
                code = "jp"; //日语
                break;
            case "vi-VN":
                code = "vie"; //越南
                break;
            case "ko-KR":
                code = "kor"; //韩语
                break;
            case "th-TH":
                code = "th"; //泰语
                break;
            case "zh-TW":
                code = "cht"; //繁体
                break;
            default:
                // Locales from getLocale always contain a hyphen, so Arabic and Italian ones such
                // as "ar-SA" are matched here by prefix, which gives "ara" for "ar-SA".
                if (value.startsWith("ar-")) {
                    code = "ara"; //阿拉伯
                } else if (value.startsWith("it-")) {
                    code = "it"; //意大利
                }
                break;
        }
        return code;
    }

    /**
     * state must be 1 before init, because init can cause watch replies that onReceive would
     * ignore while state is 0.
     */
    public void start() {
        state = 1;
        init();
    }

    /**
     * Undoes openRecord and any open recording, and clears the paths so that a decode finishing
     * later stops at the empty check in sendAudioToText.
     */
    public void release() {
        ResourceManager.getInstance().release();
        if (recordOp != null) {
            // The callbacks are removed before recordOp.release() so that no record events reach
            // this instance afterwards.
            recordOp.getRcspOp().unregisterOnRcspCallback(rcspCallback);
            recordOp.removeOnRecordStateCallback(recordStateCallback);
            recordOp.release();
            recordOp = null;
        }
        IOUtils.close(opusOutput);
        opusOutput = null;
        opusPath = "";
        pcmPath = "";

        if (opusDecoder != null) {
            opusDecoder.release();
            opusDecoder = null;
        }
    }

    /**
     * The recorder is created only when a device is connected and no recorder exists yet, so
     * repeated calls do not register the callbacks twice.
     */
    public void openRecord() {
        ResourceManager.getInstance().init();
        if (null != deviceManager.getConnectedDevice() && null == recordOp) {
            recordOp = new RecordOpImpl(WatchManager.getInstance());
            recordOp.addOnRecordStateCallback(recordStateCallback);
            recordOp.getRcspOp().registerOnRcspCallback(rcspCallback);
        }
    }

    /**
     * Image states 0x06 and 7 mark the start and end of a capture on the watch.
     */
    public void sendCaptureStart() {
        watchController.sendAiDialImageState((byte) 0x06);
    }

    public void sendCaptureStop() {
        watchController.sendAiDialImageState((byte) 7);
    }

    /**
     * Any stream still open is closed first, which also decodes and submits that earlier recording
     * before the fixed file names are reused.
     */
    public final void startRecording() {
        closeOpusFile();
        try {
            opusPath = FileUtils3.getStorageDir(AppUtils.getContext()).getAbsolutePath() + "/vrstreampic.opus";
            pcmPath = FileUtils3.getStorageDir(AppUtils.getContext()).getAbsolutePath() + "/vrdatapic.pcm";
            // If the file cannot be opened, opusOutput stays null and writeVoiceData drops every
            // incoming block.
            opusOutput = new FileOutputStream(opusPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the raw Opus blocks in the order they arrive; nothing is written when no stream is
     * open.
     */
    public final void writeVoiceData(byte[] data) {
        if (opusOutput != null) {
            try {
                opusOutput.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Record state 1 opens the file and sends voice state 1, state 2 appends data, and state 0
     * closes the file, starts decoding and sends voice state 2; any other value is ignored.
     */
    private void onRecordState(BluetoothDevice device, RecordState recordState) {
        switch (recordState.getState()) {
            case 1:  // 录音开始
                Logger.warn(TAG, "handleRecordEvent: 录音开始");
                startRecording();
                watchController.sendAiDialVoiceState((byte) 1);
                break;
            // Voice state 2 is sent right after closeOpusFile has started decoding, before any
            // transcription result arrives.
            case 0:
                Logger.warn(TAG, "handleRecordEvent: 录音结束");
                closeOpusFile();
                watchController.sendAiDialVoiceState((byte) 2);
                // 录音结束
                break;
            case 2:
                Logger.warn(TAG, "handleRecordEvent: 录音数据回传");
                // 录音数据回传
                writeVoiceData(recordState.getVoiceDataBlock());
                break;
        }
    }

    /**
     * If the decoder cannot be created, the recording is neither decoded nor transcribed, and the
     * watch receives no failure state.
     */
    public final void createOpusDecoder() {
        try {
            opusDecoder = new OpusManager();
        } catch (OpusException e) {
            e.printStackTrace();
            JL_Log.w(TAG, "OpusManager error : " + e.getMessage());
            opusDecoder = null;
        }
        if (opusDecoder != null) {
            decodeOpusFile(opusDecoder, opusPath, pcmPath);
        }
    }

    /**
     * The callbacks release the opusDecoder field and set it to null; only onComplete goes on to
     * speech recognition.
     */
    public final void decodeOpusFile(OpusManager opusManager, String opusFile, String pcmFile) {
        Logger.verbose(TAG, "-decodeOpusFile- inFilePath : " + opusFile + ", outFilePath : " + pcmFile);
        opusManager.decodeFile(opusFile, pcmFile, new OnStateCallback() {
            @Override
            public void onStart() {
                Logger.debug(TAG, "解码开始>>> stream");
            }

            @Override
            public void onError(int code, String message) {

                Logger.info(TAG, "解码错误>>> " + code + ", " + message);

                // A decode error ends the chain here without sending anything to the watch.
                opusDecoder.release();
                opusDecoder = null;
            }

            @Override
            public void onComplete(String saveFile) {
                Logger.debug(TAG, "解码成功>>> " + saveFile);

                opusDecoder.release();
                opusDecoder = null;

                //音频转文字
                sendAudioToText();
            }
        });
    }

    /**
     * Decoding starts only if close succeeds, and the stream is set to null either way, so a
     * second call does nothing.
     */
    public final void closeOpusFile() {
        if (opusOutput != null) {
            try {
                opusOutput.close();
                createOpusDecoder();
            } catch (IOException e) {
                e.printStackTrace();
            }
            opusOutput = null;
        }
    }

    public final void sendAudioToText() {
        // Empty after release or after a transcription result has arrived.
        if (pcmPath.isEmpty()) return;

        // Voice state 0x04 tells the watch that recognition has begun; the callbacks later send
        // 0x05 or 0x0b.
        watchController.sendAiDialVoiceState((byte) 0x04);
        File pcmFile = new File(pcmPath);
        String lan = getLocale();
        Audio2TextBodyRaw audio2Text = new Audio2TextBodyRaw(pcmFile);
        audio2Text.language = lan;
        // The locale picks the service: zh-CN uses audio2TextByRaw and its callback, and every
        // other locale uses the overseas call.
        if (lan.equals("zh-CN")) {
            CtHelper.Companion.get().audio2TextByRaw(audio2Text, audio2TextCallback);
        } else {
            CtHelper.Companion.get().audio2TextRawOverseas(audio2Text, overseasAudioCallback);

        }


        CtHelper.Companion.get().isOverseas();

    }

    /**
     * Messages are dropped until start() has set state to 1.
     */
    public void onReceive(byte opcode, Object data) {
        if (state == 0) return;

        switch (opcode) {
            // Opcode -37 is the signed byte 0xDB, which carries crop settings.
            case -37:
                if (data instanceof CropParams) {
                    CropParams config = (CropParams) data;
                    // Settings with a crop height of 600 or more are ignored, and the earlier
                    // pendingConfig is kept.
                    if (config.getCropHeight() < 600) {
                        pendingConfig = config;
                    }
                }
                break;
            // Opcode -24 is the signed byte 0xE8; its data is unboxed as an int, where status 4
            // starts image generation and 5 sends the full image.
            case -24:
                int status = (int) data;
                switch (status) {
                    case 4:
                        startImageGeneration();
                        break;
                    case 5:
                        startAnswer();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}

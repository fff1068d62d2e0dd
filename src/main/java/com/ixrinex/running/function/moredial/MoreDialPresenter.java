/*
 * Builds a dial preview list, taken from the local model or fetched from the dial service, and
 * sends the binary of the chosen dial through UpdateManager while a progress dialog is shown.
 * Network results are observed on the main thread. Update and connection callbacks never touch the
 * view directly: they post handler messages to the main looper, where the view calls and
 * end-of-transfer cleanup run. The updating flag and a timer are shared by startSendFile, the
 * listeners and detachView to track an active transfer. onLoadData must run before
 * setDialSelected, since it fills massiveDialList and registers the Bluetooth listener that
 * detachView later removes.
 */
package com.ixrinex.running.function.moredial;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.ixrinex.data.bean.MassiveDial;
import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.BTConnectListener;
import com.ixrinex.library.sdk.UpdateListener;
import com.ixrinex.library.sdk.UpdateManager;
import com.ixrinex.running.bean.ItemMoreDial;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.net.ApiConstant;
import com.ixrinex.running.net.ApiRetrofit;
import com.ixrinex.running.net.api.ApiServiceDial;
import com.ixrinex.running.net.bean.MassiveDialEntity;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.DateTools;
import com.tool.library.FileUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MoreDialPresenter implements MoreDialContract.Presenter {

    private static final String TAG = MoreDialPresenter.class.getSimpleName();
    private static final String DIAL_FOLDER = "dial/";

    private MoreDialContract.View mView;
    private MoreDialModel moreDialModel;
    private PreferencesHelper preferencesHelper;
    private BTBluetoothManager bluetoothManager;
    private UpdateManager mUpdateManager;
    private BTCommandManager commandManager;
    private TimerTools timerTools;
    /**
     * Dial type from the high byte of the stored packed value; 2 is used only until getDialData
     * overwrites it, and its two-digit form is sent to the dial service.
     */
    private int dialType = 2;
    /**
     * Set by startSendFile and cleared by completion, error, a zero request response, a lost
     * connection or detach; onConnectState reads it to decide whether a dropped link counts as a
     * failed transfer.
     */
    private boolean updating = false;
    /**
     * Dials in index order; setDialList1 shows a prefix of it and setDialSelected indexes it
     * directly, so getDialList must fill it before either runs.
     */
    private List<MassiveDial> massiveDialList;

    /**
     * Message codes for handler; listener and timer callbacks post these instead of calling the
     * view from their own thread.
     */
    private final int WHAT_UPDATE_PROGRESS = 0;
    private final int WHAT_UPDATE_COMPLETED = 1;
    private final int WHAT_UPDATE_ERROR = 2;
    private final int WHAT_CHECK_START = 3;
    private final int WHAT_CHECK_OUTPACE = 4;

    /**
     * Bound to the main looper, so view updates and cleanup run on the UI thread in the order they
     * were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (MoreDialPresenter.this) {
                switch (msg.what) {
                    case WHAT_UPDATE_PROGRESS:
                        // The boxed float from onResponseUpdateProgress; for 42.5 the text reads
                        // "42.5 %" while the dialog gets the truncated 42.
                        float progress = (float) msg.obj;
                        String progressText = progress + " %";
                        mView.showProgressDialog((int) progress, progressText);
                        break;
                    // Completion and error take the same path here, closing the dialog and
                    // releasing the update manager through endSendFile.
                    case WHAT_UPDATE_COMPLETED:
                        mView.dismissProgressDialog();
                        endSendFile();
                        break;
                    case WHAT_UPDATE_ERROR:
                        mView.dismissProgressDialog();
                        endSendFile();
                        break;
                    case WHAT_CHECK_START:
                        mView.showProgressDialog(0, "0 %");
                        break;
                    // Posted when the timer fires: stops the update, then queues WHAT_UPDATE_ERROR
                    // so the same cleanup as a failure follows.
                    case WHAT_CHECK_OUTPACE:
                        mView.dismissProgressDialog();
                        checkOutpace();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }

    };

    private UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onReturnNewVersionInfo(int updateType, String version, int fwSize) {
            Log.d(TAG, "onReturnNewVersionInfo: updateType = " + updateType);
            Log.d(TAG, "onReturnNewVersionInfo: version = " + version);
            Log.d(TAG, "onReturnNewVersionInfo: size = " + fwSize);
        }

        @Override
        public void onResponseUpdateRequest(int ok) {
            // Any response cancels the timeout armed in startSendFile; only ok == 0 clears
            // updating here, and other values leave it set.
            stopTimerTask();
            if (ok == 0) updating = false;
            Log.d(TAG, "onResponseUpdateRequest: state = " + ok);
        }

        @Override
        public void onResponseUpdateProgress(float progress) {
            Log.d(TAG, "onResponseUpdateProgress: progress = " + progress);
            // The float is boxed into obj and unboxed again in handleMessage on the main thread.
            Message message = new Message();
            message.what = WHAT_UPDATE_PROGRESS;
            message.obj = progress;
            handler.sendMessage(message);
        }

        @Override
        public void onUpdateCompleted() {
            Log.d(TAG, "升级成功");
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_COMPLETED);
        }

        @Override
        public void onUpdateError() {
            Log.d(TAG, "升级失败");
            updating = false;
            handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
        }
    };

    private BTConnectListener iConnectListener = new BTConnectListener() {
        @Override
        public void onScanDevice(final BluetoothLeDevice device) {
        }

        @Override
        public void onConnectState(int i) {
            // The state argument is ignored and the current link is queried instead; a loss during
            // a transfer becomes WHAT_UPDATE_ERROR so the dialog closes and the manager is
            // released.
            if (!Utils.isConnectBle()) {
                if (updating) handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
                updating = false;
            }
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {
        }

        @Override
        public void onBleDataBlockChanged(BluetoothGatt bluetoothGatt, int blockSize, int status) {
        }

        @Override
        public void onCommand_d2a(byte[] command_d2a) {
        }

        @Override
        public void onCommand_d2a_raw(byte[] command_d2A_raw) {
        }
    };

    /**
     * Registers itself with the view at once; the Bluetooth listener is only registered later, in
     * onLoadData.
     */
    public MoreDialPresenter(MoreDialContract.View view) {
        mView = view;
        mView.setPresenter(this);
        moreDialModel = new MoreDialModel();
        preferencesHelper = PreferencesHelper.getInstance();
        bluetoothManager = BTBluetoothManager.getInstance();
        mUpdateManager = UpdateManager.getInstance();
        commandManager = BTCommandManager.getInstance();
        timerTools = new TimerTools();
    }

    @Override
    public void onLoadData() {
        // Paired with unregisterListener in detachView.
        bluetoothManager.registerListener(iConnectListener);
        getDialData();
    }

    @Override
    public void onVisibleChange() {

    }

    private void getDialData() {
        int moreDial = preferencesHelper.getMoreDial();
        // Packed value: type in bits 24-31, total in bits 16-23, selected index in bits 0-7
        dialType = (moreDial >> 24) & 0xff;
        XLog.d("moreDial = " + moreDial + ",dialType = " + dialType);
        // For 0x02050003 the type is 2, the count 5 and the selected index 3; bits 8-15 are not
        // read.
        getDialList((moreDial >> 16) & 0xff, moreDial & 0xff);
    }

    private void setDialList(int count, int selected) {
    }

    private void getDialList(int count, int selected) {
        // Two-digit type code, so 2 becomes "02"; it is sent together with the fixed "00"
        // argument.
        String type = String.format(Locale.CHINESE, "%02d", dialType);
        massiveDialList = moreDialModel.getMassiveDialList();
        // Only an empty local list triggers a network fetch; otherwise the existing dials are
        // shown straight away.
        if (massiveDialList.isEmpty()) {
            ApiServiceDial apiServiceDial = ApiRetrofit.getInstance().getRetrofit(ApiConstant.BASE_SERVICE_URL).create(ApiServiceDial.class);
            apiServiceDial.getMoreDialPicture("00", type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MassiveDialEntity>() {
                        private Disposable disposable;
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(MassiveDialEntity massiveDialEntity) {
                            // Only a "0" code is handled; any other code leaves the field and the
                            // view as they were.
                            if (massiveDialEntity.getCode().equals("0")) {
                                List<String> img = massiveDialEntity.getImg();
                                List<String> bin = massiveDialEntity.getBin();
                                Date now = DateTools.now();
                                // Previews and binaries are paired by index, so 5 images and 4
                                // binaries give 4 dials.
                                int size = Math.min(img.size(), bin.size());
                                List<MassiveDial> massiveDialList = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    MassiveDial massiveDial = new MassiveDial();
                                    massiveDial.setDialIndex(i);
                                    massiveDial.setDate(now);
                                    massiveDial.setPreviewUrl(img.get(i));
                                    massiveDial.setBinUrl(bin.get(i));
                                    massiveDialList.add(massiveDial);
                                }
                                // Saved to the massive dial box, then copied into the field that
                                // setDialSelected reads later.
                                DBHelper.getInstance().getMassiveDialBox().put(massiveDialList);
                                MoreDialPresenter.this.massiveDialList = new ArrayList<>();
                                MoreDialPresenter.this.massiveDialList.addAll(massiveDialList);
                                // Runs on the main thread because of observeOn, so the view can be
                                // updated directly.
                                setDialList1(count, selected);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "getMoreDialPicture failed", e);
                            // A failure is only logged and no dial list is shown; the subscription
                            // is then disposed.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                    });
        } else {
            setDialList1(count, selected);
        }
    }

    private void setDialList1(int count, int selected) {
        // Clamps the stored count to what is available: a count of 5 with 3 dials shows 3 items,
        // and a selected index outside the shown range marks none.
        count = Math.min(count, massiveDialList.size());
        ArrayList<ItemMoreDial> dialList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ItemMoreDial itemMoreDial = new ItemMoreDial();
            itemMoreDial.setSelected(i == selected);
            itemMoreDial.setDiaUrl(massiveDialList.get(i).getPreviewUrl());
            dialList.add(itemMoreDial);
        }
        mView.showDialListView(dialList);
    }

    @Override
    public void setDialSelected(int position) {
        // position indexes the full list; the shown items are its first entries in the same order,
        // so a list position maps to the same dial.
        String binUrl = massiveDialList.get(position).getBinUrl();
        // Resolved on the calling thread before the background task starts.
        String massiveDialPath = FileUtils.getPathMassiveDial(UIUtils.getContext()).getPath() + "/";
        CachedThreadProxy.getInstance().executeTask(() -> {
            String s = massiveDialPath + "dial.bin";
            // Download and send run on a pooled thread; success is judged by whether the file
            // exists afterwards, not by a return value.
            FileUtils.downloadFile(binUrl, massiveDialPath, "dial.bin");
            if (FileUtils.isFileExist(s)) {
                File file = new File(massiveDialPath, "dial.bin");
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    startSendFile(inputStream);
                    // startSendFile has already read the stream into a byte array by the time it
                    // returns, so the folder can be deleted here.
                    FileUtils.deleteDir(massiveDialPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean pushDial() {
        String dialName = "";
        if (!TextUtils.isEmpty(dialName)) {
            CachedThreadProxy.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        return false;
    }

    @Override
    public void detachView() {
        // The timer is stopped before queued messages are removed, so it cannot post a fresh
        // timeout afterwards; dropping the queue keeps any view call from following detach.
        updating = false;
        stopTimerTask();
        handler.removeCallbacksAndMessages(null);
        mUpdateManager.close();
        bluetoothManager.unregisterListener(iConnectListener);
    }

    private void startSendFile(InputStream inputStream) {
        byte[] bytes = FileUtils.readInputStream(inputStream);
        // The listener is attached before the bytes are handed over, so callbacks for this
        // transfer reach updateListener.
        mUpdateManager.init(updateListener);
        mUpdateManager.startUpdate(bytes);
        updating = true;
        startTimerTask();
        // This runs on the background thread, so showing the initial 0 % dialog is posted to the
        // main looper.
        handler.sendEmptyMessage(WHAT_CHECK_START);
    }

    private void endSendFile() {
        // Shared by completion and error; detachView also closes the manager, so both the normal
        // and the teardown paths release it.
        updating = false;
        mUpdateManager.close();
    }

    private void startTimerTask() {
        // Fires after 60 * 1000 unless onResponseUpdateRequest or detachView stops it first; the
        // task only posts a message, so the timeout is handled on the main thread.
        timerTools.startTimerTask(60 * 1000, () -> handler.sendEmptyMessage(WHAT_CHECK_OUTPACE));
    }

    private void stopTimerTask() {
        timerTools.stopTimerTask();
    }

    private void checkOutpace() {
        // The handler has already dismissed the dialog; the queued error message then closes the
        // manager through endSendFile.
        mUpdateManager.stopUpdate();
        handler.sendEmptyMessage(WHAT_UPDATE_ERROR);
    }
}

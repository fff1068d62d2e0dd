/*
 * Runs photo exchange with a watch: it walks the watch's PHOTOS folder to list PREVIEW and NORMAL
 * files, crops a picked photo into a small and a full image and sends both, downloads a listed
 * file into app storage, and deletes a photo together with its matching preview. Browse and
 * transfer callbacks post numbered messages to a main-looper Handler, which advances the step
 * state machine, runs the send sequence and updates the view. Two timers drive the rest: readTimer
 * ends the reading of a folder, and failTimer turns a stalled transfer into a failure. onLoadData
 * must run before any other call, because it assigns rcspClient, fileManager and cropParams;
 * onDetach undoes its registrations.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_rcsp.task.TaskListener;
import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoSyncPresenter implements FileBrowsePresenter {
    private static final String TAG = "jb";
    private final String photosFolderName = "PHOTOS";
    private final String normalFolderName = "NORMAL";
    private final String previewFolderName = "PREVIEW";
    private BluetoothCommandManager rcspClient = null;
    private CropParams cropParams;//剪切参数
    private int sendStatus;//发送状态；0:空闲状态，1：发送裁剪照片，2：删除照片
    /**
     * Holds the latest folder list from onFolderReceived; message 0 scans it for the folder that
     * the current step is looking for.
     */
    private final List<FileStruct> browseFolders = new ArrayList<>();
    private FileBrowserView view;
    private FileBrowser fileManager;
    /**
     * deviceFiles holds the NORMAL entries shown in the view and indexed by downloads;
     * previewFiles holds the PREVIEW entries and is used only to find the preview that is deleted
     * along with a photo.
     */
    private final List<FileStruct> deviceFiles = new ArrayList<>();
    private final List<FileStruct> previewFiles = new ArrayList<>();
    /**
     * A file batch is stored only while this is PREVIEW or NORMAL; it is set to empty before each
     * goBack.
     */
    private String currentFolderName = "";//当前手表浏览的文件夹名字
    private FileStruct photosFolder, normalFolder, previewFolder;
    /**
     * Browse state: 0 looks for PHOTOS, 16 looks for PREVIEW, 17 reads it, 32 looks for NORMAL, 33
     * reads it, and 48 is done. Even steps act on a folder list in message 0, and odd steps are
     * left only by onReadTimerTask.
     */
    private int step = 0;
    private final int stateIdle = 0;
    private final int msgProgress = 1;
    private final int msgSendSuccess = 2;
    private final int msgSendFail = 3;
    private final int msgReload = 4;
    private final int msgShowText = 5;
    private final int msgLoadMore = 6;
    private final int msgDownloadFinish = 7;


    /**
     * Runs on the main looper, so the view updates that the device callbacks post are applied on
     * one thread in posting order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0://第一步，判断PHOTOS文件夹是否存在；第二步遍历PREVIEW文件夹；第三步遍历NORMAL文件夹
                    if (step == stateIdle) {//手表相册文件夹
                        // If there is no PHOTOS entry, step stays 0 and nothing more is requested
                        // until a reload.
                        for (int i = 0; i < browseFolders.size(); i++) {
                            FileStruct fileStruct = browseFolders.get(i);
                            Logger.log(TAG, "=====1111 fileStruct = " + fileStruct);
                            if (fileStruct.getName().equals(photosFolderName)) {
                                photosFolder = fileStruct;
                                fileManager.browseTo(fileStruct);//获取PHOTOS文件夹的里面的句柄
                                currentFolderName = photosFolderName;
                                // The next onFolderReceived lists the contents of PHOTOS, which
                                // the step 16 branch searches.
                                step = 16;
                            }
                        }
                    } else if (step == 16) {//预览文件夹
                        for (int i = 0; i < browseFolders.size(); i++) {
                            FileStruct fileStruct = browseFolders.get(i);
                            Logger.log(TAG, "=====222 fileStruct = " + fileStruct);
                            if (fileStruct.getName().equals(previewFolderName)) {
                                previewFolder = fileStruct;
                                break;
                            }
                        }
                        if (previewFolder != null) {
                            Logger.log(TAG, "=====333  browse= " + previewFolderName);
                            fileManager.browseTo(previewFolder);
                            currentFolderName = previewFolderName;
                            // Step 17 is left only by onReadTimerTask, 2 s after the last PREVIEW
                            // batch arrives.
                            step = 17;
                        }
                    } else if (step == 32) {
                        for (int i = 0; i < browseFolders.size(); i++) {
                            FileStruct fileStruct = browseFolders.get(i);
                            Logger.log(TAG, "=====444 fileStruct = " + fileStruct);
                            if (fileStruct.getName().equals(normalFolderName)) {
                                normalFolder = fileStruct;
                                break;
                            }
                        }
                        if (normalFolder != null) {
                            Logger.log(TAG, "=====555  browse= " + normalFolderName);
                            fileManager.browseTo(normalFolder);
                            currentFolderName = normalFolderName;
                            step = 33;
                        }
                    } else if (step == 48) {
                        Logger.log(TAG, "=====666  browse= end...");
                        // Step 48 requests nothing more. If NORMAL gave no files, the view is
                        // given the empty list here.
                        if (deviceFiles.isEmpty()) {
                            view.showFiles(deviceFiles);
                        }
                        //结束检测流程
                    }
                    break;
                case 1:
                    // Progress message: arg1 is the percentage and obj is the text to show.
                    int i = msg.arg1;
                    String s = (String) msg.obj;

                    view.showError(i, s);
                    // Each progress update starts failTimer again with 20 s and failTask, which
                    // posts message 3. A transfer that reports no progress and no end for 20 s is
                    // therefore shown as failed.
                    failTimer.start(20 * 1000, failTask);
                    break;
                // One file has been sent. Moving sendFileIndex from 0 to 1 makes startSendFile
                // announce the full image. Moving it from 1 to 2 sends it into startSendFile's
                // else branch, which resets the index to 0 and ends the sequence.
                case 2:
                    failTimer.cancel();//成功,取消超时定时器
                    view.showEmpty();
                    sendFileIndex++;
                    startSendFile();
                    break;
                // Handles a failure from a send, a download or the timeout; resetting the index
                // stops the two-file send sequence.
                case 3:
                    failTimer.cancel();//失败，取消超时定时器
                    view.showEmpty();

                    sendFileIndex = 0;
                    view.showPath(ResourceUtils.getString(R.string.transfer_fail));
                    break;
                // Restarts the folder walk from step 0 with empty lists and cache; it is posted
                // after the full image is sent and after a delete.
                case 4:
                    //重新读取文件
                    photosFolder = null;
                    deviceFiles.clear();
                    previewFiles.clear();
                    step = stateIdle;
                    fileManager.clearCache();
                    fileManager.selectFirstDevice();
                    break;
                case 5:
                    String stemp = (String) msg.obj;
                    view.showPath(stemp);
                    break;
                // Requests the next batch of the folder being read. Each batch posts this message
                // again, so paging continues until no further batch arrives.
                case 6:

                    fileManager.loadMoreFiles();
                    break;
                // Download finished; arg1 is the downloaded file's index in deviceFiles, and it is
                // passed to showProgress.
                case 7:
                    failTimer.cancel();//成功,取消超时定时器
                    view.showPath(ResourceUtils.getString(R.string.transfer_success));
                    view.showEmpty();
                    int arg1 = msg.arg1;

                    view.showProgress(arg1);
                    break;
                default:

                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Local paths of the full-size and thumbnail crops from the last onPhotoCut; while either is
     * empty, startSendFile does nothing.
     */
    private String filePathRes = "";
    private String filePathShrink = "";
    private byte sendFileIndex = 0;//0：发送缩略图，1：发送原图
    private final FileBrowser.BrowseCallback readListener = new FileBrowser.BrowseCallback() {
        @Override
        public void onFileReadStart() {
            Logger.log(TAG, "---------------onFileReadStart ");
        }

        @Override
        public void OnFlayCallback(boolean b) {
            Logger.log(TAG, "---------------OnFlayCallback ");
        }

        @Override
        public void onFolderReceived(List<FileStruct> fileList) {//文件夹
            Logger.log(TAG, "---------------onFolderReceiver ---------------");
            for (FileStruct fileStruct : fileList) {
                Logger.log(TAG, "读取到文件夹 fileStruct = " + fileStruct);
            }
            // The list is replaced rather than appended to, so message 0 scans only the latest
            // listing.
            browseFolders.clear();
            browseFolders.addAll(fileList);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFileReceiver(List<FileStruct> fileList) {
            Logger.log(TAG, "---------------onFileReceiver ---------------");
            // The timer is cancelled here and started again at the end, so it fires only after 2 s
            // without a new batch, which marks the folder as fully read.
            readTimer.cancel();
            List<FileStruct> lawFiles = new ArrayList<>();
            for (FileStruct fileStruct : fileList) {
                Logger.log(TAG, "读取到文件 fileStruct = " + fileStruct);
                lawFiles.add(fileStruct);
            }
            // Batches are kept only after PHOTOS has been found, and only in the list named by
            // currentFolderName; other batches are still paged through but dropped.
            if (photosFolder != null) {
                if (currentFolderName.equals(normalFolderName)) {//我的相册
                    deviceFiles.addAll(lawFiles);
                    // Shows the list after each NORMAL batch, so the view fills in as pages
                    // arrive.
                    view.showFiles(deviceFiles);
                } else if (currentFolderName.equals(previewFolderName)) {//预览
                    previewFiles.addAll(lawFiles);
                }
            }
            handler.sendEmptyMessage(6);
            readTimer.start(2 * 1000, readTask);
        }

        @Override
        public void onFileReadStop(boolean b) {
        }

        @Override
        public void onFileReadFailed(int i) {
            Logger.log(TAG, "---------------onFileReadFailed ");
        }

        @Override
        public void onSdCardStatusChange(List<SDCardBean> list) {
            Logger.log(TAG, "---------------onSdCardStatusChange ");
        }
    };

    private final CountDownTimer readTimer = new CountDownTimer();
    private final CountDownTimer.TickCallback readTask = this::onReadTimerTask;


    /**
     * Moves the walk on once reading has stopped: after PREVIEW (17) it goes to 32, and after
     * NORMAL (33) it goes to 48. Each goBack leaves the folder, and the folder list that follows
     * is handled by message 0 at the new step. At any other step the tick does nothing.
     */
    private void onReadTimerTask() {
        Logger.log(TAG, "---------------readOnTimerTask ==" + currentFolderName);
        if (step == 17) {
            //预览文件夹读取完成
            Logger.log(TAG, "---------------readOnTimerTask 111");
            step = 32;
            // Cleared so that a late batch from the folder being left is not stored.
            currentFolderName = "";
            fileManager.goBack();//返回到上一级
        } else if (step == 33) {
            //结束
            Logger.log(TAG, "---------------readOnTimerTask 222");
            step = 48;
            currentFolderName = "";
            fileManager.goBack();//返回到上一级

        }

    }

    private final CountDownTimer failTimer = new CountDownTimer();
    private final CountDownTimer.TickCallback failTask = this::onTransferFail;

    //传输失败
    private void onTransferFail() {
        // Runs when failTimer expires; posting message 3 moves the failure handling onto the
        // handler's thread.
        handler.sendEmptyMessage(3);
    }

    /**
     * Registered in onLoadData and unregistered in onDetach.
     */
    private final CommandListener responseListener = new CommandListener() {

        @Override
        public void onResponse(byte type) {
            Logger.log(TAG, "onResponse: 响应type = " + HexUtils.toHexString(new byte[]{type}));
            Logger.log(TAG, "onResponse: sendFileIndex = " + sendFileIndex);
            // The watch answers the type byte sent by startSendFile with this code. The file that
            // is sent depends on sendFileIndex at that moment: 0 sends the thumbnail and 1 sends
            // the full image.
            if (type == CommandCode.COMMAND_SET_SEND_FILE_TYPE) {
                if (sendFileIndex == 0) {
                    sendPhotoFile(filePathShrink);
                } else if (sendFileIndex == 1) {
                    sendPhotoFile(filePathRes);
                }
            }
        }

        @Override
        public void onReceive(byte type, Object value) {
            Logger.log(TAG, "onReceive: type = " + HexUtils.toHexString(new byte[]{type}) + ",obj = " + value);
            // 0xDB carries the watch's crop size. It is kept only when the crop height is below
            // 600; otherwise the last accepted values stay.
            if (type == (byte) 0xDB) {
                if (value instanceof CropParams) {
                    CropParams cropParams = (CropParams) value;

                    if (cropParams.getCropHeight() < 600) {
                        PhotoSyncPresenter.this.cropParams = cropParams;
                    }


                }

            }
        }
    };

    /**
     * Nothing else is set up here; onLoadData must run before any browse, transfer or delete call.
     */
    public PhotoSyncPresenter(FileBrowserView view) {
        this.view = view;
        this.view.setPresenter(this);


    }


    public int getTransferState() {
        return sendStatus;
    }

    @Override
    public void onStop() {

    }

    /**
     * Called from onResponse once the watch accepts the file type. Progress, finish and error are
     * turned into handler messages 1, 2 and 3.
     */
    private void sendPhotoFile(String filePathAtt) {
        if (filePathAtt.isEmpty()) {
            Log.e(TAG, "sendPhotoFile: filePath 路径为空");
            return;
        }
        Message message = new Message();
        message.what = 1;
        message.arg1 = 0;
        message.obj = "正在向手表添加相片  0%";
        setSendStatus(1);
        fileManager.sendFile(filePathAtt, new TaskListener() {
            @Override
            public void onBegin() {
                Log.e(TAG, "onBegin:");
            }

            @Override
            public void onError(int i, String s) {
                handler.sendEmptyMessage(3);
                setSendStatus(0);
            }

            @Override
            public void onProgress(int i) {
                Log.e(TAG, "onProgress: progress = " + i);
                String str = "正在向手表添加相片  " + i + "%";
                Message message = new Message();
                message.what = 1;
                message.arg1 = i;
                message.obj = str;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "onFinish:");
                handler.sendEmptyMessage(2);
                if (sendFileIndex == 1) {//发送画面文件成功，需要重新读取文件
                    Logger.log(TAG, "deleteDeviceFile: 发送图片完成重新读取文件");
                    // Index 1 means the full image, the second file, has just finished. Message 4
                    // reloads the listing and message 5 shows the success text.
                    handler.sendEmptyMessage(4);
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = "传输成功";
                    handler.sendMessage(msg);


                }
                setSendStatus(0);

            }

            @Override
            public void onCancel(int i) {
                // A cancel only resets the status and posts no handler message.
                Log.e(TAG, "onCancel: i = " + i);

                setSendStatus(0);
            }
        });
    }


    public void setSendStatus(int status) {
        this.sendStatus = status;
    }

    //开始发送画面文件
    private void startSendFile() {
        // Announces the next file by sending its type byte, 2 before the thumbnail and 3 before
        // the full image; the file itself follows in onResponse. Nothing is sent unless both paths
        // are set.
        Logger.log(TAG, "startSendFile: filePathRes = " + filePathRes + ",filePathShrink = " + filePathShrink);
        Logger.log(TAG, "startSendFile: sendFileIndex = " + sendFileIndex);
        if (filePathRes.isEmpty() || filePathShrink.isEmpty()) {
            return;
        }

        if (sendFileIndex == 0) {
            //发送缩略图
            setSendStatus(1);
            rcspClient.sendByteValue((byte) 2);
        } else if (sendFileIndex == 1) {
            //发送原图
            setSendStatus(1);
            rcspClient.sendByteValue((byte) 3);

        } else {
            // Any index above 1 ends the sequence.
            sendFileIndex = 0;
        }
    }


    @Override
    public void onDetach() {
        // The callback, both timers and every queued handler message are removed before the state
        // is reset. After this, none of this presenter's queued steps or view updates run.
        fileManager.removeCallback(readListener);
        readTimer.cancel();
        failTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        //重置状态
        step = stateIdle;
        fileManager.clearCache();
        BleEventRegistry.getInstance().unregister(responseListener);
        BluetoothCommandManager.getInstance().sendPictureMode((byte) 0x00);
    }

    /**
     * 加载数据
     */
    @Override
    public void onLoadData() {
        // Registers for watch responses and asks for the picture size, which the watch answers
        // with 0xDB. It then resets the lists and step, and selectFirstDevice starts the folder
        // walk that onFolderReceived continues.
        Log.e(TAG, "onLoadData: 首次加载数据");
        BleEventRegistry.getInstance().register(responseListener);
        rcspClient = BluetoothCommandManager.getInstance();
        rcspClient.requestPictureSize();

        fileManager = FileBrowser.getInstance();
        sendStatus = 0;
        deviceFiles.clear();
        previewFiles.clear();
        step = 0;
        fileManager.clearCache();
        fileManager.addCallback(readListener);
        fileManager.selectFirstDevice();

        // Defaults until the watch sends 0xDB: crop 128 x 160, full 400 x 496 (160 + 336).
        cropParams = new CropParams();
        cropParams.setCropWidth(128);
        cropParams.setCropHeight(160);
        cropParams.setWidth(400);
        cropParams.setHeight(160 + 336);
        // Paired with sendPictureMode((byte) 0x00) in onDetach.
        BluetoothCommandManager.getInstance().sendPictureMode((byte) 0x01);

    }

    @Override
    public void downloadDeviceFile(int index) {
        // Only an empty list returns early; index must be within deviceFiles, because get throws
        // otherwise.
        if (deviceFiles.isEmpty()) {
            return;
        }
        FileStruct fileStruct = deviceFiles.get(index);
        Logger.log(TAG, "getDeviceFile: fileStruct = " + fileStruct);
        File baseDir = FileUtils3.getFileDir(ResourceUtils.getContext());
        String localPath = baseDir.getAbsolutePath() + File.separator + fileStruct.getName();
        // The name comes from the device listing, so the joined path must stay inside baseDir. For
        // example, with baseDir /files, the name ../x.jpg resolves to /x.jpg and is refused.
        if (!isInsideFolder(baseDir, localPath)) {
            Log.e(TAG, "downloadDeviceFile: invalid file name " + fileStruct.getName());
            return;
        }
        // Also succeeds when the file already exists.
        if (!FileUtils.createOrExistsFile(localPath)) {
            //创建文件失败
            return;
        }
        fileManager.downloadFileByCluster(localPath, fileStruct, new TaskListener() {
            @Override
            public void onBegin() {
                Log.e(TAG, "onBegin:");
            }

            @Override
            public void onError(int i, String s) {
                // A failed or cancelled download deletes the partial local file; only the error
                // path shows a failure, through message 3.
                FileUtils.delete(localPath);
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onProgress(int i) {
                Log.e(TAG, "onProgress: progress = " + i);
                String str = "正在读取手表相片  " + i + "%";
                Message message = new Message();
                message.what = 1;
                message.arg1 = i;
                message.obj = str;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "onFinish:");

                Message msg = new Message();
                msg.what = 7;
                msg.arg1 = index;
                handler.sendMessage(msg);

            }

            @Override
            public void onCancel(int i) {
                Log.e(TAG, "onCancel: i = " + i);
                FileUtils.delete(localPath);
            }
        });
    }

    private static boolean isInsideFolder(File folder, String path) {
        try {
            String base = folder.getCanonicalPath();
            // The trailing separator stops a sibling such as /files2/a from passing the prefix
            // test for /files.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Canonical paths resolve .. and symbolic links before the comparison.
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    @Override
    public void onPhotoCut(String outFilePath) {
        boolean exists;
        String root = FileUtils3.getFileDir(ResourceUtils.getContext()).getAbsolutePath();
        exists = FileUtils3.exists(root);
        if (!exists) {
            FileUtils3.createDir(root);
        }
        Date date = CalendarUtil.now();
        // Both names come from the same timestamp, so the full image's name is the thumbnail's
        // name with origin_ in front; deleteDeviceFile depends on that pairing. Two cuts within
        // the same second produce the same names.
        filePathRes = root + File.separator + "origin_" + CalendarUtil.format(date, "yyyyMMddHHmmss") + ".jpg";
        filePathShrink = root + File.separator + CalendarUtil.format(date, "yyyyMMddHHmmss") + ".jpg";

        // cropParams is set in onLoadData, so it is null only if that has not run; the paths above
        // are updated even then.
        if (cropParams != null) {
            Logger.log(TAG, "cutPhotoResult: uriPath = " + outFilePath);
            Logger.log(TAG, "cutPhotoResult: filePathRes = " + filePathRes + ",filePathShrink = " + filePathShrink);
            //切图
            ImageUtils.cropImage(cropParams.getCropWidth(), cropParams.getCropHeight(), outFilePath, filePathShrink);
            // The thumbnail takes the crop size and the full image takes the full size, both from
            // cropParams. The defaults are 128 x 160 and 400 x 496, and the watch can replace them
            // through 0xDB.
            ImageUtils.cropImage(cropParams.getWidth(), cropParams.getHeight(), outFilePath, filePathRes);
            //启动发送画面文件
            sendFileIndex = 0;
            // Starts with the thumbnail; the full image follows through message 2 once the
            // thumbnail finishes.
            startSendFile();
        }
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    @Override
    public void deleteDeviceFile(FileStruct fileStruct) {


        String name = fileStruct.getName();
        if (name.contains("origin_")) {
            // substring(7) drops the length of origin_, so origin_X.jpg becomes X.jpg. Matching by
            // containment then finds both X.jpg and origin_X.jpg.
            name = name.substring(7);
        }
        Logger.log(TAG, "deleteDeviceFile: 删除文件名 name = " + name);
        //查找模糊文件
        List<FileStruct> structList = new ArrayList<>();
        for (int i = 0; i < deviceFiles.size(); i++) {
            FileStruct struct = deviceFiles.get(i);
            String lawName = struct.getName();
            // Only the first deviceFiles entry that contains the name is taken; removing inside
            // the index loop works because the loop ends right after.
            if (lawName.contains(name)) {
                structList.add(struct);
                deviceFiles.remove(struct);
                break;
            }
        }
        // At most one preview entry is added, so structList holds zero to two files.
        for (int i = 0; i < previewFiles.size(); i++) {
            FileStruct struct = previewFiles.get(i);
            String lawName = struct.getName();
            if (lawName.contains(name)) {
                structList.add(struct);
                previewFiles.remove(struct);
                break;
            }
        }
        for (FileStruct fileStruct1 : structList) {
            Logger.log(TAG, "deleteDeviceFile: 删除文件的 struct = " + fileStruct1);
        }
        // Status 2 marks a delete in progress until onFinish or onError resets it.
        setSendStatus(2);
        //删除其中包含的文件
        fileManager.deleteFiles(structList, new DeleteCallback() {
            @Override
            public void onSuccess(FileStruct file) {
                Log.e(TAG, "onSuccess: fileStruct = " + file);
                Message msg = new Message();
                msg.what = 5;
                msg.obj = "删除成功";
                handler.sendMessage(msg);

            }

            @Override
            public void onFinish() {
                Log.e(TAG, "onFinish: ");
                //完成，重新读取文件
                Logger.log(TAG, "deleteDeviceFile: 删除完成重新读取文件");
                // The cached lists were already trimmed above, so an emptied NORMAL list is shown
                // before the reload.
                if (deviceFiles.isEmpty()) {
                    view.showFiles(deviceFiles);
                }
                // Message 4 rebuilds both lists from the watch.
                handler.sendEmptyMessage(4);
                setSendStatus(0);

            }

            @Override
            public void onError(int code, FileStruct fileStruct) {
                Log.e(TAG, "onError: i = " + code + ",fileStruct = " + fileStruct);
                setSendStatus(0);
            }
        });
    }

}

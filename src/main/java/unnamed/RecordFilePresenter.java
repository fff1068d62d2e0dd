/*
 * Lists voice recordings: local ones from the app's record directory, and ones on a connected
 * watch reached through FileBrowser. onLoadData registers fileCallback and selects the first
 * device; when folders arrive, openRecordFolder enters the one named JL_REC, and each batch of
 * files received is appended to fileList and shown, after which a 300 ms timer asks for more. If
 * no files arrive within 5 seconds the view shows its empty text. onLoadData must run before
 * onRelease or deleteFile, since only it assigns fileManager.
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
import com.ixrinex.running.bean.MusicInfo;
import com.ixrinex.running.main.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音文件
 */
public class RecordFilePresenter implements RecordPresenterContract {
    private static final String TAG = "y53";
    private RecordView view;
    // 等待搜索进入文件计时器
    public CountDownTimer loadTimer;

    // 刷新间隔
    private CountDownTimer refreshTimer;

    // 音频文件夹的名字
    public final String recordDirName = "JL_REC";

    // 文件管理
    private FileBrowser fileManager;

    /**
     * Folders from the latest onFolderReceived call, replaced whole each time; openRecordFolder
     * searches it by name.
     */
    private final List<FileStruct> folderFiles = new ArrayList<>();
    // 音频文件列表
    private final List<FileStruct> fileList = new ArrayList<>();

    /**
     * Filled by loadLocalMusic on a background thread and read by the handler once MSG_LIST_LOADED
     * arrives.
     */
    private final ArrayList<MusicInfo> musicInfos = new ArrayList<>();

    public final int MSG_BROWSE_NEXT = 0;
    public final int MSG_LIST_LOADED = 1;
    public final int MSG_PROGRESS = 2;
    public final int MSG_FINISHED = 3;
    public final int MSG_DELETE_DONE = 4;
    public final int MSG_TOAST = 5;
    public final int MSG_RELOAD = 6;
    public final int MSG_TIMEOUT = 7;


    /**
     * Bound to the main looper, so every action below runs on the main thread whichever thread
     * sent the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_LIST_LOADED:
                    view.showMusicList(musicInfos);
                    break;
                case MSG_PROGRESS:
                    int progress = message.arg1;
                    String msg = "正在从手表加载录音  " + progress + "%";
                    view.updateProgress(progress, msg);
                    break;
                case MSG_FINISHED:
                    view.dismissProgress();
                    break;
                case MSG_DELETE_DONE:
                    // After a deletion the watch listing is rebuilt from scratch: the list and
                    // browser cache are cleared and the first device is selected again.
                    fileList.clear();
                    fileManager.clearCache();
                    fileManager.selectFirstDevice();
                    break;
                case MSG_TOAST:
                    String str = (String) message.obj;
                    view.showToast(str);
                    break;
                case MSG_RELOAD:
                    fileManager.loadMoreFiles();
                    break;
                case MSG_TIMEOUT:
                    view.showEmptyText();
                    break;
                case MSG_BROWSE_NEXT:
                    openRecordFolder();
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };


    public RecordFilePresenter(RecordView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Rebuilds musicInfos from each file in the record directory, using the file name as both name
     * and title with a time of 0, then posts MSG_LIST_LOADED so the view reads the list on the
     * main thread.
     */
    private void loadLocalMusic() {
        musicInfos.clear();

        for (File file : FileUtils.listFilesInDir(FileUtils3.getRecordDir(App.getContext()).getAbsolutePath())) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setName(file.getName());
            musicInfo.setTitle(file.getName());
            musicInfo.setTime(0);
            musicInfo.setFilePath(file.getAbsolutePath());
            musicInfos.add(musicInfo);
        }

        handler.sendEmptyMessage(MSG_LIST_LOADED);
    }

    @Override
    public void onRelease() {
        fileManager.removeCallback(fileCallback);
        fileManager.clearCache();
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onPause() {

    }

    /**
     * 文件监听回调
     */
    public final FileBrowser.BrowseCallback fileCallback = new FileBrowser.BrowseCallback() {

        @Override
        public void onSdCardStatusChange(List<SDCardBean> list) {

        }

        @Override
        public void OnFlayCallback(boolean success) {

        }

        @Override
        public void onFileReadFailed(int i) {

        }

        @Override
        public void onFileReadStart() {

        }

        @Override
        public void onFileReadStop(boolean b) {

        }

        @Override
        public void onFolderReceived(List<FileStruct> fileStructs) {
            for (FileStruct fileStruct : fileStructs) {
                Logger.log(TAG, "读取到文件夹 fileStruct = " + fileStruct);
            }
            folderFiles.clear();
            folderFiles.addAll(fileStructs);

            // The folder search is posted rather than run here, so openRecordFolder and its
            // enterFolder call happen on the main thread.
            handler.sendEmptyMessage(MSG_BROWSE_NEXT);
        }

        @Override
        public void onFileReceiver(List<FileStruct> files) {
            for (FileStruct fileStruct : files) {
                Logger.log(TAG, "读取到文件 fileStruct = " + fileStruct);
            }
            // Any received batch counts as success: cancelling the load timer and removing a
            // queued MSG_TIMEOUT keeps the empty text from showing.
            if (loadTimer != null) {
                loadTimer.cancel();
            }
            handler.removeMessages(MSG_TIMEOUT);
            ArrayList<FileStruct> data = new ArrayList<>(files);
            fileList.addAll(data);
            view.showFileList(fileList);
            // After 300 ms (3 * 100) MSG_RELOAD asks the browser for the next batch; the timer is
            // only started here, so the chain continues only while batches keep arriving.
            refreshTimer = new CountDownTimer();
            refreshTimer.start(3 * 100, new CountDownTimer.TickCallback() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_RELOAD);
                }
            });
        }
    };

    /**
     * Takes the first folder whose name equals JL_REC exactly; if none matches, or the list is
     * empty, nothing is entered and the load timer is left to fire.
     */
    public void openRecordFolder() {
        if (folderFiles.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < folderFiles.size(); i++) {
            FileStruct fileStruct = folderFiles.get(i);
            Logger.log(TAG, "browseNext: fileStruct = " + fileStruct);

            if (fileStruct.getName().equals(recordDirName)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            fileManager.enterFolder(index);
        }
    }

    @Override
    public void loadLocalMusicAsync() {
        BackgroundExecutor.getInstance().execute(() -> loadLocalMusic());
    }

    @Override
    public void onLoadData() {
        Log.e(TAG, "onLoadData: 首次加载数据");
        fileManager = FileBrowser.getInstance();
        // Each load starts from an empty list and cache; the callback is added before
        // selectFirstDevice so that results of that selection are delivered to it.
        fileList.clear();
        fileManager.clearCache();
        fileManager.addCallback(fileCallback);
        fileManager.selectFirstDevice();
        loadTimer = new CountDownTimer();
        // The 5000 ms timer posts MSG_TIMEOUT, which onFileReceiver cancels as soon as a batch
        // arrives.
        loadTimer.start(5000, new CountDownTimer.TickCallback() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_TIMEOUT);
            }
        });
    }

    @Override
    public void deleteFile(FileStruct fileStruct) {
        List<FileStruct> fileStructs = new ArrayList<>();
        fileStructs.add(fileStruct);
        fileManager.deleteFiles(fileStructs, new DeleteCallback() {
            @Override
            public void onError(int i, FileStruct fileStruct) {
                Log.e(TAG, "onError: i = " + i + ",fileStruct = " + fileStruct);
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "onFinish: ");
                // An emptied list is pushed to the view here, because the reload started by
                // MSG_DELETE_DONE clears fileList and may bring no batch to redraw it.
                if (fileList.isEmpty()) {
                    view.showFileList(fileList);
                }
                handler.sendEmptyMessage(MSG_DELETE_DONE);
            }

            @Override
            public void onSuccess(FileStruct fileStruct) {
                Log.e(TAG, "onSuccess: fileStruct = " + fileStruct);
                // A local file of the same name in the record directory is deleted too, when it
                // exists.
                String filePath = FileUtils3.getRecordDir(App.getContext()).getAbsolutePath() + File.separator + fileStruct.getName();
                if (FileUtils3.isFileExists(filePath)) {
                    FileUtils.delete(filePath);
                }
                Message message = new Message();
                message.what = MSG_TOAST;
                message.obj = "删除成功";
                handler.sendMessage(message);
                // Removes only the first entry whose file number matches; the loop breaks right
                // after removal, so the shifted indexes are never used.
                short number = fileStruct.getFileNum();
                for (int i = 0; i < fileList.size(); i++) {
                    FileStruct fileStruct1 = fileList.get(i);
                    if (number == fileStruct1.getFileNum()) {
                        fileList.remove(fileStruct1);
                        break;
                    }
                }
            }
        });
    }
}

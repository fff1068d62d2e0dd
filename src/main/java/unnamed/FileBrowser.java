/*
 * Wraps the shared file-browse manager for one selected storage device, and downloads or sends
 * files through watch tasks. Navigation calls clear fileList and ask the manager to browse;
 * results arrive later through observer, which appends file batches to fileList and forwards every
 * event to the single registered BrowseCallback. selectFirstDevice has to run first, because
 * sdCard and currentFolder are set only there. sendFile and sendFileWithEncode keep their transfer
 * in task so stopSendFile can cancel it, while downloads use local tasks.
 */
package unnamed;

import android.util.Log;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.GetFileByClusterTask;
import com.jieli.jl_rcsp.task.GetFileByNameTask;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.jieli.watchtool.tool.watch.WatchManager;

import java.util.ArrayList;
import java.util.List;

public class FileBrowser {
    public static volatile FileBrowser instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static FileBrowser getInstance() {
        if (instance == null) {
            synchronized (FileBrowser.class) {
                if (instance == null) {
                    instance = new FileBrowser();
                }
            }
        }
        return instance;
    }

    public final com.jieli.jl_filebrowse.FileBrowseManager manager;

    public SDCardBean sdCard;

    public Folder currentFolder;//选中的 sdCard 的当前文件夹

    public final List<FileStruct> fileList = new ArrayList<>();

    /**
     * Picks index 0 of the online device list; with no device it returns and leaves sdCard and
     * currentFolder as they were. loadMore starts reading, and the entries arrive later through
     * observer.
     */
    public void selectFirstDevice() {
        List<SDCardBean> onDevList = manager.getOnlineDev();
        if (onDevList.size() < 1)
            return;
        sdCard = onDevList.get(0);
        currentFolder = manager.getCurrentReadFile(sdCard);
        manager.loadMore(sdCard);
    }

    public FileBrowser() {
        manager = FileBrowseManager.getInstance();
    }

    /**
     * Only one callback is held, so a second call replaces the first.
     */
    public void addCallback(BrowseCallback callback) {
        this.callback = callback;
        manager.addFileObserver(observer);
    }

    /**
     * Clears whatever callback is set, whichever one is passed in, and unregisters observer so no
     * further events arrive.
     */
    public void removeCallback(BrowseCallback callback) {
        this.callback = null;
        manager.removeFileObserver(observer);
    }

    public void goBack() {
        // Clearing first keeps entries of the folder being left from mixing with those the
        // observer appends for the next one.
        fileList.clear();
        //回到上个目录
        manager.backBrowse(sdCard, true);
    }

    /**
     * 直接进入文件夹
     */
    public void enterFolder(int position) {
        fileList.clear();
        // position indexes the children of currentFolder, which is set only by selectFirstDevice.
        FileStruct fileStruct = (FileStruct) currentFolder.getChildFileStructs().get(position);
        manager.appenBrowse(fileStruct, sdCard);
    }

    /**
     * 任意目录下浏览文件夹
     */
    public void browseTo(FileStruct fileStruct) {
        fileList.clear();
        //任意目录
        manager.appenBrowse(fileStruct, sdCard);
    }

    public void clearCache() {
        //清理缓存文件夹
        manager.cleanCache(sdCard);
    }

    /**
     * The parameter shadows the field, so the files deleted are the ones passed in and fileList is
     * left untouched; the outcome is reported through deleteCallback.
     */
    public void deleteFiles(List<FileStruct> fileList, DeleteCallback deleteCallback) {
        //删除文件
        manager.deleteFile(sdCard, fileList, false, deleteCallback);
    }

    public List<FileStruct> getFileList() {
        return fileList;
    }

    public void loadMoreFiles() {
        manager.loadMore(sdCard);
    }

    /**
     * Only a transfer started by sendFile or sendFileWithEncode can be reached here; a running
     * task is cancelled with code 1, otherwise the call only logs.
     */
    public void stopSendFile() {
        if (task == null) {
            Log.d(TAG, "stopSendFile: 没有发送文件");
            return;
        }

        if (task.isRun()) {
            task.cancel((byte) 1);
            return;
        }

        Log.d(TAG, "stopSendFile: 发送文件结束");
    }


    public interface BrowseCallback {
        void OnFlayCallback(boolean z);

        void onFileReadStart();

        void onFileReadStop(boolean z);

        void onFileReceiver(List<FileStruct> fileStructList);

        void onFileReadFailed(int code);

        void onSdCardStatusChange(List<SDCardBean> list);

        void onFolderReceived(List<FileStruct> list);
    }

    public BrowseCallback callback;

    public final FileObserver observer = new FileObserver() {
        @Override
        public void OnFlayCallback(boolean b) {
            if (callback != null) {
                callback.OnFlayCallback(b);
            }
        }

        @Override
        public void onFileReadStart() {
            if (callback != null) {
                callback.onFileReadStart();
            }
        }

        @Override
        public void onFileReadStop(boolean b) {
            if (callback != null) {
                callback.onFileReadStop(b);
            }
        }

        @Override
        public void onFileReceiver(List<FileStruct> fileStructList) {
            // Events that arrive while no callback is set are dropped, and file batches are then
            // not added to fileList either.
            if (callback != null) {
                if (fileStructList.isEmpty()) {
                    callback.onFileReceiver(fileStructList);
                    return;
                }

                // The batch kind is decided by its first entry alone: if that is a folder, the
                // whole list goes to onFolderReceived and is not stored; otherwise it is appended
                // to fileList before forwarding.
                if (!fileStructList.get(0).isFile()) {
                    callback.onFolderReceived(fileStructList);
                } else {
                    fileList.addAll(fileStructList);
                    callback.onFileReceiver(fileStructList);
                }
            }
        }

        @Override
        public void onFileReadFailed(int code) {
            if (callback != null) {
                callback.onFileReadFailed(code);
            }
        }

        @Override
        public void onSdCardStatusChange(List<SDCardBean> list) {
            if (callback != null) {
                callback.onSdCardStatusChange(list);
            }
        }
    };

    public void downloadFileByName(String savePath, FileStruct file, TaskListener listener) {
        // Both downloads read the device handle from sdCard, so a device must have been selected;
        // the task stays local and is not stored in task.
        WatchManager watchManager = WatchManager.getInstance();
        GetFileByNameTask.Param param = new GetFileByNameTask.Param(sdCard.getDevHandler(), file.getName(), savePath, false);
        GetFileByNameTask task = new GetFileByNameTask(watchManager, param);
        task.setListener(listener);
        task.start();
    }

    public void downloadFileByCluster(String savePath, FileStruct file, TaskListener listener) {
        WatchManager watchManager = WatchManager.getInstance();
        GetFileByClusterTask.Param param = new GetFileByClusterTask.Param(sdCard.getDevHandler(), 0, file.getCluster(), savePath);
        GetFileByClusterTask task = new GetFileByClusterTask(watchManager, param);
        task.setListener(listener);
        task.start();
    }

    public static final String TAG = "ho1";
    public ITask task;

    public void sendFile(String filePath, TaskListener listener) {
        WatchManager watchManager = WatchManager.getInstance();
        // Unlike the downloads, the target comes from DeviceChoseUtil rather than sdCard; with
        // none, the call logs and returns without notifying listener.
        SDCardBean target = DeviceChoseUtil.getTargetDev();
        if (target == null) {
            Logger.error(TAG, "杰里文件传输 ERROR -> sdCardBean is NULL");
            return;
        }
        TransferTask.Param param = new TransferTask.Param();
        param.devHandler = target.getDevHandler();
        // Each call replaces task, so stopSendFile can only reach the most recent transfer.
        task = new TransferTask(watchManager, filePath, param);
        task.setListener(listener);
        if (!task.isRun()) {
            task.start();
        }
    }

    public void sendFileWithEncode(String filePath, TaskListener listener, boolean isOtherEncode) {
        WatchManager watchManager = WatchManager.getInstance();
        SDCardBean target = DeviceChoseUtil.getTargetDev();
        if (target == null) {
            Logger.error(TAG, "杰里文件传输 ERROR -> sdCardBean is NULL");
            return;
        }
        TransferTask.Param param = new TransferTask.Param();
        param.devHandler = target.getDevHandler();
        // Same as sendFile except that isOtherEncode is passed into the transfer parameters.
        param.isOtherEncode = isOtherEncode;
        task = new TransferTask(watchManager, filePath, param);
        task.setListener(listener);
        if (!task.isRun()) {
            task.start();
        }
    }
}

/*
 * Lists the watch's EBOOK folder through WatchFolderReader, sends a picked file there and deletes
 * files, reporting each step to a FileBrowseView. Folder listings arrive in onFolderFiles. A send
 * first copies the Uri into the cache, then hands the path to fileBrowser with a TaskListener.
 * Every ending of that send goes through done, which resets transferState and calls showEmpty. A
 * finished send or deletion reloads the folder, and destroy releases the reader and drops the
 * view.
 */
package unnamed;

import android.net.Uri;

import com.ixrinex.bmwear.R;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.TaskListener;

import java.util.List;

/**
 * E-book screen's presenter: the books in the watch's EBOOK folder, .txt books sent there,
 * deletion. Transfer state: 0 idle, 1 sending.
 */
public class BookPresenter extends WatchFolderReader implements FileBrowsePresenter {
    private FileBrowseView view;
    /**
     * Set to 1 when a send starts, and back to 0 by done or cancelTransfer.
     */
    private int transferState;

    public BookPresenter(FileBrowseView view) {
        super("EBOOK");
        this.view = view;
        view.setPresenter(this);
    }

    public int getTransferState() {
        return transferState;
    }

    @Override
    public void start() {
        load();
    }

    @Override
    public void onResume() {
        // FileBrowser keeps one callback; another screen may have taken it meanwhile.
        fileBrowser.addCallback(this);
    }

    @Override
    protected void onFolderFiles(List<FileStruct> files) {
        if (view != null) view.showFiles(files);
    }

    @Override
    public void sendFile(Uri uri, String name) {
        String path = copyToCache(uri, name);
        // A failed copy or no chosen target device stops here with a failure message, and
        // transferState is left unchanged.
        if (path == null || DeviceChoseUtil.getTargetDev() == null) {
            view.showMessage(ResourceUtils.getString(R.string.transfer_fail));
            return;
        }
        transferState = 1;
        fileBrowser.sendFile(path, new TaskListener() {
            @Override
            public void onBegin() {
                // Reports 0% so the progress shows as soon as the send starts.
                onProgress(0);
            }

            @Override
            public void onProgress(int progress) {
                // The screen shows this as the transfer's progress.
                if (view != null) view.showFailure(progress, "Sending to the watch  " + progress + "%");
            }

            @Override
            public void onFinish() {
                done(R.string.transfer_success);
                load();
            }

            @Override
            public void onCancel(int reason) {
                // Passing 0 means done shows no message for a cancelled send.
                done(0);
            }

            @Override
            public void onError(int code, String message) {
                done(R.string.transfer_fail);
            }
        });
    }

    private void done(int messageId) {
        transferState = 0;
        if (view == null) return;
        view.showEmpty();
        if (messageId != 0) view.showMessage(ResourceUtils.getString(messageId));
    }

    @Override
    public void deleteFiles(List<FileStruct> files) {
        fileBrowser.deleteFiles(files, new DeleteCallback() {
            @Override
            public void onSuccess(FileStruct file) {
            }

            @Override
            public void onError(int code, FileStruct file) {
                // One message is shown per failed file; onFinish still reloads the folder.
                if (view != null) view.showMessage(ResourceUtils.getString(R.string.delete_fail) + " " + file.getName());
            }

            @Override
            public void onFinish() {
                load();
            }
        });
    }

    @Override
    public void cancelTransfer() {
        fileBrowser.stopSendFile();
        transferState = 0;
    }

    @Override
    public void destroy() {
        release();
        // With the view null, listener callbacks that still arrive skip their screen updates.
        view = null;
    }
}

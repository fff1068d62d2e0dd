package unnamed;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists one top-level folder of the watch's storage through FileBrowser: from the top listing it
 * enters the folder, and the folder's files go to onFolderFiles.
 */
public abstract class WatchFolderReader implements FileBrowser.BrowseCallback {
    public final String folderName;
    public final FileBrowser fileBrowser = FileBrowser.getInstance();
    /** The callback that load() took FileBrowser's one place from (another screen's list), handed back on release. */
    private FileBrowser.BrowseCallback replaced;

    protected WatchFolderReader(String folderName) {
        this.folderName = folderName;
    }

    public void load() {
        fileBrowser.clearCache();
        if (fileBrowser.callback != this) {
            replaced = fileBrowser.callback;
        }
        fileBrowser.addCallback(this);
        fileBrowser.selectFirstDevice();
    }

    /** Gives FileBrowser's callback back to the one this reader took it from; another's stays. */
    public void release() {
        if (fileBrowser.callback == this) {
            if (replaced != null) {
                fileBrowser.addCallback(replaced);
            } else {
                fileBrowser.removeCallback(this);
            }
        }
        replaced = null;
        fileBrowser.clearCache();
    }

    /** Copies a picked file into the cache directory under its name; null when it cannot be read. */
    public static String copyToCache(Uri uri, String name) {
        File file = new File(FileUtils3.getCacheDir(ResourceUtils.getContext()), new File(name).getName());
        try (InputStream in = ResourceUtils.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    protected abstract void onFolderFiles(List<FileStruct> files);

    @Override
    public void onFolderReceived(List<FileStruct> list) {
        for (FileStruct folder : list) {
            if (folder.getName().equals(folderName)) {
                fileBrowser.browseTo(folder);
                return;
            }
        }
    }

    @Override
    public void onFileReceiver(List<FileStruct> fileStructList) {
        onFolderFiles(new ArrayList<>(fileStructList));
    }

    @Override
    public void OnFlayCallback(boolean z) {
    }

    @Override
    public void onFileReadStart() {
    }

    @Override
    public void onFileReadStop(boolean z) {
    }

    @Override
    public void onFileReadFailed(int code) {
    }

    @Override
    public void onSdCardStatusChange(List<SDCardBean> list) {
    }
}

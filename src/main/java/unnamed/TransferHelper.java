/*
 * WatchFolderReader finds the MUSIC folder, and its listing is split into songs and lyric files
 * for the view. Sending a local song or a picked lyric file goes through one send path. That path
 * sets state, reports progress and reloads the folder after a success. Every path that ends a
 * transfer goes through done, which resets state. Deleting a song also deletes a lyric file with
 * the same base name in the current folder. After detachView drops the view, the callbacks that
 * check for a null view do nothing.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.MusicInfo;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Music screen's presenter: the songs in the watch's MUSIC folder (with their .lrc lyrics), local
 * songs sent there, lyrics sent for a song, deletion. State: 0 idle, 1 sending a song, 2 sending
 * lyrics.
 */
public class TransferHelper extends WatchFolderReader implements MusicPresenter {
    private static final String LRC = ".lrc";
    private MusicView view;
    /**
     * Bound to the main looper so the media query result, built on a background thread, reaches
     * the view on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state;

    public TransferHelper(MusicView view) {
        super("MUSIC");
        this.view = view;
        view.setPresenter(this);
    }

    public int getState() {
        return state;
    }

    @Override
    public void loadDeviceFiles() {
        // load() clears FileBrowser's cache and takes its callback, so the folder is listed again
        // from the top.
        load();
    }

    @Override
    public void resumeLoading() {
        // FileBrowser keeps one callback; another screen may have taken it meanwhile.
        fileBrowser.addCallback(this);
    }

    @Override
    protected void onFolderFiles(List<FileStruct> files) {
        List<FileStruct> songs = new ArrayList<>();
        List<String> lrcFiles = new ArrayList<>();
        for (FileStruct file : files) {
            // The extension test is case-insensitive, so "Song.LRC" counts as lyrics; every other
            // entry is passed on as a song.
            if (file.getName().toLowerCase().endsWith(LRC)) lrcFiles.add(file.getName());
            else songs.add(file);
        }
        if (view != null) view.onDeviceFilesLoaded(songs, lrcFiles);
    }

    @Override
    public void selectLocalMusic() {
        BackgroundExecutor.getInstance().execute(() -> {
            List<MusicInfo> list = new ArrayList<>();
            // The column order here fixes the indexes 0 to 3 read below.
            String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
            // try-with-resources closes the cursor; when the query returns null, the loop does not
            // run and the list stays empty.
            try (Cursor cursor = ResourceUtils.getContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    MusicInfo info = new MusicInfo();
                    info.setName(cursor.getString(0));
                    info.setTitle(cursor.getString(1));
                    info.setTime(cursor.getLong(2));
                    info.setFilePath(cursor.getString(3));
                    list.add(info);
                }
            }
            // The view may have been detached while the query ran, so it is checked again on the
            // main thread.
            handler.post(() -> {
                if (view != null) view.showLocalMusic(list);
            });
        });
    }

    @Override
    public void addMusic(String filePath) {
        send(filePath, 1);
    }

    @Override
    public void sendLrc(Uri uri, String name) {
        String path = copyToCache(uri, name);
        if (path == null) {
            view.showToast(ResourceUtils.getString(R.string.transfer_fail));
            return;
        }
        // State 2 marks a lyrics transfer; addMusic uses 1 for a song.
        send(path, 2);
    }

    private void send(String path, int sendState) {
        // With no target device nothing is sent, and done shows the failure toast.
        if (DeviceChoseUtil.getTargetDev() == null) {
            done(R.string.transfer_fail);
            return;
        }
        // state is set only after the device check, so a send that is refused leaves it at 0.
        state = sendState;
        fileBrowser.sendFile(path, new TaskListener() {
            @Override
            public void onBegin() {
                progress(0);
            }

            @Override
            public void onProgress(int progress) {
                progress(progress);
            }

            @Override
            public void onFinish() {
                done(R.string.transfer_success);
                // The folder is listed again so the new song or lyric shows up.
                load();
            }

            @Override
            public void onCancel(int reason) {
                // Passing 0 hides the progress dialog without a toast.
                done(0);
            }

            @Override
            public void onError(int code, String message) {
                done(R.string.transfer_fail);
            }
        });
    }

    private void progress(int progress) {
        if (view != null) view.updateProgress(progress, "Sending to the watch  " + progress + "%");
    }

    /**
     * Every end of a transfer comes here. state is reset before the view check, so it is cleared
     * even after detach. A messageId of 0 means no toast.
     */
    private void done(int messageId) {
        state = 0;
        if (view == null) return;
        view.hideProgressDialog();
        if (messageId != 0) view.showToast(ResourceUtils.getString(messageId));
    }

    /** Deletes the song and, when the watch has them, its lyrics. */
    @Override
    public void deleteMusic(FileStruct fileStruct) {
        List<FileStruct> files = new ArrayList<>();
        files.add(fileStruct);
        String name = fileStruct.getName();
        // The lyric name replaces only the last extension: "a.b.mp3" gives "a.b.lrc", and "song"
        // gives "song.lrc".
        String lrc = (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + LRC;
        // Only FileBrowser's current folder is searched, and the match is case-sensitive, unlike
        // the listing filter. With no current folder, only the song is deleted.
        for (FileStruct file : fileBrowser.currentFolder == null ? new ArrayList<FileStruct>()
                : fileBrowser.currentFolder.getChildFileStructs()) {
            if (file.getName().equals(lrc)) files.add(file);
        }
        fileBrowser.deleteFiles(files, new DeleteCallback() {
            @Override
            public void onSuccess(FileStruct file) {
            }

            @Override
            public void onError(int code, FileStruct file) {
                // Each failing file gets its own toast that names it.
                if (view != null) view.showToast(ResourceUtils.getString(R.string.delete_fail) + " " + file.getName());
            }

            @Override
            public void onFinish() {
                // The folder is listed again when the delete finishes, so the list shows what
                // remains.
                load();
            }
        });
    }

    @Override
    public void cancelTransfer() {
        fileBrowser.stopSendFile();
        // state is reset at once rather than waiting for onCancel.
        state = 0;
    }

    @Override
    public void detachView() {
        // release gives FileBrowser's callback back before the view reference is dropped.
        release();
        view = null;
    }
}

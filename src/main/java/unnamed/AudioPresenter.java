/*
 * Works out the recording's path on the phone. If that file exists, it is played with MediaPlayer;
 * otherwise the watch folder listing is searched for the name. A match opens a load dialog, and
 * loadFile then copies the file with progress reports and prepares playback. onRelease nulls the
 * view, and the callbacks check it so late answers from the watch are ignored.
 */
package unnamed;

import android.media.MediaPlayer;

import com.ixrinex.bmwear.R;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_rcsp.task.TaskListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Player of one recording of the watch (folder JL_REC): the recording is read from the watch into
 * the phone's record directory once, then played there. The apply button plays and pauses.
 */
public class AudioPresenter extends WatchFolderReader {
    private AudioView view;
    private final String fileName;
    /**
     * Null until a successful prepare, and again after a failed one or release; applyRecord then
     * does nothing.
     */
    private MediaPlayer player;

    public AudioPresenter(AudioView view, String fileName) {
        super("JL_REC");
        this.view = view;
        this.fileName = fileName;
        view.setPresenter(this);
    }

    public File getLocalFile() {
        // Only the last name part is kept, so "rec/0001.mp3" is stored as 0001.mp3 in the record
        // directory.
        return new File(FileUtils3.getRecordDir(ResourceUtils.getContext()), new File(fileName).getName());
    }

    /** A copy on the phone plays at once; otherwise the recording is looked up on the watch. */
    public void onLoadData() {
        view.setFileName(fileName);
        if (getLocalFile().exists()) {
            prepare();
        } else {
            load();
        }
    }

    @Override
    protected void onFolderFiles(List<FileStruct> files) {
        for (FileStruct file : files) {
            if (file.getName().equals(fileName) && view != null) {
                view.showLoadDialog(file);
                return;
            }
        }
    }

    public void loadFile(FileStruct fileStruct) {
        File target = getLocalFile();
        // The record directory may not exist yet, and the download needs its parent folder.
        target.getParentFile().mkdirs();
        fileBrowser.downloadFileByName(target.getAbsolutePath(), fileStruct, new TaskListener() {
            @Override
            public void onBegin() {
                // Begin is shown as 0% through the same progress path.
                onProgress(0);
            }

            @Override
            public void onProgress(int progress) {
                if (view != null) view.updateProgress(progress, "Loading the recording  " + progress + "%");
            }

            @Override
            public void onFinish() {
                if (view == null) return;
                view.dismissProgress();
                // The file is now on the phone, so playback is prepared from it.
                prepare();
            }

            @Override
            public void onCancel(int reason) {
                // A partial file is removed so onLoadData's exists check does not later take it as
                // a full copy.
                target.delete();
                if (view != null) view.dismissProgress();
            }

            @Override
            public void onError(int code, String message) {
                target.delete();
                if (view == null) return;
                view.dismissProgress();
                view.showToast(message);
            }
        });
    }

    private void prepare() {
        // An earlier player is released before it is replaced, so its native resources are not
        // held.
        if (player != null) player.release();
        player = new MediaPlayer();
        try {
            player.setDataSource(getLocalFile().getAbsolutePath());
            player.prepare();
        } catch (IOException e) {
            // On a failed prepare the player is dropped, leaving applyRecord without effect.
            player.release();
            player = null;
            view.showToast(ResourceUtils.getString(R.string.transfer_fail));
            return;
        }
        player.setOnCompletionListener(mp -> {
            // At the end of playback the icon goes back to play, so the next tap restarts.
            if (view != null) view.setApplyIcon(R.mipmap.record_play);
        });
        int seconds = player.getDuration() / 1000;
        // Duration 125000 ms gives 125 seconds, shown as "02:05".
        view.setTime(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        view.setApplyIcon(R.mipmap.record_play);
    }

    public void applyRecord() {
        if (player == null) return;
        // The button toggles: playing pauses and shows the play icon, paused starts and shows
        // pause.
        if (player.isPlaying()) {
            player.pause();
            view.setApplyIcon(R.mipmap.record_play);
        } else {
            player.start();
            view.setApplyIcon(R.mipmap.record_pause);
        }
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
        // Leaving the screen pauses, keeping the position for a later start.
        if (player != null && player.isPlaying()) {
            player.pause();
            view.setApplyIcon(R.mipmap.record_play);
        }
    }

    public void onRelease() {
        // The reader base is released first, then the player; a null view marks the presenter as
        // released for the late callbacks.
        super.release();
        if (player != null) {
            player.release();
            player = null;
        }
        view = null;
    }
}

/*
 * Callbacks a MusicPresenter uses to update the music screen: toasts, the local song list, the
 * watch's files with their lyric file names, and transfer progress. Row clicks come in through
 * MusicDeviceListener.
 */
package unnamed;

import com.ixrinex.running.bean.MusicInfo;
import com.jieli.jl_filebrowse.bean.FileStruct;

import java.util.List;

/**
 * Music screen as its presenter drives it.
 */
public interface MusicView extends BaseView2<MusicPresenter>, MusicDeviceListener {
    void showToast(String message);

    void showLocalMusic(List<MusicInfo> musicInfos);

    void onDeviceFilesLoaded(List<FileStruct> deviceFiles, List<String> lrcFiles);

    void hideProgressDialog();

    void updateProgress(int progress, String message);
}

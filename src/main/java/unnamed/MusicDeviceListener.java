package unnamed;

import com.jieli.jl_filebrowse.bean.FileStruct;

/**
 * Clicks on a row of the watch's song list: delete asks to confirm, lyrics picks the song's .lrc.
 */
public interface MusicDeviceListener {
    void showDeleteMusicDialog(FileStruct fileStruct);

    void requestLrcFile(String fileName, int lyrics);

    default void onDeleteClick(FileStruct fileStruct) {
        showDeleteMusicDialog(fileStruct);
    }

    default void onLyricsClick(String fileName, int lyrics) {
        requestLrcFile(fileName, lyrics);
    }
}

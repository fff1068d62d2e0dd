/*
 * Declares the loading, pause, release and deletion calls the recordings screen makes on its
 * presenter.
 */
package unnamed;

import com.jieli.jl_filebrowse.bean.FileStruct;

/**
 * Recordings screen's presenter.
 */
public interface RecordPresenterContract {
    void onLoadData();

    void onPause();

    void onRelease();

    void deleteFile(FileStruct fileStruct);

    void loadLocalMusicAsync();
}

package unnamed;

import android.net.Uri;

import com.jieli.jl_filebrowse.bean.FileStruct;

/**
 * Music screen's presenter: songs on the watch, local songs to send, their lyrics.
 */
public interface MusicPresenter {
    void loadDeviceFiles();

    void resumeLoading();

    void selectLocalMusic();

    void addMusic(String filePath);

    void deleteMusic(FileStruct fileStruct);

    void sendLrc(Uri uri, String name);

    void cancelTransfer();

    void detachView();
}

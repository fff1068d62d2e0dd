package unnamed;

import android.net.Uri;

import com.jieli.jl_filebrowse.bean.FileStruct;

import java.util.List;

/**
 * Presenter of a screen listing files on the watch. The album (PhotoSyncPresenter) and the
 * e-books (BookPresenter) each implement the part their screen calls.
 */
public interface FileBrowsePresenter {
    // e-books
    default void start() {}

    default void onResume() {}

    default void destroy() {}

    default void sendFile(Uri uri, String name) {}

    default void deleteFiles(List<FileStruct> files) {}

    default void cancelTransfer() {}

    // album
    default void onLoadData() {}

    default void onStop() {}

    default void onDetach() {}

    default void downloadDeviceFile(int index) {}

    default void deleteDeviceFile(FileStruct fileStruct) {}

    default void onPhotoCut(String outFilePath) {}

    default CropParams getCropParams() {
        return null;
    }
}

package unnamed;

import com.ixrinex.running.bean.MusicInfo;
import com.jieli.jl_filebrowse.bean.FileStruct;

import java.util.List;

/**
 * Recordings screen as its presenter drives it; a row's delete button asks to confirm.
 */
public interface RecordView extends BaseView2<RecordPresenterContract> {
    void showFileList(List<FileStruct> fileList);

    void showEmptyText();

    void showMusicList(List<MusicInfo> list);

    void showDeleteDialog(FileStruct fileStruct);

    void showToast(String msg);

    void dismissProgress();

    void updateProgress(int progress, String text);

    default void onDeleteClick(FileStruct fileStruct) {
        showDeleteDialog(fileStruct);
    }
}

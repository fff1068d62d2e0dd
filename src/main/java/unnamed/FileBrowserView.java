/*
 * Callbacks through which the file browse presenter drives its screen: progress, file lists or a
 * single item, empty and error states, and the current path.
 */
package unnamed;

import com.jieli.jl_filebrowse.bean.FileStruct;

import java.util.List;

/**
 * 文件浏览View
 */

public interface FileBrowserView extends BaseView2<FileBrowsePresenter> {
    void showProgress(int progress);

    void showFiles(List<FileStruct> lists);

    void showFileItem(FileStruct fs);

    void showEmpty();

    void showError(int errCode, String message);

    void showPath(String path);
}

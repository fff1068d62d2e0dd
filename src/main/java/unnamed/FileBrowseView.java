/*
 * View callbacks, bound through BaseView2 to FileBrowsePresenter, for showing files, a
 * status-coded failure, a message, or an empty state.
 */
package unnamed;

import com.jieli.jl_filebrowse.bean.FileStruct;

import java.util.List;

public interface FileBrowseView extends BaseView2<FileBrowsePresenter> {


    void showFiles(List<FileStruct> files);

    void showFailure(int statusCode, String message);

    void showMessage(String message);

    void showEmpty();


}

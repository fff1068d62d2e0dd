package unnamed;

import com.jieli.jl_filebrowse.bean.FileStruct;

/**
 * Player screen of one recording as its presenter drives it.
 */
public interface AudioView extends BaseView2<AudioPresenter> {
    void setFileName(String name);

    void showLoadDialog(FileStruct fileStruct);

    void dismissProgress();

    void updateProgress(int progress, String text);

    void setTime(String totalTime);

    void setApplyIcon(int resId);

    void showToast(String message);
}

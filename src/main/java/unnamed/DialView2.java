package unnamed;

import android.graphics.Bitmap;

/**
 * View contract: show a picture, the send progress, and the end of a save.
 */
public interface DialView2 extends BaseView2<BasePresenter2> {

    /**
     * 显示图片
     */
    void showDialIcon(Bitmap bitmap);

    void showProgress(int percent, String msg);

    void onSaveFinished();
}

package unnamed;

import android.graphics.Bitmap;

/**
 * View side of the custom dial screen, bound to DialEditPresenter.
 */
public interface DialEditView extends BaseView2<DialEditPresenter> {
    void showIcon(Bitmap bitmap);
    void setRestVisible(boolean visible);
    void updateProgress(int progress, String info);
    void dismissProgressAndFinish();
}

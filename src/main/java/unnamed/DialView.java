package unnamed;

import android.graphics.Bitmap;

/**
 * The screen DialPresenter draws on: the picture sent to the watch, which kinds the watch takes,
 * and the transfer's progress.
 */
public interface DialView {
    void setPresenter(DialPresenterContract presenter);
    void showQRCode(Bitmap bitmap);
    void setWechatVisible(boolean isVisible);
    void setWechatCollectVisible(boolean isVisible);
    void setAlipayCollectVisible(boolean isVisible);
    void setHealthyVisible(boolean isVisible);
    void updateProgress(int progress, String message);
    void dismissProgress();
}

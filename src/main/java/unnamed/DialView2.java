package unnamed;

import android.graphics.Bitmap;

/**
 * View contract: show a bitmap, a loading state, or an error code with its message.
 */
public interface DialView2 extends BaseView2<BasePresenter2> {

    /**
     * 显示图片
     */
    void showBitmap(Bitmap bitmap);

    void showLoading();

    void showError(int ret, String msg);
}

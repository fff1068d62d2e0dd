package unnamed;

import android.graphics.Bitmap;

/**
 * The avatar screen as PortraitController drives it.
 */
public interface PortraitView {

    void setPresenter(PortraitPresenter presenter);

    void showMessage(String msg);

    void showPortrait(Bitmap bitmap);
}

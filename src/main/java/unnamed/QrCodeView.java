package unnamed;

import android.graphics.Bitmap;

public interface QrCodeView {

    void showQrCode(Bitmap qrCodeBp);

    /** true: the code is ready to scan; false: the server refused to give one. */
    void showGenerateResult(boolean success);

    void setPresenter(BasePresenter3 presenter);
}

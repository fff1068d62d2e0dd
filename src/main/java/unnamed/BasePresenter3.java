/*
 * Presenter of a QR-code screen: load its data, save the code to the album, detach.
 */
package unnamed;

public interface BasePresenter3 {

    void initData();

    boolean saveQrCodeToAlbum();

    void detachView();
}

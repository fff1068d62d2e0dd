package unnamed;

/**
 * Presenter of a picture screen: the view attaches or detaches, a cropped photo is picked, or the
 * photo is reset.
 */
public interface BasePresenter2 {
    void onViewAttached();

    void onViewDetached();

    void onPhotoCut(String path);

    void onPhotoReset();
}

package unnamed;

/**
 * Calls from the avatar screen to its presenter.
 */
public interface PortraitPresenter {

    void start();

    void refresh();

    void selectPortrait(int resId);
}

package unnamed;

/**
 * The about page's presenter.
 */
public interface AboutPresenter {
    void start();

    void refresh();
}

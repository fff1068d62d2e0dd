package unnamed;

/**
 * The template screen's presenter: start when the view is set up, refresh on every resume.
 */
public interface IStencilPresenter {
    void start();

    void refresh();
}

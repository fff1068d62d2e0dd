package unnamed;

/**
 * The template screen's view, as its presenter sees it.
 */
public interface IStencilView {
    void setPresenter(IStencilPresenter presenter);
}

package unnamed;

/**
 * The template screen's presenter: it hands itself to its view; the template loads nothing.
 */
public class StencilPresenter implements IStencilPresenter {
    private final IStencilView view;

    public StencilPresenter(IStencilView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void refresh() {
    }
}

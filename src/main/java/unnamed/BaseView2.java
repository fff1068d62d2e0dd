package unnamed;

/**
 * A screen's view half: it is handed the presenter that drives it.
 */
public interface BaseView2<P> {
    void setPresenter(P presenter);
}

package unnamed;

/**
 * A screen that is handed its presenter.
 */
public interface BaseView2<T> {

    void setPresenter(T presenter);
}

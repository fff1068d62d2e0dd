package unnamed;

/**
 * A screen driven by a presenter of type T; the presenter hands itself over when it is made.
 */
public interface BaseView2<T> {
    void setPresenter(T presenter);
}

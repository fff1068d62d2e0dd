package unnamed;

/**
 * Calls from the watch-page screen to its presenter.
 */
public interface PagePresenterBase {

    void start();

    void refresh();

    void onItemChecked(int position, boolean isChecked);
}

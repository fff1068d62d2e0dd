package unnamed;

/**
 * Drives the screen of one sport record.
 */
public interface ISportDetailPresenter {
    void start();

    void refresh();
}

package unnamed;

/**
 * Drives the dial store screen: start, refresh the list, push the dial at a position, release.
 */
public interface MoreDialPresenterContract {
    void start();

    void refresh();

    void sendDial(int position);

    void release();
}

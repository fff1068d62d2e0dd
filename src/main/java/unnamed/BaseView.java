package unnamed;

/**
 * The lifecycle calls a detail screen makes on the one that drives it: first show, each return, leaving.
 */
public interface BaseView {
    void start();

    void resume();

    void stop();
}

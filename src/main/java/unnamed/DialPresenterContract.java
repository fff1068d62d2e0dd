package unnamed;

/**
 * What a picture screen asks of DialPresenter.
 */
public interface DialPresenterContract {
    void loadSettings();
    void setDialMode(int mode);
    int getWidth();
    int getHeight();
    void setFilePath(String filePath);
    void release();
}

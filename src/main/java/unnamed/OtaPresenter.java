package unnamed;

public interface OtaPresenter {

    /** Shows the watch's version and registers for its answers. */
    void loadData();

    void checkUpdate();

    /** true: production server ("prod"), false: developer mode ("dev"). */
    boolean getDevModeFlag();

    void setDevModeFlag(boolean prodEnv);

    /** 0: firmware (OTA), 1: UI package. */
    int getUpdateType();

    /** Downloads the offered file (or uses the one already there) and starts the update. */
    void startUpdate();

    /** Asks the watch to enter its JieLi update mode. */
    void requestFirmwareUpdate();

    void refresh();

    /** true when the update goes through the JieLi OTA (UFW file). */
    boolean isOtaRequired();

    void detach();
}

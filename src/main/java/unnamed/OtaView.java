package unnamed;

public interface OtaView {

    void showToast(String str);

    void showLoading(String str);

    void hideLoading();

    void updateLoading(String str);

    void dismissLoading();

    boolean isActivityFinishing();

    void showProgress(float progress);

    void showVersion(String version, String address);

    /** The path of the firmware file ready to send. */
    void setDefaultVersion(String path);

    void showUpdateDialog();

    void showUpdateFailDialog();

    void showUpdateSuccessDialog();

    void showFirmwareDialog();

    /** true: the watch did not enter update mode; the user is offered the project mode. */
    void onProjectModeResult(boolean z);

    void setPresenter(OtaPresenter presenter);
}

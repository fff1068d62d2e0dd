package unnamed;

/**
 * The sedentary-reminder screen as RemindSettingPresenter drives it.
 */
public interface RemindSettingView {

    void setPresenter(RemindPresenter2 presenter);

    void showEnabled(boolean enabled);

    void showInterval(String interval);

    void showStartTime(String time);

    void showEndTime(String time);

    /** Bit 0 is Monday through bit 6 Sunday. */
    void showWeekDays(int days);

    void showDurationDialog(String[] items, int selected);

    void showTimeDialog(String[] hours, String[] minutes, int hour, int minute);
}

/*
 * Lets the drink-reminder screen and its list rows report user actions to the presenter: lifecycle
 * calls, the reminder switch, a row's time and reminder changes, and a repeat flag for each
 * weekday.
 */
package unnamed;

import com.ixrinex.data.bean.Remind;

/**
 * Calls from the drink-reminder screen and its list rows to their presenter.
 */
public interface DrinkPresenter {

    void start();

    void unregister();

    void refresh();

    void setRemindSwitch(boolean enabled);

    void onTimeClick(int itemPosition);

    /**
     * The arguments are picker positions plus the list row they apply to, not an hour and a
     * minute.
     */
    void updateTime(int hourPos, int minutePos, int itemPosition);

    void onRemindChanged(int itemPosition, Remind remind);

    /**
     * Each weekday has its own setter, so a repeat change arrives one day at a time.
     */
    void setMonRepeat(boolean repeat);

    void setTueRepeat(boolean repeat);

    void setWedRepeat(boolean repeat);

    void setThuRepeat(boolean repeat);

    void setFriRepeat(boolean repeat);

    void setSatRepeat(boolean repeat);

    void setSunRepeat(boolean repeat);
}

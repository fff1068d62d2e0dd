/*
 * Screen-side calls for the drink reminders: show the list, refresh one row, open a time picker
 * for a row, set the switch and repeat days, and close the page.
 */
package unnamed;

import com.ixrinex.data.bean.Remind;

import java.util.List;

/**
 * The drink-reminder screen as ReminderPresenterImpl drives it.
 */
public interface DrinkView {

    void setPresenter(DrinkPresenter presenter);

    void setRemindList(List<Remind> list);

    void updateItem(int pos, Remind drink, int pay);

    /**
     * index names the list row that the chosen time belongs to.
     */
    void showTimePicker(String[] hours, String[] minutes, int hour, int minute, int index);

    void updateSwitchState(boolean open);

    void closePage();

    void setRepeatDays(int repeatDays);
}

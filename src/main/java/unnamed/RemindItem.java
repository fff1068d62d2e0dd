package unnamed;

import com.ixrinex.data.bean.Remind;

/**
 * Calls from the alarm list and its rows to their presenter.
 */
public interface RemindItem {

    void register();

    void unregister();

    void reload();

    int getRemindCount();

    long getRemindId(int index);

    void onRemindEnableChanged(int index, Remind remind);
}

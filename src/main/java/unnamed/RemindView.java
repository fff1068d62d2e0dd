/*
 * View contract for reminders: shows a list of Remind items and toggles an empty state.
 */
package unnamed;

import com.ixrinex.data.bean.Remind;

import java.util.List;

public interface RemindView extends BaseView2<RemindItem> {
    void showRemindList(List<Remind> remindList);

    void setEmptyVisible(boolean b);
}

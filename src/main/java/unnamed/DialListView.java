/*
 * View contract that shows a dial list, adds a footer and marks the selected index.
 */
package unnamed;

import com.ixrinex.running.bean.ItemDial;

import java.util.ArrayList;

public interface DialListView extends BaseView2<DialListPresenter> {

	void showDialList(ArrayList<ItemDial> dialList);

	void addFootView();

	void showSelectedDial(int selected);
}

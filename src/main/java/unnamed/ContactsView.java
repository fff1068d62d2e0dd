/*
 * Contract for a contacts view bound to ContactsModel through BaseView2, with callbacks for
 * loading, step progress, counts, empty and error states, contact lists, messages and selections.
 */
package unnamed;

import com.ixrinex.running.bean.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public interface ContactsView extends BaseView2<ContactsModel> {
    void showContacts(ArrayList<ContactsBean> list);

    void showLoading();

    void showProgress(int step, int count);

    void showEmpty();

    /**
     * Takes an int resource id, where showMessage takes plain text.
     */
    void showError(int resId);

    void showCount(int count);

    void showContactList(List<ContactsBean> contacts);

    void showMessage(String message);

    void hideContent();

    boolean isSelectionEnabled();

    void showSelectedContacts(ArrayList<ContactsBean> result, int id);
}

package unnamed;

/**
 * Contacts screen's presenter: loads the phone's contacts, filters and selects them and sends the
 * selection to the watch one contact at a time.
 */
public interface ContactsModel {
    void start();

    void subscribe();

    void unsubscribe();

    void filterContacts(String filterStr);

    void buildContactList();

    void selectAll();

    void resetSelection();

    boolean isAllSelected();

    void onContactChecked(int position, boolean check);

    void syncContacts();

    void sendNextContact();
}

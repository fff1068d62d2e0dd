/*
 * Loads phone contacts, lets the user pick some, and sends them one at a time to a Bluetooth
 * watch. subscribe loads and sorts contacts on a worker thread, and the main-thread handler then
 * builds a list grouped under letter headers. Checks, searches and select-all from the view update
 * selectedContacts. Sending takes contacts from the head of selectedContacts; each watch
 * acknowledgement posts progress, sends the next contact and arms a countdown whose expiry resets
 * the selection.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.ContactsBean;
import com.ixrinex.running.bean.MyContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsPresenter implements ContactsModel {
    public ContactsView view;
    public SettingsStore model;
    public BluetoothCommandManager contactsRepository;
    public int maxCount = 50;//没回调之前默认50 个
    public boolean allSelected = false;//当前是否全选

    public ArrayList<ContactsBean> selectedContacts;//点击checkbox被选中的数据
    public ArrayList<ContactsBean> contacts;//原始的未过滤的全部联系人数据
    public ArrayList<ContactsBean> filteredContacts;//过滤后需要用于展示的联系人数据

    public CountDownTimer countdownTimer;
    /**
     * Handles messages on the main looper: 0 shows progress, 1 and 2 show errors, 3 builds the
     * list after loading, and 4 resets after a sync. Every message is dropped while the view
     * reports that selection is enabled, including progress and resets.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (view.isSelectionEnabled()) {
                return;
            }
            String errorMessage;
            switch (msg.what) {
                //重置
                case 4:
                    resetSelection();
                    view.showEmpty();
                    break;
                //显示联系人列表
                case 3:
                    buildContactList();
                    view.showLoading();
                    break;
                case 0://同步联系人进度
                    int currentIndex = msg.arg1;
                    int selectedCount = msg.arg2;
                    view.showProgress(selectedCount, currentIndex);
                    break;
                case 2:
                    errorMessage = (String) msg.obj;
                    view.showMessage(errorMessage);
                    break;
                case 1:
                    String message = "";
                    try {
                        // msg.obj is a format string filled with maxCount. If formatting throws,
                        // message stays empty and only the counter suffix appears. For example,
                        // obj "max %d" with maxCount 50 and arg1 50 shows "max 50 50/50".
                        message = String.format((String) msg.obj, maxCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int errorIndex = msg.arg1;
                    String index = " " + errorIndex;
                    String finalMessage = message + index + "/" + maxCount;
                    view.showMessage(finalMessage);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registers itself as the view's presenter and takes the shared settings store and command
     * manager; nothing is loaded until subscribe.
     */
    public ContactsPresenter(ContactsView view) {
        this.view = view;
        this.view.setPresenter(this);
        model = SettingsStore.getInstance();
        contactsRepository = BluetoothCommandManager.getInstance();
        countdownTimer = new CountDownTimer();
    }


    @Override
    public void subscribe() {
        // loadContacts creates the three lists synchronously, so callbacks from the listener
        // registered afterwards find the lists already present. requestContactsTotal asks the
        // watch for its limit.
        loadContacts();

        contactsRepository.requestContactsTotal();

        BleEventRegistry.getInstance().register(listener);
    }

    /**
     * 将耗时操作放到子线程执行
     */
    public final void loadContacts() {
        // Every load re-reads maxCount and replaces all three lists with empty ones, which
        // discards any earlier selection.
        maxCount = model.getBleContactsTotal();
        selectedContacts = new ArrayList<>();
        contacts = new ArrayList<>();
        filteredContacts = new ArrayList<>();
        //获取本地联系人数据，并按名字拼音排序
        final PinyinComparator comparator = new PinyinComparator();

        // The list is built off the main thread and handed to contacts on the main thread once
        // sorted, ahead of message 3.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<MyContacts> myContactsList = ContactsHelper.getContacts(ResourceUtils.getContext());
                final ArrayList<ContactsBean> loaded = new ArrayList<>();

                int position = 0;
                for (int i = 0; i < myContactsList.size(); i++) {
                    MyContacts myContacts = myContactsList.get(i);
                    String name = myContacts.name;
                    String phoneNumber = myContacts.phone;
                    // Contacts missing a name or a phone number are skipped. position advances
                    // only for kept contacts, so ids run from 0 to n-1 in load order before
                    // sorting.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phoneNumber)) {
                        continue;
                    }
                    String pinyin = comparator.toPinyin(name);
                    char[] pinyinChar = pinyin.trim().toCharArray();
                    String initial;
                    //如果拼音的第一个字母是a~z的，就取大写，否则用#
                    if (pinyinChar.length == 0 || pinyinChar[0] < 'a' || pinyinChar[0] > 'z') {
                        initial = "#";
                    } else {
                        initial = Character.toString(pinyinChar[0]).toUpperCase();
                    }
                    ContactsBean contactsBean = new ContactsBean();
                    contactsBean.setTitle(false);
                    contactsBean.setId(position);
                    contactsBean.setSelected(false);
                    contactsBean.setName(name);
                    contactsBean.setNameInitial(initial);
                    contactsBean.setNamePinYin(pinyin);
                    contactsBean.setPhone(phoneNumber);
                    loaded.add(contactsBean);
                    position = position + 1;
                }
                //进行排序
                Collections.sort(loaded, comparator);
                handler.post(() -> contacts = loaded);
                handler.sendEmptyMessage(3);
            }
        });

    }

    /**
     * 更新全选文本
     *
     * @param allSelected
     */
    public void updateSelectAllText(boolean allSelected) {
        this.allSelected = allSelected;
        // true shows the "unselect all" string and false the "select all" string; the resource id
        // goes to view.showError.
        int message = allSelected ? R.string.contacts_all_unselect : R.string.contacts_all_select;
        view.showError(message);
    }

    //清空已选择的联系人
    @Override
    public void resetSelection() {
        // Clears the flag on every bean in both lists and empties selectedContacts, then redraws
        // filteredContacts with the select-all label reset.
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).setSelected(false);
        }
        for (int i = 0; i < filteredContacts.size(); i++) {
            filteredContacts.get(i).setSelected(false);
        }
        selectedContacts.clear();

        updateSelectAllText(false);
        ArrayList<ContactsBean> data = filteredContacts;
        view.showContactList(data);
    }

    //查找联系人
    @Override
    public void filterContacts(String filterStr) {
        ArrayList<ContactsBean> filterList = new ArrayList<>();
        //名字
        String name;
        //名字拼音
        String namePinyin;
        //电话号码
        String phoneNumber;
        // The match is a case-sensitive substring test over contacts, which holds no header rows,
        // so the results carry no headers. An empty filterStr matches every contact. Later
        // onContactChecked positions index this new list.
        for (int i = 0; i < contacts.size(); i++) {
            ContactsBean contactsBean = contacts.get(i);
            name = contactsBean.getName();
            namePinyin = contactsBean.getNamePinYin();
            phoneNumber = contactsBean.getPhone();
            if (namePinyin.contains(filterStr) || name.contains(filterStr) || phoneNumber.contains(filterStr)) {
                filterList.add(contactsBean);
            }
        }
        filteredContacts = filterList;
        view.showContacts(filterList);
    }


    //全选
    @Override
    public void selectAll() {
        // data is a new list that holds the same bean objects, so setSelected also marks the beans
        // shown through filteredContacts.
        List<ContactsBean> data = new ArrayList<>(filteredContacts);
        int count = 0;
        ContactsBean contactsBean;
        for (int i = 0; i < data.size(); i++) {
            contactsBean = data.get(i);
            // The limit counts entries already in selectedContacts as well as new ones, and header
            // rows are skipped. With maxCount 50 and nothing selected, the first 50 contacts are
            // picked; the next row of any kind then sends message 1 and ends the loop.
            if (count < maxCount && !contactsBean.isTitle() && selectedContacts.size() < maxCount) {
                data.get(i).setSelected(true);
                selectedContacts.add(contactsBean);
                count++;
            } else if (selectedContacts.size() >= maxCount) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = selectedContacts.size();
                message.obj = ResourceUtils.getString(R.string.contacts_overstep);
                handler.sendMessage(message);
                break;
            }
        }
        view.showContactList(data);

        updateSelectAllText(true);
        int size = selectedContacts.size();
        //总选择个数
        view.showCount(size);
    }

    /**
     * 检查选择数量并开始同步选中的联系人
     */
    @Override
    public void syncContacts() {
        // A selection above maxCount shows the limit error and an empty one shows the not-selected
        // error. Otherwise selectedCount fixes the batch size, which sendNextContact reports as
        // the total and uses to compute currentIndex.
        if (selectedContacts.size() > maxCount) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = selectedContacts.size();
            message.obj = ResourceUtils.getString(R.string.contacts_overstep);
            handler.sendMessage(message);
        } else if (selectedContacts.size() <= 0) {

            Message message = new Message();
            message.what = 2;
            message.obj = ResourceUtils.getString(R.string.contacts_not_selected);
            handler.sendMessage(message);
        } else {
            selectedCount = selectedContacts.size();
            view.hideContent();
        }
    }

    @Override
    public void unsubscribe() {
        //注销监听
        BleEventRegistry.getInstance().unregister(listener);
        // The countdown is cancelled along with the listener, because its expiry would post
        // message 4.
        countdownTimer.cancel();
    }

    @Override
    public void start() {

    }

    @Override
    public void onContactChecked(int position, boolean check) {
        // position indexes filteredContacts, which includes header rows after buildContactList.
        // Checking a contact does not test maxCount, since syncContacts enforces the limit.
        // Unchecking the last contact resets the label instead of updating the count.
        ContactsBean contactsBean = filteredContacts.get(position);
        if (check) {
            updateSelectAllText(true);
            if (!selectedContacts.contains(contactsBean)) {
                selectedContacts.add(contactsBean);

                view.showCount(selectedContacts.size());
            }
        } else {
            if (selectedContacts.contains(contactsBean)) {
                selectedContacts.remove(contactsBean);
                if (selectedContacts.size() == 0) {
                    updateSelectAllText(false);
                } else {
                    view.showCount(selectedContacts.size());
                }
            }
        }
    }

    @Override
    public void buildContactList() {
        // A header bean is inserted whenever a contact's initial differs from the one before it,
        // so an initial that reappears later gets a second header. For initials A, A, B the list
        // becomes header A, two contacts, header B, one contact. The count passed to the view
        // excludes headers.
        ArrayList<ContactsBean> contactDataList = new ArrayList<>();
        //上一个首字母
        String initialStr = "";
        for (int i = 0; i < contacts.size(); i++) {
            ContactsBean contactsBean = contacts.get(i);
            String nameInitial = contactsBean.getNameInitial();
            if (!initialStr.equals(nameInitial)) {
                ContactsBean firstContactsBean = new ContactsBean();
                firstContactsBean.setTitle(true);
                firstContactsBean.setTitle(nameInitial);
                firstContactsBean.setNameInitial(nameInitial);
                contactDataList.add(firstContactsBean);
                initialStr = nameInitial;
            }
            contactDataList.add(contactsBean);
        }
        filteredContacts = contactDataList;
        view.showSelectedContacts(contactDataList, contacts.size());
    }

    @Override
    public boolean isAllSelected() {
        return this.allSelected;
    }

    /**
     * currentIndex counts the contacts already sent in the current batch; selectedCount is the
     * batch size set by syncContacts.
     */
    public int currentIndex = 0;
    public int selectedCount = 0;

    /**
     * 手表联系人同步监听
     */
    public final CommandListener listener = new CommandListener() {

        // data is ignored; maxCount is re-read from the settings store when the watch answers the
        // contacts query.
        @Override
        public void onReceive(byte tag, Object data) {
            if (tag == CommandCode.COMMAND_GET_CONTACTS) {
                maxCount = model.getBleContactsTotal();
            }
        }

        @Override
        public void onResponse(byte tag) {
            // Trace with selectedCount 3: after the third send currentIndex is 3. That
            // acknowledgement shows 3/3 and arms the 2 s countdown, and sendNextContact finds the
            // list empty and sets currentIndex to 0. Earlier acknowledgements arm 5 s.
            if (tag == CommandCode.COMMAND_SEND_CONTACTS) {
                //联系人同步更新给UI显示的进度
                Message message = new Message();
                message.what = 0;
                message.arg1 = currentIndex;
                message.arg2 = selectedCount;
                handler.sendMessage(message);
                if (currentIndex == selectedCount) {
                    //同步完成后重置
                    startCountdown(2);
                } else {
                    startCountdown(5);
                }
                sendNextContact();
            }
        }
    };
    @Override
    public void sendNextContact() {
        // Sends only while the queue is non-empty and within maxCount; a larger queue sends
        // nothing and leaves currentIndex unchanged. The head is removed first, and currentIndex
        // then becomes the number sent so far: selectedCount 3 with 2 left gives 1.
        if (selectedContacts.size() <= maxCount && selectedContacts.size() > 0) {
            ContactsBean contactBean = selectedContacts.get(0);
            selectedContacts.remove(contactBean);

            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setIndex(currentIndex + 1);
            contactInfo.setName(contactBean.getName());
            contactInfo.setTotal(selectedCount);
            contactInfo.setPhone(contactBean.getPhone());

            contactsRepository.sendContactInfo(contactInfo, model.isBleContactsLarge());

            currentIndex = selectedCount - selectedContacts.size();
        } else if (selectedContacts.size() <= 0) {
            currentIndex = 0;
        }
    }


    public final void  startCountdown(int second) {
        // Seconds are converted to milliseconds, so 5 arms a 5000 ms countdown.
        countdownTimer.start(second * 1000, () -> {
            //计时结束
            onCountdownElapsed();
        });
    }
    private void onCountdownElapsed() {
        // Clears the progress index and posts message 4. Unless the handler drops that message, it
        // clears all selections and shows the empty view.
        currentIndex = 0;
        handler.sendEmptyMessage(4);
    }
}

/*
 * Reads phone contacts on a worker thread, sorts them by pinyin, and shows them grouped under
 * initial-letter headers. The user can search, select up to a device limit, and send the selection
 * to the device one contact at a time. The lists are split by role: contactsArray holds every
 * contact, currentContactsArray holds what the view shows, and selectSparseArray holds the pending
 * selection, which sending consumes. Results from the loader thread, the timer and the device
 * listener all reach the main thread through one Handler. Each device response of type 80 reports
 * progress, arms a dismiss timer and sends the next contact. onLoadData must run first, and
 * detachView undoes its listener registration.
 */
package com.ixrinex.running.function.contacts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixrinex.library.bean.DeviceContacts;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.ContactsBean;
import com.ixrinex.running.bean.MyContacts;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.utils.PinyinComparator;
import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.UtilTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsPresenter implements ContactsContract.Presenter {

    private static final String TAG = "ContactsPresenter";

    private ContactsContract.View mView;
    private PreferencesHelper preferencesHelper;
    private BTCommandManager commandManager;

    /**
     * The default of 50 is replaced by the stored value in init, and again whenever a type 82
     * response arrives.
     */
    private int bleContactsTotal = 50;

    private boolean allSelected = false;

    /**
     * Holds selected contacts in selection order; sendContacts removes and sends them from the
     * front.
     */
    private ArrayList<ContactsBean> selectSparseArray;
    private ArrayList<ContactsBean> contactsArray;
    /**
     * Positions passed to selectContacts index into this list, so it must match what the view last
     * displayed.
     */
    private ArrayList<ContactsBean> currentContactsArray;

    private TimerTools timerTools;

    public ContactsPresenter(ContactsContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
        commandManager = BTCommandManager.getInstance();
        timerTools = new TimerTools();
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void onLoadData() {
        init();
        commandManager.command_a2d_getTotalContacts();
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
    }

    private void init() {
        bleContactsTotal = preferencesHelper.getContactsTotal();
        selectSparseArray = new ArrayList<>();
        contactsArray = new ArrayList<>();
        currentContactsArray = new ArrayList<>();
        PinyinComparator pinyinComparator = new PinyinComparator();
        // Contacts are gathered off the main thread; the WHAT_LOAD_COMPLETE message then has the
        // main thread build the displayed list.
        CachedThreadProxy.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                int id = 0;
                for (MyContacts contactsBody : UtilTools.getAllContacts(UIUtils.getContext())) {
                    String name = contactsBody.name;
                    String phone = contactsBody.phone;
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                        String pinyin = pinyinComparator.getPinYin(name);
                        char[] chars = pinyin.trim().toCharArray();
                        String nameInitial;
                        // An empty pinyin, or one starting outside lowercase a–z (a digit, for
                        // example), is grouped under "#"; "zhang" gives "Z".
                        if (chars.length == 0 || chars[0] < 'a' || chars[0] > 'z') {
                            nameInitial = "#";
                        } else {
                            nameInitial = Character.toString(chars[0]).toUpperCase();
                        }
                        ContactsBean contactsBean = new ContactsBean();
                        contactsBean.setTitle(false);
                        // Ids are assigned only to kept contacts, so they run 0, 1, 2… with no
                        // gaps for skipped entries.
                        contactsBean.setId(id++);
                        contactsBean.setSelected(false);
                        contactsBean.setName(name);
                        contactsBean.setNameInitial(nameInitial);
                        contactsBean.setNamePinYin(pinyin);
                        contactsBean.setPhone(phone);
                        contactsArray.add(contactsBean);
                    }
                }
                // updateAllContacts adds a header each time the initial differs from the previous
                // item, so the grouping depends on this order.
                Collections.sort(contactsArray, pinyinComparator);
                handler.sendEmptyMessage(WHAT_LOAD_COMPLETE);
            }
        });
    }

    @Override
    public void detachView() {
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
        stopTimerTask();
    }

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelectedState(boolean allSelected) {
        this.allSelected = allSelected;
        // Once any contact is selected, the label offers deselect all.
        mView.showTvAllSelect(allSelected ? R.string.contacts_all_unselect : R.string.contacts_all_select);
    }

    @Override
    public void updateAllContacts() {
        ArrayList<ContactsBean> arrayList = new ArrayList<>();
        // Starts empty so the first contact always gets a header, since initials are never empty.
        // Initials A, A, B give [A header, A1, A2, B header, B]; the count passed excludes
        // headers.
        String currentNameInitial = "";
        for (int i = 0; i < contactsArray.size(); i++) {
            ContactsBean contactsBean = contactsArray.get(i);
            String nameInitial = contactsBean.getNameInitial();
            if (!currentNameInitial.equals(nameInitial)) {
                ContactsBean nameInitialBean = new ContactsBean();
                nameInitialBean.setTitle(true);
                nameInitialBean.setTitle(nameInitial);
                nameInitialBean.setNameInitial(nameInitial);
                arrayList.add(nameInitialBean);
                currentNameInitial = nameInitial;
            }
            arrayList.add(contactsBean);
        }
        currentContactsArray = arrayList;
        mView.showAllContacts(arrayList, contactsArray.size());
    }

    @Override
    public void updateFilterContacts(String searchContactsText) {
        ArrayList<ContactsBean> arrayList = new ArrayList<>();
        for (int i = 0; i < contactsArray.size(); i++) {
            ContactsBean contactsBean = contactsArray.get(i);
            String name = contactsBean.getName();
            String pinyin = contactsBean.getNamePinYin();
            String phone = contactsBean.getPhone();
            // Uses a case-sensitive substring match on pinyin, name or phone, and the result has
            // no headers. Empty text matches every contact.
            if (pinyin.contains(searchContactsText) || name.contains(searchContactsText) || phone.contains(searchContactsText)) {
                arrayList.add(contactsBean);
            }
        }
        currentContactsArray = arrayList;
        mView.showFilterContacts(arrayList);
    }

    @Override
    public void selectContacts(int position, boolean isSelected) {
        ContactsBean contactsBean = currentContactsArray.get(position);
        if (isSelected) {
            // Any selection sets the all-select state to true; it returns to false only when the
            // last selected contact is removed.
            setAllSelectedState(true);
            if (!selectSparseArray.contains(contactsBean)) {
                selectSparseArray.add(contactsBean);
            }
        } else {
            if (selectSparseArray.contains(contactsBean)) {
                selectSparseArray.remove(contactsBean);
                if (selectSparseArray.size() == 0) {
                    setAllSelectedState(false);
                }
            }
        }
    }

    @Override
    public void allSelectContacts() {
        // Works on a new list holding the same beans, so setSelected marks the beans that the
        // other lists also reference.
        List<ContactsBean> arrayList = new ArrayList<>(currentContactsArray);
        int count = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            ContactsBean contactsBean = arrayList.get(i);
            // Header rows are skipped, and the limit counts contacts already selected. With a
            // limit of 50 and 10 already chosen, up to 40 are added; the next item then posts an
            // overstep prompt with 50 and the loop ends.
            if (count < bleContactsTotal && !contactsBean.isTitle() && selectSparseArray.size() < bleContactsTotal) {
                arrayList.get(i).setSelected(true);
                selectSparseArray.add(contactsBean);
                count++;
            } else if (selectSparseArray.size() >= bleContactsTotal) {
                Message message = new Message();
                message.what = WHAT_OVERSTEP;
                message.arg1 = selectSparseArray.size();
                message.obj = UIUtils.getString(R.string.contacts_overstep);
                handler.sendMessage(message);
                break;
            }
        }
        mView.updateContactsList(arrayList);
        setAllSelectedState(true);
        int size = selectSparseArray.size();
        mView.showTvSelectCount(size);
    }

    @Override
    public void cancelSelectContacts() {
        // Clears the flag in both lists so that filtered and full views agree.
        for (int i = 0; i < contactsArray.size(); i++) {
            ContactsBean contactsBean = contactsArray.get(i);
            contactsBean.setSelected(false);
        }

        for (int i = 0; i < currentContactsArray.size(); i++) {
            ContactsBean contactsBean = currentContactsArray.get(i);
            contactsBean.setSelected(false);
        }
        selectSparseArray.clear();
        setAllSelectedState(false);
        ArrayList<ContactsBean> arrayList = currentContactsArray;
        mView.updateContactsList(arrayList);
    }

    @Override
    public void importContacts() {
        // Only a count between 1 and the limit proceeds, fixing totalContacts for the import that
        // follows.
        if (selectSparseArray.size() > bleContactsTotal) {
            Message message = new Message();
            message.what = WHAT_OVERSTEP;
            message.arg1 = selectSparseArray.size();
            message.obj = UIUtils.getString(R.string.contacts_overstep);
            handler.sendMessage(message);
        } else if (selectSparseArray.size() <= 0) {
            Message message = new Message();
            message.what = WHAT_NOT_SELECT;
            message.obj = UIUtils.getString(R.string.contacts_not_selected);
            handler.sendMessage(message);
        } else {
            totalContacts = selectSparseArray.size();
            mView.showImportDialog();
        }
    }

    private static final int WHAT_PROGRESS = 0;
    private static final int WHAT_OVERSTEP = 1;
    private static final int WHAT_NOT_SELECT = 2;
    private static final int WHAT_LOAD_COMPLETE = 3;
    private static final int WHAT_DISMISS_DIALOG = 4;

    /**
     * Bound to the main looper, so view calls from the worker thread, the timer and the device
     * listener all run here. Messages are dropped once the activity is finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (mView.activityIsFinishing()) return;
            switch (message.what) {
                case WHAT_PROGRESS:
                    int what = message.arg1;
                    int count = message.arg2;
                    // arg1 carries the sent count and arg2 the total, swapped here into the view's
                    // (count, what) order.
                    mView.showImportProgressDialog(count, what);
                    break;
                case WHAT_OVERSTEP:
                    // The prompt text is formatted with the limit, and "count/limit" is appended,
                    // giving for example "… 50/50".
                    String string = String.format((String) message.obj, bleContactsTotal);
                    int count1 = message.arg1;
                    String prompt = string + " " + count1 + "/" + bleContactsTotal;
                    mView.showPrompt(prompt);
                    break;
                case WHAT_NOT_SELECT:
                    String promptText = (String) message.obj;
                    mView.showPrompt(promptText);
                    break;
                case WHAT_LOAD_COMPLETE:
                    updateAllContacts();
                    mView.showLlBottomMenu();
                    break;
                case WHAT_DISMISS_DIALOG:
                    cancelSelectContacts();
                    mView.dismissImportProgressDialog();
                    break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * totalContacts is fixed when the import starts; commandIndex counts contacts already sent.
     */
    private int totalContacts = 0;
    private int commandIndex = 0;

    @Override
    public void sendContacts() {
        if (selectSparseArray.size() <= 0) {
            // An empty selection means the import is finished, so the counter resets for the next
            // run.
            commandIndex = 0;
            return;
        }
        if (selectSparseArray.size() > bleContactsTotal) {
            return;
        }
        // Sends the oldest pending contact with a 1-based index. With a total of 3, the first send
        // has index 1 and leaves 2 pending, so commandIndex becomes 3 - 2 = 1.
        ContactsBean contactsBean = selectSparseArray.get(0);
        selectSparseArray.remove(contactsBean);
        DeviceContacts contactsMessage = new DeviceContacts();
        contactsMessage.setIndex(commandIndex + 1);
        contactsMessage.setName(contactsBean.getName());
        contactsMessage.setTotal(totalContacts);
        contactsMessage.setPhoneNum(contactsBean.getPhone());
        commandManager.command_a2d_sendContacts(contactsMessage);
        commandIndex = totalContacts - selectSparseArray.size();
    }

    private void dismissDialogTimerTask(int second) {
        // When the timer fires, it resets the counter and posts WHAT_DISMISS_DIALOG, which clears
        // every selection and closes the progress dialog.
        timerTools.startTimerTask(second * 1000, () -> {
            commandIndex = 0;
            handler.sendEmptyMessage(WHAT_DISMISS_DIALOG);
        });
    }

    private void stopTimerTask() {
        timerTools.stopTimerTask();
    }

    private final IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onResponse(byte commandType) {
            // Response type 80 drives the import, and only it sends the next contact, so at most
            // one contact is awaiting a reply.
            if (commandType == 80) {
                Message message = new Message();
                message.what = WHAT_PROGRESS;
                message.arg1 = commandIndex;
                message.arg2 = totalContacts;
                handler.sendMessage(message);
                // 一段时间内的消息重置进度和状态
                if (commandIndex == totalContacts){
                    dismissDialogTimerTask(2);
                }else {
                    dismissDialogTimerTask(5);
                }
                sendContacts();
            }
        }

        @Override
        public void onReceive(byte commandType, Object object) {
            if (commandType == 82) {
                // Response type 82 reloads the limit, which later checks and prompts then use.
                bleContactsTotal = preferencesHelper.getContactsTotal();
            }
        }
    };
}

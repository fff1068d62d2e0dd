/*
 * Shows the device contact list and lets the user search, select and import contacts, acting as
 * the view for a presenter typed ContactsModel that arrives through setPresenter. Search text, the
 * select-all and import buttons, and row checkbox changes from the adapter are all forwarded to
 * that presenter. The presenter calls back through the ContactsView methods to fill the list, show
 * counts, dialogs and import progress. The presenter must be set before initEvents and onResume,
 * which call subscribe and start on it, and onDestroy calls unsubscribe.
 */
package com.ixrinex.running.function.contacts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.ContactsAdapter;
import com.ixrinex.running.adapter.ContactsHeaderDecoration;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.ContactsBean;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.DialogProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactsModel;
import unnamed.ContactsView;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.MathUtil;
import unnamed.ResourceUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContactsFragment extends BaseFragment implements ContactsView {

    public static final String TAG = ContactsFragment.class.getSimpleName();

    //<editor-fold desc="控件">
    @BindView(R.id.ed_contacts_find)
    public EditText edFind;
    @BindView(R.id.ll_contacts_bottom)
    public LinearLayout llBottomMenu;
    @BindView(R.id.rv_contacts_list)
    public RecyclerView rvContacts;
    @BindView(R.id.tv_contacts_select)
    public TextView tvAllSelect;
    //</editor-fold>

    public ContactsModel presenter; //presenter
    /**
     * Argument read from the "param1" key in initData; nothing else here reads it.
     */
    public String param1;

    public ContactsAdapter adapter;
    /**
     * Created and shown in initView and dismissed in showLoading, which relies on initView having
     * run first.
     */
    public LoadingDialog loadingDialog = null;
    public ContactsHeaderDecoration headerDecoration;
    /**
     * Rebuilt by showProgress whenever no dialog is showing; cancelling the dialog sets this back
     * to null.
     */
    public DialogProgress progressDialog = null;
    /**
     * Footer that shows the selected count; showSelectedContacts attaches it and showContacts
     * detaches it.
     */
    public View footerView;

    public ContactsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static ContactsFragment newInstance(String param1) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initView(View view) {
        // A loading dialog appears as soon as the view is built and stays up until the presenter
        // calls showLoading.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(activity, ResourceUtils.getString(R.string.loading));
        // With focus turned off, a tap on the search field is delivered as a click to onViewClick,
        // which turns focus on and opens the keyboard; hideKeyboard turns focus off again.
        edFind.setFocusable(false);
        edFind.setFocusableInTouchMode(false);
        edFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as empty and rebuilds the
                // full list; for example, " ann " filters by "ann".
                String filterName = s.toString().trim();
                if (!TextUtils.isEmpty(filterName))
                    presenter.filterContacts(filterName);
                else
                    presenter.buildContactList();

                Log.d(TAG, "afterTextChanged: filterName = " + filterName);
            }
        });

        rvContacts.setLayoutManager(new LinearLayoutManager(activity));
        // The list starts empty; rows arrive later through showContactList, showContacts or
        // showSelectedContacts.
        adapter = new ContactsAdapter(activity, new ArrayList<>());
        rvContacts.setAdapter(adapter);
        rvContacts.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, 25,
                ResourceUtils.getColor(R.color.colorContactsDivider),
                1));
        // The header decoration is built once and is attached only while the selected list is
        // shown.
        headerDecoration = new ContactsHeaderDecoration(activity);
        // Each row checkbox change goes through selectListener to presenter.onContactChecked, with
        // the row position.
        adapter.setListener(selectListener);
        footerView = ResourceUtils.inflateView(R.layout.item_contacts_foot);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.subscribe();
    }

    @OnClick({R.id.ed_contacts_find, R.id.ll_contacts_select,
            R.id.ll_contacts_import})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ed_contacts_find: //查找
                edFind.setFocusable(true);
                edFind.setFocusableInTouchMode(true);
                edFind.requestFocus();
                KeyboardUtils.showSoftInput(edFind);
                break;
            case R.id.ll_contacts_select: //全选
                // Works as a toggle: when every contact is already selected the selection is
                // cleared, otherwise all contacts are selected.
                if (presenter.isAllSelected())
                    presenter.resetSelection();
                else
                    presenter.selectAll();
                break;
            case R.id.ll_contacts_import: //同步
                presenter.syncContacts();
                break;
        }
    }

    /**
     * 拿到数据 显示
     *
     * @param listBeans
     */
    @Override
    public void showContactList(List<ContactsBean> listBeans) {
        adapter.setNewData(listBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment destroyed before setPresenter was called.
        if (presenter != null) presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not only the first.
        presenter.start();
    }

    @Override
    public void showEmpty() {
        // The import progress is dismissed but the field keeps its value; showProgress then finds
        // it not showing and builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideContent() {
        // Asks the user to confirm syncing; the result goes to onSyncConfirm, which continues only
        // on OK.
        AlertDialogText alertDialogText = new AlertDialogText(activity);
        alertDialogText.setTitle(ResourceUtils.getString(R.string.contacts_title));
        alertDialogText.setMessage(ResourceUtils.getString(R.string.contacts_sync));
        alertDialogText.setButtons(ResourceUtils.getString(R.string.ok),
                ResourceUtils.getString(R.string.cancel),
                (res) -> onSyncConfirm(res));
        alertDialogText.show();
    }

    @Override
    public void showError(int handleType) {
        // handleType is used as a string resource id, so it must name an existing string or
        // setText throws.
        tvAllSelect.setText(handleType);
    }

    @Override
    public void showMessage(String showMsg) {
        AlertDialogText confirm = new AlertDialogText(activity);
        confirm.setTitle("");
        confirm.setMessage(showMsg);
        // The dialog has only an OK button; the second label is empty and onOkClick does nothing,
        // so closing it has no effect.
        confirm.setButtons(ResourceUtils.getString(R.string.ok), "", (isOk) -> onOkClick(isOk));
        confirm.show();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(edFind);
        edFind.setFocusable(false);
        edFind.setFocusableInTouchMode(false);
    }

    @Override
    public boolean isSelectionEnabled() {
        return activity.isFinishing();
    }

    @Override
    public void showLoading() {
        // Reveals the bottom action menu and closes the loading dialog opened in initView, if it
        // is still up.
        llBottomMenu.setVisibility(View.VISIBLE);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }


    private void onProgressCancel(DialogInterface dialog) {
        // Clearing the reference makes the next showProgress create a fresh dialog.
        progressDialog = null;
    }

    @Override
    public void showProgress(int max, int progress) {
        // A new dialog, with its max, is set up only when none is showing; later calls only update
        // progress, so a changed max takes effect only once a new dialog is made.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new DialogProgress(activity);
            progressDialog.setCancelable3(false);
            progressDialog.setTitle(ResourceUtils.getString(R.string.contacts_importing));
            progressDialog.setOnCancelListener((dialog) -> onProgressCancel(dialog));
            progressDialog.show();
            progressDialog.setMax(max);
        }
        // The percentage text is progress divided by max using MathUtil, scaled by 100, formatted
        // to zero decimal places and followed by "%".
        String valueStr = MathUtil.formatDecimal(MathUtil.divide(progress, max) * 100.0, 0) + "%";
        Log.e(TAG, "showImportProgressDialog: valueStr = " + valueStr);
        progressDialog.setProgress(progress, valueStr);
    }

    @Override
    public void showCount(int count) {
        // The count fills the contacts_select_count format string, and the toast sits 120dp above
        // the bottom of the screen.
        String text = String.format(ResourceUtils.getString(R.string.contacts_select_count), count);
        Toast toast = Toast.makeText(ResourceUtils.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0,
                ResourceUtils.dpToPx(120.0F));
        toast.show();
    }

    private void onSyncConfirm(boolean res) {
        // Only OK continues the import, by asking the presenter to send the next contact; cancel
        // leaves the import stopped.
        if (res)
            presenter.sendNextContact();
    }

    public static void onOkClick(boolean isOk) {

    }

    @Override
    public void showContacts(ArrayList<ContactsBean> listBeans) {
        adapter.setNewData(listBeans);
        // The full list drops the selection header and the count footer that showSelectedContacts
        // added.
        rvContacts.removeItemDecoration(headerDecoration);
        adapter.removeFooterView(footerView);
    }

    @Override
    public void showSelectedContacts(ArrayList<ContactsBean> listBeans, int size) {
        adapter.setNewData(listBeans);
        // The header decoration gets the same list as the adapter so that its headers line up with
        // the rows.
        headerDecoration.setContacts(listBeans);
        rvContacts.addItemDecoration(headerDecoration);

        TextView countTV = footerView.findViewById(R.id.tv_contacts_count);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Layout params are set explicitly so the inflated footer spans the full width.
        footerView.setLayoutParams(layoutParams);
        // size is passed separately from the list and fills the contacts_foot_count format string.
        countTV.setText(String.format(ResourceUtils.getString(R.string.contacts_foot_count), size));
        adapter.addFooterView(footerView);
    }

    @Override
    public void setPresenter(ContactsModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Adapter callback that passes each row checkbox change on to onItemSelected.
     */
    public ContactsAdapter.ContactSelectListener selectListener = (position, checked) -> {
        onItemSelected(position, checked);
    };

    private void onItemSelected(int position, boolean checked) {
        presenter.onContactChecked(position, checked);
    }
}

/*
 * Hosts the contacts screen: it sets up a toolbar with a custom title and a back icon that closes
 * the screen, and requests READ_CONTACTS. It then places a single ContactsFragment in the stencil
 * container and builds a ContactsPresenter around that fragment. A touch that starts outside the
 * focused input asks the fragment to hide the soft keyboard, and refusing the contacts permission
 * finishes the activity.
 */
package com.ixrinex.running.function.contacts;

import android.Manifest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ContactsPresenter;
import unnamed.KeyboardUtils;
import unnamed.PermissionCallback;

/**
 * 通讯录
 */
public class ContactsActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    public ContactsFragment contactsFragment;
    public ContactsPresenter presenter;
    /**
     * The permission list; index 0 is READ_CONTACTS, which the denial callback checks by position.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
    };

    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
            // Only a refusal of READ_CONTACTS closes the screen, and onGranted does nothing.
            if (deniedPermissions.contains(PERMISSIONS[0])) {
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar() {
        // The default title is cleared so only the custom TextView title shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.contacts_title);
    }

    @Override
    public void initView() {
        //检查权限
        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(PERMISSIONS));
        checkPermissions(permissions, permissionCallback);

        // A fragment restored into the container is reused; one is created and added only when
        // there is none, so it is never added twice through this path.
        contactsFragment = (ContactsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (contactsFragment == null) {
            contactsFragment = ContactsFragment.newInstance("");
            unnamed.FragmentUtils.addFragment(getSupportFragmentManager(), contactsFragment, R.id.fragment_activity_stencil);
        }

        // The presenter is built after the lookup, so it gets the fragment that is actually in the
        // container, whether restored or newly added.
        presenter = new ContactsPresenter(contactsFragment);
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar navigation icon reports as android.R.id.home; the screen finishes and the
        // event still goes to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start of a gesture is checked; the focused view, which can be null when nothing
        // has focus, goes with the event to shouldHideInput.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideInput(v, event)) {
                contactsFragment.hideKeyboard();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public static String[] getPermissions() {
        return PERMISSIONS;
    }
}

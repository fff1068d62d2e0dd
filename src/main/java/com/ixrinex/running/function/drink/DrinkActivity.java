/*
 * Runs the drink-reminder screen. It inflates a stencil layout, reuses or adds a DrinkFragment in
 * that layout's fragment container, and builds a ReminderPresenterImpl around that fragment. The
 * toolbar's menu text acts as a save button. It reaches the presenter only while the main service
 * reports a connected device; otherwise it shows a toast.
 */
package com.ixrinex.running.function.drink;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.main.App;

import unnamed.FragmentUtils;
import unnamed.ReminderPresenterImpl;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class DrinkActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;


    public ReminderPresenterImpl presenter;
    public DrinkFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        // Clears the toolbar's own title, so only the custom title TextView shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_drink);
        // Makes the menu text visible. Clicks on it arrive at onViewClick.
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    // State 2 means the device is connected
    public final boolean isDeviceConnected() {
        return App.getInstance().getMainService().getConnectState() == 2;
    }

    @Override
    public void initView() {
        // Looks for an existing fragment first. After the activity is recreated, the restored
        // fragment is reused instead of a second one being added on top.
        fragment = (DrinkFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = DrinkFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // Runs after the fragment is resolved, so the presenter always gets the instance that is
        // actually displayed.
        presenter = new ReminderPresenterImpl(fragment);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.toolbar_theme_menu)
    public void onViewClick(View v) {
        // When the device is not connected, the click only shows a toast and nothing is saved.
        if (isDeviceConnected()) {
            presenter.saveReminds();
        } else {
            ToastUtils2.showToast(DrinkActivity.this,
                    ResourceUtils.getString(R.string.device_not_connect));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the navigation icon set in initToolbar. The super call still runs,
        // and its result is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the boot-animation screen. It places a BootAnimationFragment in the stencil layout, pairs
 * it with a DialPresenter2, and uses the toolbar's menu text as the save action. Tapping that text
 * first checks the device connection through the app's main service, then asks the presenter to
 * start the upload. Either a missing connection or an accepted upload closes the screen.
 */
package com.ixrinex.running.function.bootAni;

import android.Manifest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.main.App;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DialPresenter2;
import unnamed.FragmentUtils;
import unnamed.PermissionCallback;
import unnamed.ToastUtils2;

public class BootAnimationActivity extends BaseActivity {

    public static String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    /* fragment */
    public BootAnimationFragment fragment;
    public DialPresenter2 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void handleExtras(Bundle arguments) {
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_boot_animation);
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    /**
     * True only when the main service reports connection state 2; any other value counts as not
     * connected.
     */
    public final boolean isDeviceConnected(){
        return App.getInstance().getMainService().getConnectState() == 2;
    }

    @Override
    public void initView() {
        // Reuses a fragment the manager already holds, as after recreation, so a second copy is
        // not added to the same container.
        fragment = (BootAnimationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = BootAnimationFragment.newInstance("");
            FragmentUtils.addFragment(
                    getSupportFragmentManager(), fragment,
                    R.id.fragment_activity_stencil);
        }
        // Created after the fragment lookup in both branches, so the presenter always gets the
        // fragment that is actually shown.
        presenter = new DialPresenter2(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The navigation icon set in initToolbar arrives as the home item and closes the
            // screen; the event still goes on to the superclass.
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /* Activity Permission Result */
    public final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
        }
        @Override
        public void onDenied(List<String> deniedPermissions) {
        }
    };


    @OnClick({R.id.toolbar_theme_menu})
    public void onViewClick(View view) {
        // Without a connection the screen is closed right away, so no upload is attempted.
        if(!isDeviceConnected()){
            ToastUtils2.showToast(this, AppUtils.getString(R.string.device_not_connect));
            this.finish();
            return;
        }
        // A false result leaves the screen open with no toast, so the user can change the
        // selection and try again.
        if(presenter.startUploadIfValid()){
            ToastUtils2.showToast(this, AppUtils.getString(R.string.save_ok));
            this.finish();
        }
    }

}

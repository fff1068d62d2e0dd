/*
 * Dial editing screen. initView reads the dialIndex extra, finds or adds a DialEditFragment in the
 * stencil container, and builds a DialEditPresenter from both. Tapping the toolbar menu text saves
 * the dial after first checking the main service's connection state. When connected and saveDial()
 * succeeds, it toasts save_ok and closes; when not connected, it toasts device_not_connect and
 * closes.
 */
package com.ixrinex.running.function.dial;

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

import unnamed.DialEditPresenter;
import unnamed.FragmentUtils;
import unnamed.PermissionListener;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class DialEditActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;
    public static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public final String tag = DialEditActivity.class.getSimpleName();
    public DialEditPresenter presenter;
    public DialEditFragment fragment;

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.dial_edit);
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // A missing extra gives index 0.
        int dialIndex = getIntent().getIntExtra("dialIndex", 0);
        fragment = (DialEditFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null){
            fragment = DialEditFragment.newInstance("");
            // Only a null lookup adds a new fragment, so an instance restored by the fragment
            // manager is kept.
            FragmentUtils.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_activity_stencil);
        }
        // The presenter gets both the fragment and the index, and it is recreated on every
        // initView call.
        presenter = new DialEditPresenter(fragment,dialIndex);
    }

    @Override
    public void onPostInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
        }
    };

    @OnClick({R.id.toolbar_theme_menu})
    public void onViewClick(View view) {
        if (isConnected()){
            // When saveDial() returns false, the activity stays open and this method shows
            // nothing.
            if (presenter.saveDial()){
                ToastUtils2.showToast(this, ResourceUtils.getString(R.string.save_ok));
                finish();
            }
        }else{
            ToastUtils2.showToast(this,ResourceUtils.getString(R.string.device_not_connect));
            finish();
        }
    }
    /**
     * Reads the state from the App singleton's main service on every call, so a disconnect after
     * the screen opened is seen at tap time.
     */
    public final boolean isConnected() {
        // state 2 means the device is connected
        return App.getInstance().getMainService().getConnectState() == 2;
    }
}

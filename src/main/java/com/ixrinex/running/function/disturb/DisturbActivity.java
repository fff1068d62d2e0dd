/*
 * Hosts DisturbFragment in the shared stencil layout and wires it to a new DisturbPresenterImpl.
 * The toolbar menu text acts as the save action: settings are saved only when
 * WeatherUtils.isDefaultUnitMode() returns true, otherwise a device-not-connected toast is shown,
 * and the screen closes in both cases.
 */
package com.ixrinex.running.function.disturb;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.DisturbPresenterImpl;
import unnamed.FragmentUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class DisturbActivity extends BaseActivity {

    public DisturbFragment fragment;
    public DisturbPresenterImpl presenter;

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {

        // An empty built-in title leaves the custom toolbarTitle TextView as the only visible
        // title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.disturb_title);

        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        fragment = (DisturbFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than added a second time.
        if (fragment == null) {
            fragment = DisturbFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }

        // A new presenter is built on each initView, pointing at whichever fragment instance was
        // found or created.
        presenter = new DisturbPresenterImpl(fragment);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back arrow set as navigation icon reports android.R.id.home; the item is still
            // passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.toolbar_theme_menu})
    public void onViewClick(View view) {
        if(WeatherUtils.isDefaultUnitMode()){
            presenter.saveSettings();
        }else {
            ToastUtils2.showToast(this, ResourceUtils.getString(R.string.device_not_connect));
        }
        // Runs whether or not saving happened.
        finish();
    }
}

/*
 * Hosts the heart-rate monitoring settings screen. It sets a themed toolbar, adds or reuses an
 * HRDetectFragment in the stencil container, and builds a HeartRateRemindPresenter around it. The
 * toolbar menu text acts as the save action: when WeatherUtils.isDefaultUnitMode() returns true it
 * calls presenter.saveRemind, otherwise it shows a not-connected toast. Unlike the back arrow,
 * that action does not finish the activity.
 */
package com.ixrinex.running.function.detecthr;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.HeartRateRemindPresenter;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class HRDetectActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    /**
     * Set in initView from the fragment manager or as a new instance; the presenter is built on
     * it.
     */
    public HRDetectFragment fragment;
    public HeartRateRemindPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.heart_monitor);
        // Made visible because this view is the one bound to onViewClick.
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Only one fragment is added, because this field is set here and never cleared, and a
        // fragment restored by the fragment manager is reused.
        fragment = (HRDetectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = HRDetectFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // Rebuilt on every initView call, for a restored fragment as well as a new one.
        presenter = new HeartRateRemindPresenter(fragment);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        // After the home case finishes the activity, the event still goes to super, and super's
        // result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbar_theme_menu)
    public void onViewClick(View view) {

        // This method never calls finish, so the screen stays open unless something else ends it,
        // such as HRDetectFragment.closePage.
        if (WeatherUtils.isDefaultUnitMode()) {
            presenter.saveRemind();
        } else {
            ToastUtils2.showToast(this, ResourceUtils.getString(R.string.device_not_connect));
        }

    }
}

/*
 * Hosts the blood-pressure detection settings screen. It sets up a themed toolbar, adds or reuses
 * a BPDetectFragment in the stencil container, and builds a BPDetectPresenter around that
 * fragment. Toolbar views are filled in by BPDetectActivity_ViewBinding. Tapping the toolbar menu
 * text either saves through the presenter or shows a not-connected toast, and then closes the
 * screen in both cases.
 */
package com.ixrinex.running.function.detectbp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.BPDetectPresenter;
import unnamed.FragmentUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class BPDetectActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    /**
     * Set in initView, either from the fragment manager or as a new instance. The presenter is
     * built on it, so initView must run before onViewClick can use the presenter.
     */
    public BPDetectFragment fragment;
    public BPDetectPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_bp_detection);
        // Made visible because this view is the one bound to onViewClick, the save action.
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Only one fragment is added, because this field is set here and never cleared, and a
        // fragment restored by the fragment manager is reused.
        fragment = (BPDetectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = BPDetectFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // A new presenter is made on every initView call, whether the fragment was just added or
        // restored by the fragment manager.
        presenter = new BPDetectPresenter(fragment);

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
        if (WeatherUtils.isDefaultUnitMode()) {
            presenter.saveDetect();
        } else {
            ToastUtils2.showToast(this, ResourceUtils.getString(R.string.device_not_connect));
        }
        // finish runs on both branches, so the screen closes even when
        // WeatherUtils.isDefaultUnitMode() was false and nothing was saved.
        finish();
    }
}

/*
 * Hosts the page-settings screen: a toolbar with a back arrow and a visible menu text, plus a
 * PageFragment in the shared stencil container paired with a PagePresenter. initView reuses a
 * fragment already in the container or adds a new one, then builds the presenter around whichever
 * fragment it ends up with. Tapping the menu text either asks the presenter to save or shows a
 * not-connected toast, and closes the screen in both cases.
 */
package com.ixrinex.running.function.page;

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
import unnamed.PagePresenter;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

/**
 * 独立页面Activity
 */
public class PageActivity extends BaseActivity{

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    public PageFragment fragment;
    public PagePresenter presenter;

    @Override
    public void initToolbar() {
        // The title is blanked so that only toolbarTitle shows text once the toolbar becomes the
        // action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.page_show_title);
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager can already hold the fragment, so
        // it is looked up first to avoid adding a second copy.
        fragment = (PageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null){
            fragment = PageFragment.newInstance("");
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        presenter = new PagePresenter(fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The back arrow finishes the activity, and every item, including home, is still passed on
        // to super.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbar_theme_menu)
    public void onViewClick(View view) {
        // Saving happens only when WeatherUtils.isDefaultUnitMode() is true; otherwise the
        // device_not_connect text is shown instead.
        if (WeatherUtils.isDefaultUnitMode()){
            presenter.saveSettings();
        }else {
            ToastUtils2.showToast(PageActivity.this,
                    ResourceUtils.getString(R.string.device_not_connect));
        }
        finish();
    }
}

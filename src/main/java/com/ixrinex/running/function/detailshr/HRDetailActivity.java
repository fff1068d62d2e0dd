/*
 * Hosts the heart-rate detail screen: a toolbar with a back arrow and a fixed title, above a
 * container that holds one HRDetailFragment paired with a HeartRatePresenter2. The toolbar fields
 * are filled by the generated view binding. initView finds or adds the fragment and then builds
 * the presenter around it, and the back arrow finishes the activity.
 */
package com.ixrinex.running.function.detailshr;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.HeartRatePresenter2;

public class HRDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    public HRDetailFragment fragment;
    public HeartRatePresenter2 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        //去除toolbar自带title
        toolbar.setTitle("");
        //设置toolbar
        setSupportActionBar(toolbar);
        //修改toolbar样式
        toolbar.setNavigationIcon(R.mipmap.back);
        //设置标题
        titleName.setText(R.string.detail_hr_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initView() {
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is reused so that a second copy is not stacked on top; a new one is created
        // and added only when none is found.
        fragment = (HRDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = HRDetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // A new presenter is built around the fragment on every initView, whether the fragment was
        // reused or just created.
        presenter = new HeartRatePresenter2(fragment);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar back arrow arrives as android.R.id.home and closes the screen; every item,
        // including home, is still passed to the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

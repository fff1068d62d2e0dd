/*
 * Hosts the blood sugar detail screen. It gives the toolbar a back arrow and a title, and places a
 * BSDetailFragment in the stencil layout's container. It then builds a BloodSugarPresenter around
 * that fragment, which does all the display work.
 */
package com.ixrinex.running.function.detailsBS;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.BloodSugarPresenter;
import unnamed.FragmentUtils;

public class BSDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    public BloodSugarPresenter presenter;
    public BSDetailFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.detail_blood_sugar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Reuses a fragment the fragment manager has already restored into the container, for
        // example after rotation, so a second copy is not stacked on top of it.
        fragment = (BSDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = BSDetailFragment.newInstance("");
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // A new presenter is built on every initView call, even when the fragment was reused, and
        // it gets the fragment as its view.
        presenter = new BloodSugarPresenter(fragment);
    }

    @Override
    public void onDestroyData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Once the toolbar is the support action bar, its navigation icon reports as
        // android.R.id.home, so the back arrow finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

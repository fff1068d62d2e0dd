/*
 * Hosts the blood-oxygen detail screen: it sets up the toolbar with a back icon and title, reuses
 * or adds a BODetailFragment in the stencil container, and builds an OxygenPresenter around that
 * fragment. Pressing the toolbar home button finishes the activity.
 */
package com.ixrinex.running.function.bodetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.OxygenPresenter;

/**
 * 血氧详情界面
 */
public class BODetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    public BODetailFragment fragment;

    public OxygenPresenter presenter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_stencil;
    }


    @Override
    public void initToolbar() {
        // Clears the default title so that only the custom title TextView shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);

        titleName.setText(R.string.detail_oxygen_title);
    }

    @Override
    public void initView() {
        // Looks up an existing fragment first, so a recreated activity reuses the fragment the
        // manager restored instead of adding a second one.
        fragment = (BODetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = BODetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        //相关业务
        presenter = new OxygenPresenter(fragment);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the navigation icon set in initToolbar; all other items go straight
        // to the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

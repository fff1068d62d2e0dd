/*
 * Hosts the stock list screen: a fragment placed in R.id.fragment_activity_stock, plus a toolbar
 * with a back arrow, a title and a text button labelled for editing. Tapping that button flips
 * editMode, pushes the new value into the fragment and asks it to redraw its list. The back arrow
 * closes the activity. Only the click handler changes editMode, so it is the one place that keeps
 * the activity's flag and the fragment's state in step.
 */
package com.ixrinex.running.function.stock;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.Logger;

/**
 * 股票界面
 */
public class StockActivity extends BaseActivity{

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    @BindView(R.id.toolbar_theme_icon)
    public ImageView tipIv;

    public StockFragment fragment;

    /**
     * Holds the edit state last sent to the fragment; it starts false, which means the fragment
     * has not been switched into edit mode.
     */
    public boolean editMode = false;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager restores the old fragment into the
        // container. Looking it up first and adding one only when it is absent stops two fragments
        // being stacked in the same container.
        fragment = (StockFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stock);
        if (fragment == null) {
            fragment = StockFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stock);
        }

    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        toolbarTitle.setText("股票");
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText("编辑");
    }

    @Override
    public void afterInit() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow ends this screen; the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbar_theme_menu)
    public void onViewClick(View view) {
        Logger.log("", "点击编辑");
        // The fragment gets the negated value before the local flag flips, so both end equal:
        // false sends true to the fragment, then editMode becomes true.
        fragment.setEditMode(!editMode);
        fragment.refreshList();
        editMode = !editMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock;
    }
}

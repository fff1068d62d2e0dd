/*
 * Hosts the add-stock screen. It places a StockAddFragment in R.id.fragment_activity_stock_add
 * unless one was restored, and shows a toolbar with a back arrow and a title. The back arrow
 * finishes the activity, and the fragment also finishes it once a stock is picked.
 */
package com.ixrinex.running.function.stock;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;

public class StockAddActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    public StockAddFragment fragment;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The existing fragment is looked up first so that recreating the activity does not add a
        // second one.
        fragment = (StockAddFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stock_add);
        if (fragment == null) {
            fragment = StockAddFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stock_add);
        }
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        // toolbarMenu is bound but never changed here, so whether it shows depends on the layout.
        toolbarTitle.setText("添加股票");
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
        // The back arrow ends this screen; super still receives the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_add;
    }
}

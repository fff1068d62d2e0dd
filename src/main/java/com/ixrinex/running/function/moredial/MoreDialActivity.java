/*
 * Hosts the dial screen: it sets a back-arrow toolbar with the dial heading, places a
 * MoreDialFragment in the stencil container and builds a MoreDialPresenter for it. The presenter
 * is made from whichever fragment sits in the container, whether just added or restored by the
 * fragment manager.
 */
package com.ixrinex.running.function.moredial;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.MoreDialPresenter;

public class MoreDialActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    public MoreDialFragment fragment;
    public MoreDialPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.dial_title);
    }

    @Override
    public void initView() {
        // A restored fragment is reused; a new one is created and added only when none is found,
        // so the container never gets two copies.
        fragment = (MoreDialFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = MoreDialFragment.newInstance("");
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // Create the presenter
        presenter = new MoreDialPresenter(fragment);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow arrives as android.R.id.home and closes the screen; the superclass still
        // receives every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

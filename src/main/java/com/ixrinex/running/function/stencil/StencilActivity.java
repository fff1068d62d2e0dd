/*
 * Provides a bare screen pattern: a toolbar with a back arrow and a fixed literal title, plus a
 * StencilFragment placed in the fragment_activity_stencil container and paired with a new
 * StencilPresenter. initView looks for a fragment already in the container before adding one. A
 * recreated activity therefore keeps its existing fragment but builds a fresh presenter around it.
 */
package com.ixrinex.running.function.stencil;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.StencilPresenter;

public class StencilActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    public StencilFragment fragment;
    public StencilPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText("标题");
    }

    @Override
    public void initView() {
        fragment = (StencilFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            // Create the fragment
            fragment = StencilFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        presenter = new StencilPresenter(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Defers entirely to the superclass, so no menu items are added here.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://左顶部按钮
                // finish closes the screen, and the call still falls through to the superclass
                // handler.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the recording list screen: it supplies the layout, sets up the toolbar with a back icon
 * and a title, places a RecordFragment in the container and builds a RecordFilePresenter for it.
 * initView must run before anything that relies on the fragment or presenter fields.
 */
package com.ixrinex.running.function.record;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.RecordFilePresenter;

public class RecordActivity extends BaseActivity {

    public final String simpleName = RecordActivity.class.getSimpleName();

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    public RecordFragment fragment;
    public RecordFilePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar() {
        // The title is emptied before setSupportActionBar so the action bar shows no title of its
        // own, and only toolbarTitle shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_sound);
    }

    @Override
    public void initView() {
        // Reuses the fragment restored into the container, so neither a repeated initView nor a
        // recreation adds a second one.
        fragment = (RecordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = RecordFragment.newInstance("");
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // The presenter is built on whichever fragment is in the container, restored or new, so it
        // always wraps the fragment that is actually shown.
        presenter = new RecordFilePresenter(fragment);
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment reference is dropped when the activity is destroyed, so the activity no
        // longer holds the fragment.
        fragment = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the navigation icon set in initToolbar, so tapping back finishes
        // the screen. The event still goes on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

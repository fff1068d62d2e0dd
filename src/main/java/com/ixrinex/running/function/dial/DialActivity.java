/*
 * Shows the dial list screen. The bound toolbar gets the dial_title text and a back arrow.
 * initView finds or adds a DialFragment in the stencil container and creates a DialListPresenter
 * for it. The back arrow closes the activity. No toolbar menu text is bound here, unlike the dial
 * edit screen.
 */
package com.ixrinex.running.function.dial;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.DialListPresenter;
import unnamed.FragmentUtils;

public class DialActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    public DialFragment fragment;
    public DialListPresenter presenter;
    @Override
    public void initToolbar() {
        // The toolbar's built-in title is set empty; the visible title is the separate
        // toolbarTitle view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.dial_title);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Adds the fragment only when the fragment manager has none yet, so a restored or
        // repeated start does not stack a second copy.
        fragment = (DialFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null){
            fragment = DialFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_activity_stencil);
        }
        // A new DialListPresenter is built each time initView runs, whether the fragment was found
        // or just added.
        presenter = new DialListPresenter(fragment);
    }

    @Override
    public void onPostInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the id the navigation arrow reports: it finishes the activity, and the event
        // still reaches super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

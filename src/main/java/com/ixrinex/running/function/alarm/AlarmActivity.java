/*
 * Shows the alarm list in the shared stencil layout. initToolbar wires the toolbar by hand.
 * initView reuses the list fragment if one is already in the container, or adds a new one. It then
 * builds a RemindPresenter around that fragment, and the toolbar's home button closes the screen.
 */
package com.ixrinex.running.function.alarm;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.RemindPresenter;

/**
 * Hosts AlarmFragment in the shared stencil layout, with RemindPresenter behind it.
 */
public class AlarmActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    public AlarmFragment fragment;
    public RemindPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        // No AlarmActivity_ViewBinding exists for ButterKnife to fill the fields.
        toolbar = findViewById(R.id.toolbar_theme);
        toolbarTitle = findViewById(R.id.toolbar_theme_title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.alarm_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The fragment is looked up first, so one the FragmentManager restored after the activity
        // was recreated is reused rather than added a second time.
        fragment = (AlarmFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = AlarmFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // A new presenter is built on every initView, even when the fragment was reused, and it is
        // handed that fragment.
        presenter = new RemindPresenter(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // super still runs after finish, so other menu handling is not cut off.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Builds the notification-settings screen. It sets up a toolbar with a back arrow and a separate
 * title text, and places a NotifyFragment in R.id.fragment_notify. It then pairs that fragment
 * with a NotifyPresenter, which lives until onDestroy. initView first reuses any fragment the
 * fragment manager already holds, so the presenter is always built on the fragment actually on
 * screen.
 */
package com.ixrinex.running.function.notify;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.NotifyPresenter;

/**
 * 消息提醒
 */
public class NotifyActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    public NotifyFragment fragment;
    public NotifyPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @Override
    public void initToolbar() {
        // The title is blank so the heading appears only in titleName, not also as the action
        // bar's own title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);

        titleName.setText(R.string.notify_title);
    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager may already hold a fragment in
        // this container; reusing it avoids adding a second copy.
        fragment = (NotifyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_notify);
        if (fragment == null) {
            fragment = NotifyFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment,
                    R.id.fragment_notify);
        }

        // A new presenter is made on every initView call, even when the fragment was reused.
        presenter = new NotifyPresenter(fragment);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before initView ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the toolbar's navigation arrow; finish closes the screen, and the item is still
        // passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the sleep detail screen: it supplies the layout, makes the toolbar the action bar with a
 * back icon and a localized sleep title, places a SleepDetailFragment in the fragment_sleep_detail
 * container and builds a SleepChartPresenter over that fragment. The back arrow, reported as
 * android.R.id.home, finishes the activity.
 */
package com.ixrinex.running.function.sleepdetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.ResourceUtils;
import unnamed.SleepChartPresenter;

public class SleepDetailActivity extends BaseActivity {

    public SleepChartPresenter presenter;
    public SleepDetailFragment fragment;

    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_detail;
    }

    @Override
    public void initToolbar() {
        // The toolbar's own title is blanked so that only the titleName text view shows the
        // heading.
        toolbar.setTitle("");
        // Registering the toolbar as the action bar is what makes a tap on its navigation icon
        // arrive in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(ResourceUtils.getString(R.string.home_sleep));
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        getIntent().getStringExtra("dateStr");
        // The fragment is created and added only when the fragment manager holds none yet.
        fragment = (SleepDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sleep_detail);
        if(fragment == null) {
            fragment = SleepDetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_sleep_detail);
        }
        // The presenter wraps whichever fragment is now in the container, either the reused one or
        // the newly added one.
        presenter = new SleepChartPresenter(fragment);
    }
    @Override
    public void initListeners() {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

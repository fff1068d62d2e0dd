/*
 * Hosts the blood fat detail screen. It sets up a toolbar with a back icon and a separate title
 * view, and places a BFDetailFragment in the stencil container. It then passes that fragment to a
 * new BloodFatPresenter. Pressing the back arrow closes the activity.
 */
package com.ixrinex.running.function.detailsBF;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.BloodFatPresenter;
import unnamed.FragmentUtils;

public class BFDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    public BFDetailFragment detailFragment;
    public BloodFatPresenter bloodFatPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        // The built-in title is blanked so that only the titleName text view shows the screen
        // name.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.detail_blood_fat);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager may already hold the fragment. So
        // it is looked up first and added only when absent, which avoids a second copy in the
        // container. A new presenter is still built on every call.
        detailFragment = (BFDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (detailFragment == null) {
            detailFragment = BFDetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), detailFragment, R.id.fragment_activity_stencil);
        }
        bloodFatPresenter = new BloodFatPresenter(detailFragment);
    }

    @Override
    public void initListener() {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity, and super still runs for every item.
        return super.onOptionsItemSelected(item);
    }
}

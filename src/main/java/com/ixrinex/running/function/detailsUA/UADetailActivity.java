/*
 * Hosts the uric acid detail screen inside the shared stencil layout. initView reuses the fragment
 * already in the container, or creates and adds a new one. It then builds a
 * UricAcidDetailPresenter around that fragment. initToolbar makes the bound toolbar the action
 * bar, with a back icon and a custom title. Pressing the navigation button closes the screen.
 */
package com.ixrinex.running.function.detailsUA;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.UricAcidDetailPresenter;

public class UADetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    public UADetailFragment mFragment;
    public UricAcidDetailPresenter mPresenter;

    @Override
    public void initView() {
        // Looking the fragment up first avoids adding a second copy when the fragment manager has
        // restored one after the activity was recreated.
        mFragment = (UADetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (mFragment == null) {
            mFragment = UADetailFragment.newInstance("");
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment, R.id.fragment_activity_stencil);
        }
        // The presenter gets whichever fragment instance is actually shown, whether it was found
        // or newly created.
        mPresenter = new UricAcidDetailPresenter(mFragment);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar() {
        // The built-in title is blanked so that only the custom titleName view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.detail_uric_acid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation (back) button. The screen finishes, and
        // the superclass still sees the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }
}

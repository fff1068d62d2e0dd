/*
 * Hosts the blood pressure detail screen. It puts a BPDetailFragment into the stencil layout,
 * builds a BPDetailPresenterImpl around it, and shows a toolbar with a back icon and the pressure
 * title.
 */
package com.ixrinex.running.function.bpdetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.BPDetailPresenterImpl;
import unnamed.FragmentUtils;

public class BPDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    public BPDetailFragment fragment;
    public BPDetailPresenterImpl presenter;

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.detail_pressure_title);
    }

    @Override
    public void handleExtras(Bundle arguments) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A fragment already held by the manager, as after recreation, is reused instead of adding
        // another one to the container.
        fragment = (BPDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {

            fragment = com.ixrinex.running.function.bpdetails.BPDetailFragment.newInstance("");
            FragmentUtils.addFragment(
                    getSupportFragmentManager(), fragment,
                    R.id.fragment_activity_stencil);
        }
        // Built after the fragment lookup, so the presenter is always paired with the fragment
        // being shown.
        presenter = new BPDetailPresenterImpl(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The back icon arrives as the home item and finishes the activity before the
            // superclass also handles the event.
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

}

/*
 * Hosts the step-detail screen: it sets up a toolbar with a back icon and a title, embeds a
 * StepDetailFragment in the R.id.fragment_step_detail container, and builds a StepsPresenter from
 * that fragment and the "dateStr" intent extra.
 */
package com.ixrinex.running.function.stepdetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.ResourceUtils;
import unnamed.StepsPresenter;

public class StepDetailActivity extends BaseActivity {

    public StepsPresenter presenter;
    public StepDetailFragment fragment;
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow finishes the activity, and super is still consulted for the
        // same item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(ResourceUtils.getString(R.string.detail_step_title));

    }


    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Stays null when the intent carries no "dateStr" extra, and is handed to the presenter
        // unchanged.
        String dateStr = getIntent().getStringExtra("dateStr");
        fragment = (StepDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_step_detail);
        // After recreation the fragment manager already holds the fragment, so it is reused;
        // adding a new one would stack a second copy in the container.
        if (fragment == null) {
            fragment = StepDetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_step_detail);
        }
        // A fresh presenter is built on every initView call, tied to whichever fragment instance
        // was found or added above.
        presenter = new StepsPresenter(fragment,dateStr);
    }
}

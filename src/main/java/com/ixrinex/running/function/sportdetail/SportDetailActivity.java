/*
 * Shows one recorded sport session. The activity sets the toolbar title from the "SportType" extra
 * and hosts a SportDetailFragment in its stencil container. It wires that fragment to a
 * SportDetailPresenter built with the "SportId" extra. The fragment does the drawing, the
 * presenter is handed the fragment and the id, and the toolbar's back arrow closes the screen.
 */
package com.ixrinex.running.function.sportdetail;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.ResourceUtils;

public class SportDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    public SportDetailFragment sportDetailFragment;
    public SportDetailPresenter sportDetailPresenter;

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
        // The built-in title is blanked so that only toolbarTitle shows text; after
        // setSupportActionBar, clicks on the navigation icon reach onOptionsItemSelected as
        // android.R.id.home.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        int type = getIntent().getIntExtra("SportType", 0);
        String[] ins = ResourceUtils.getStringArray(R.array.sport_toolbar_arr);
        // Out-of-range sport types fall back to the entry at index 1
        String title = ins[type > 0 && type < ins.length ? type : 1];
        toolbarTitle.setText(title);
    }

    @Override
    public void initView() {
        // A missing "SportId" extra gives 0, which is passed to the presenter unchanged.
        long id = getIntent().getLongExtra("SportId", 0);
        // The fragment is added once and reused when the activity is recreated, while the
        // presenter is rebuilt on every initView call.
        sportDetailFragment = (SportDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (sportDetailFragment == null) {
            // Create the fragment
            sportDetailFragment = SportDetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), sportDetailFragment, R.id.fragment_activity_stencil);
        }
        sportDetailPresenter = new SportDetailPresenter(sportDetailFragment, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://左顶部按钮
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

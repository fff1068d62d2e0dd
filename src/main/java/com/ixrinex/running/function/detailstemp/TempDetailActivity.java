/*
 * Hosts the temperature detail screen. It sets the toolbar as the action bar with a back icon and
 * a title chosen from the stored unit setting. It places a TempDetailFragment in the stencil
 * container and wraps it in a TemperaturePresenter. The generated binding supplies the toolbar and
 * title views, and the back icon closes the activity.
 */
package com.ixrinex.running.function.detailstemp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.TemperaturePresenter;
import unnamed.TemperatureUtils;

public class TempDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    public TemperaturePresenter presenter;
    public TempDetailFragment fragment;

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The title is picked once from the stored function config, when the toolbar is built.
        boolean cOrF = TemperatureUtils.isCelsius(SettingsStore.getInstance().getBleFunctionConfig1());
        String title = ResourceUtils.getString(R.string.detail_temp_title);
        // When the stored config is not Celsius, the alternate title string replaces the default
        // one.
        if (!cOrF) {
            title = ResourceUtils.getString(R.string.detail_temp_title1);
        }
        titleName.setText(title);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }



    @Override
    public void initView() {
        fragment = (TempDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is reused instead of adding a second copy.
        if (fragment == null) {
            fragment = TempDetailFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // A new presenter is built on every call, whether the fragment was found or just added.
        presenter = new TemperaturePresenter(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the toolbar set as the action bar, its navigation icon reports the home id, so
        // tapping it finishes the activity; the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }
}

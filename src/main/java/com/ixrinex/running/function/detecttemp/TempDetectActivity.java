/*
 * Hosts the temperature detection screen. After the view binding fills the toolbar fields,
 * initToolbar picks the title from a unit check on a stored config value. initView finds or adds a
 * TempDetectFragment in the stencil container and builds a SleepIntervalPresenter from it. A tap
 * on the toolbar menu text either saves or warns, and then closes the screen. The fragment calls
 * presenter.start() from its initEvents, so its presenter field must be set by then.
 */
package com.ixrinex.running.function.detecttemp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SleepIntervalPresenter;
import unnamed.FragmentUtils;
import unnamed.TemperatureUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class TempDetectActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    public TempDetectFragment fragment;
    public SleepIntervalPresenter presenter;
    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The title depends only on what TemperatureUtils.isMetricUnit returns for
        // getBleFunctionConfig1(): true selects install_temp and false selects install_temp1.
        boolean canGet = TemperatureUtils.isMetricUnit(SettingsStore.getInstance().getBleFunctionConfig1());
        String title = canGet ? ResourceUtils.getString(R.string.install_temp) :
                ResourceUtils.getString(R.string.install_temp1);
        toolbarTitle.setText(title);
        // The menu text made visible here is the view the binding wires to onViewClick.
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // A lookup by container id comes first, and only a null result creates and adds a new
        // fragment, so an instance restored by the fragment manager is kept.
        fragment = (TempDetectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null){
            fragment = TempDetectFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_activity_stencil);
        }
        // The presenter is rebuilt on every initView call, even when the fragment was reused.
        presenter = new SleepIntervalPresenter(fragment);
    }

    @Override
    public void onPostInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item, which the navigation arrow reports, is handled here: it finishes the
        // activity, and every item still reaches super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.toolbar_theme_menu})
    public void onViewClick(View view) {
        // Both branches end in finish(). Only when isDefaultUnitMode() returns true is
        // saveRemind() called; otherwise the device_not_connect toast is shown instead.
        if(WeatherUtils.isDefaultUnitMode()){
            presenter.saveRemind();
            finish();
        }else{
            ToastUtils2.showToast(this,ResourceUtils.getString(R.string.device_not_connect));
            finish();
        }

    }
}

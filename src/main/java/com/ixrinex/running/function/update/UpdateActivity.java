/*
 * Hosts the firmware update screen. It picks the title from the launching intent, attaches
 * UpdateFragment1 into the stencil layout and wires it to an OtaUpdatePresenter, and keeps the
 * display on while the screen is in the foreground.
 */
package com.ixrinex.running.function.update;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.OtaUpdatePresenter;

public class UpdateActivity extends BaseActivity {
    public OtaUpdatePresenter updatePresenter;
    public UpdateFragment1 updateFragment;


    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Both extras have defaults when absent: type 0 and no update check.
        int updateType = getIntent().getIntExtra("ota_update_type", 0);
        boolean update = getIntent().getBooleanExtra("start_update_check", false);
        // Type 0 selects update_title; any other value, such as 1, selects update_title1.
        if (updateType == 0) {
            titleName.setText(R.string.update_title);
        } else {
            titleName.setText(R.string.update_title1);
        }

        // Reuses a fragment the fragment manager already holds, as after recreation, so a second
        // copy is not added to the container.
        updateFragment = (UpdateFragment1) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (updateFragment == null) {
            updateFragment = UpdateFragment1.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), updateFragment, R.id.fragment_activity_stencil);
        }
        // A new presenter is built on each initView, with the fragment as its view and the same
        // type; setFileType then passes the check flag along.
        updatePresenter = new OtaUpdatePresenter(updateFragment, updateType, getContext());
        updatePresenter.setFileType(updateType, update);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow finishes the activity and still calls super afterwards, as every other
        // item does.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The keep-screen-on flag is added here and cleared in onPause, so it holds only while the
     * activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}

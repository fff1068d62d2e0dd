/*
 * Hosts the music screen: it sets up the toolbar, places a MusicFragment in the layout's fragment
 * container and wraps that fragment in a TransferHelper. The back key and the toolbar's home arrow
 * make the same three-way choice. While the fragment shows its local-music pick list, they return
 * it to the add view. Otherwise they leave the screen only when the helper's state is neither 1
 * nor 2, and in those two states they show a toast instead.
 */
package com.ixrinex.running.function.music;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.TransferHelper;

public class MusicActivity extends BaseActivity {

    public final String tag = MusicActivity.class.getSimpleName();
    public MusicFragment fragment;
    public TransferHelper transferHelper;

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_music);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Looks for a fragment already in the container first, so one restored there (for example
        // after the activity is recreated) is reused instead of a second copy being added.
        fragment = (MusicFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = MusicFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        // Created only after the fragment is settled, so the back handling below asks the helper
        // that belongs to the fragment actually on screen.
        transferHelper = new TransferHelper(fragment);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void onBackPressed() {
        // The sending flag is checked before the transfer state, so leaving the pick list never
        // depends on the transfer.
        if(fragment.isSending()){
            fragment.resetToAddView();
        } else {
            // 状态 1、2 表示正在传输
            if(transferHelper.getState() != 1 && transferHelper.getState() != 2){
                super.onBackPressed();
            } else {
                fragment.showToast("Transferring...");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the same choice as onBackPressed, but leaves through finish() instead of the
        // default back handling.
        if (item.getItemId() == android.R.id.home) {
            if(fragment.isSending()){
                fragment.resetToAddView();
            } else {
                if(transferHelper.getState() != 1 && transferHelper.getState() != 2){
                    finish();
                } else {
                    fragment.showToast("Transferring...");
                }
            }
        }
        // The superclass result is returned whichever branch ran above.
        return super.onOptionsItemSelected(item);
    }

}

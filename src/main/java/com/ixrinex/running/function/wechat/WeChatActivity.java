/*
 * Hosts the WeChat QR-code screen: it sets up the themed toolbar, puts a WeChatFragment into the
 * stencil layout's container and connects a QrCodePresenter to that fragment. The back arrow in
 * the toolbar closes the activity.
 */
package com.ixrinex.running.function.wechat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.QrCodePresenter;

public class WeChatActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;

    public WeChatFragment fragment;
    public QrCodePresenter presenter;

    @Override
    public void initToolbar() {
        // The toolbar's own title is cleared so that only the separate title TextView shows a
        // heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.wechat_title);
    }

    @Override
    public void initView() {
        // An existing fragment in the container is reused, for example after the activity is
        // recreated. This keeps a second copy from being added over the first.
        fragment = (WeChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (null == fragment) {
            fragment = WeChatFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_activity_stencil);
        }
        // A new presenter is built on every initView call, for either the reused fragment or the
        // new one. WeChatFragment.initEvents relies on its presenter field having been set by this
        // point.
        presenter = new QrCodePresenter(fragment);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id sent by the navigation icon set in initToolbar.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the QR code list screen. It reads the "extra_type" string from the launching intent and
 * sets the toolbar title from it. It then adds a QRCodeListFragment built with that same type into
 * the stencil layout's fragment container. initView passes on the type field that initTitle fills
 * in, so initTitle must run first for the fragment to receive the intent's value.
 * QRCodeListActivity_ViewBinding fills the toolbar views.
 */
package com.ixrinex.running.function.qrcode;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;

/**
 * 二维码相关
 */
public class QRCodeListActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;
    public QRCodeListFragment fragment;

    /**
     * Starts empty and is replaced by the intent extra in initTitle. Any value other than "wallet"
     * selects the business card title here and the business card group in the fragment.
     */
    public String type = "";


    @Override
    public void initTitle(Bundle savedInstanceState) {
        // Precondition: the launching intent carries this extra, since equals is called on its
        // value directly.
        type = getIntent().getStringExtra("extra_type");
        if (type.equals("wallet")) {
            toolbarTitle.setText("钱包");
        } else {
            toolbarTitle.setText("名片");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);

        // The shared toolbar layout has a menu text view, which is hidden here because this screen
        // offers no menu action.
        toolbarMenu.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Checks for an existing fragment first, so a second copy isn't added on top of the one
        // the fragment manager restores when the activity is recreated.
        fragment = (QRCodeListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = QRCodeListFragment.newInstance(type);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After setSupportActionBar, a tap on the navigation icon arrives as android.R.id.home and
        // closes the screen; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

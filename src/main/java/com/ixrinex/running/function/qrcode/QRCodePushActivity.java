/*
 * Hosts the QR code push screen. initTitle reads the "extra_qr_code" number from the intent and
 * turns it into the toolbar title and a display name stored in type. initView hands that name and
 * the number to a new QRCodePushFragment. The fragment uses the name in its instructions and the
 * number to choose the bind command, so initTitle has to run before initView.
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
 * 二维码推送相关
 */
public class QRCodePushActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;
    public QRCodePushFragment fragment;

    /**
     * Unlike the list screen, type here holds a display name derived from qrType rather than the
     * category string. It stays empty for any code outside 0 to 3.
     */
    public String type = "";
    public int qrType = 0;

    @Override
    public void initTitle(Bundle savedInstanceState) {
        getIntent().getStringExtra("extra_type");
        // The default of 0 means a missing extra is handled like the first wallet entry.
        qrType = getIntent().getIntExtra("extra_qr_code", 0);
        // Codes 0 and 2 share one title, so the wallet and card variants look the same in the
        // toolbar; the fragment tells them apart by the number. A code outside 0 to 3 matches no
        // case and leaves the title unset.
        switch (qrType) {
            case 0:
                toolbarTitle.setText("微信");
                type = "微信";
                break;
            case 1:
                toolbarTitle.setText("支付宝");
                type = "支付宝";
                break;
            case 2:
                toolbarTitle.setText("微信");
                type = "微信";
                break;
            case 3:
                toolbarTitle.setText("QQ");
                type = "QQ";
                break;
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

        toolbarMenu.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Reuses a fragment the manager restored after recreation instead of adding a duplicate.
        fragment = (QRCodePushFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = QRCodePushFragment.newInstance(type, qrType);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation icon set in setupToolbar reports android.R.id.home, so this closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

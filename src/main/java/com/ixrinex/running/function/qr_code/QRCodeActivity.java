/*
 * Hosts the QR code screen: it sets up a themed toolbar, places a QRCodeFragment in the stencil
 * layout's container and builds a DialPresenter around that fragment. The toolbar's back arrow
 * closes the screen, and tapping its menu text view starts sending through the presenter, with a
 * toast chosen by the outcome.
 */
package com.ixrinex.running.function.qr_code;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import java.util.List;

import unnamed.DialPresenter;
import unnamed.FragmentUtils;
import unnamed.PermissionCallback;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    /**
     * Built in initView from the fragment; onViewClick dereferences it, so a menu tap before
     * initView has run would hit a null reference.
     */
    public DialPresenter presenter;
    public QRCodeFragment fragment;

    public static String[] permissions = new String[]{
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        // The toolbar's own title is blanked so that only toolbarTitle shows the screen name;
        // setSupportActionBar must come before the back icon so that tapping the icon reaches
        // onOptionsItemSelected as android.R.id.home.
        this.toolbar.setTitle("");
        this.setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.mipmap.back);
        this.toolbarTitle.setText(R.string.mine_qr_code);
    }

    @Override
    public void initView() {
        // The fragment is added only when the fragment manager has none yet.
        fragment = (QRCodeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = QRCodeFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }

        // This takes the fragment found or created above, so it must stay after the null check.
        presenter = new DialPresenter(fragment);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow finishes the activity, yet super is still called and its result returned
        // for every item, this one included.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> permissions) {
        }
    };

    @OnClick({
            R.id.toolbar_theme_menu,
    })
    public void onViewClick(View view) {
        // Sending is tried only when WeatherUtils.isDefaultUnitMode() returns true; otherwise the
        // not-connected toast is shown and the screen stays open.
        if (WeatherUtils.isDefaultUnitMode()) {
            // A false result from startSending shows the update-failed toast and closes the
            // screen; on true nothing more happens here.
            if (!presenter.startSending()) {
                ToastUtils2.showToast(this, ResourceUtils.getString(R.string.update_fail));
                finish();
            }
        } else {
            ToastUtils2.showToast(this, ResourceUtils.getString(R.string.device_not_connect));
        }
    }
}

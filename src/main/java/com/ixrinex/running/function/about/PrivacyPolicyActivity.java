/*
 * Shows either the service agreement or the privacy policy in a WebView, chosen by the "type"
 * extra. initData must run before initToolbar and initView, since both read pageType to pick the
 * title and the page. The page also depends on the package name, which selects between two remote
 * privacy pages. The distribution channel then selects the _en variant or the plain one.
 */
package com.ixrinex.running.function.about;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.ObjectUtils;
import unnamed.ResourceUtils;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    @BindView(R.id.wv_privacy)
    public WebView wvPrivacy;
    // 1 = service agreement page, otherwise privacy policy
    public int pageType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            // A missing "type" key reads as 0, so with no extra the privacy policy is shown.
            pageType = getIntent().getExtras().getInt("type");
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initToolbar() {
        String title = ResourceUtils.getString(R.string.privacy_title0);
        if (pageType == 1) {
            title = ResourceUtils.getString(R.string.privacy_title1);
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(title);
    }

    @Override
    public void initView() {
        String url;
        String url_en;
        String channel = ObjectUtils.getChannel(this);
        if (getPackageName().equals("com.ixrinex.qxfit")) {
            url = "https://www.vendor.example/Android/FitPrivacyPolicy.html";
            url_en = "https://www.vendor.example/Android/FitPrivacyPolicy_en.html";
        } else {
            url = "https://www.vendor.example/Android/PrivacyPolicy.html";
            url_en = "https://www.vendor.example/Android/PrivacyPolicy_en.html";
        }
        // For example, channel "google" with pageType 0 loads the English privacy page of
        // whichever pair was picked above. Any other channel with pageType 1 loads the bundled
        // ServicePolicy asset.
        if (channel.equals("google")) {
            if (pageType == 1) {
                // The service agreement always comes from a bundled asset, never from the remote
                // site.
                wvPrivacy.loadUrl("file:///android_asset/ServicePolicy_en.html");
            } else {
                wvPrivacy.loadUrl(url_en);
            }
        } else {
            if (pageType == 1) {
                wvPrivacy.loadUrl("file:///android_asset/ServicePolicy.html");
            } else {
                wvPrivacy.loadUrl(url);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

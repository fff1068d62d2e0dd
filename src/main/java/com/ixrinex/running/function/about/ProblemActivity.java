/*
 * Shows a localized help page from the app's bundled assets in a WebView, reusing the same layout
 * and view IDs as the privacy policy screen. initView maps the system locale's language code, and
 * for Chinese also its country, to one asset file. The toolbar shows a fixed title and a back icon
 * that closes the screen.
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

import java.util.Locale;

import unnamed.ClockUtils;

public class ProblemActivity extends BaseActivity {
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    @BindView(R.id.wv_privacy)
    public WebView wvPrivacy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.problem_title);
    }

    @Override
    public void initView() {
        // The language code is compared in the lower-case form Locale returns. For example, a
        // ja_JP locale yields "ja" and loads problem_ja.
        Locale locale = ClockUtils.getSystemLocale();
        // English is the fallback: any language code not listed below keeps this value, since the
        // default branch changes nothing.
        String url = "file:///android_asset/problem/problem_en.html";
        switch (locale.getLanguage()) {
            case "zh":
                // Only country "CN" gets problem_zh. Chinese with any other country, or with no
                // country at all, gets problem_zh_hk.
                if (locale.getCountry().equals("CN")) {
                    url = "file:///android_asset/problem/problem_zh.html";
                } else {
                    url = "file:///android_asset/problem/problem_zh_hk.html";
                }
                break;
            case "en":
                // Assigns the same file as the fallback, so this case only makes English explicit.
                url = "file:///android_asset/problem/problem_en.html";
                break;
            case "ja":
                url = "file:///android_asset/problem/problem_ja.html";
                break;
            case "ko":
                url = "file:///android_asset/problem/problem_ko.html";
                break;
            case "th":
                url = "file:///android_asset/problem/problem_th.html";
                break;
            case "fr":
                url = "file:///android_asset/problem/problem_fr.html";
                break;
            case "de":
                url = "file:///android_asset/problem/problem_de.html";
                break;
            case "ru":
                url = "file:///android_asset/problem/problem_ru.html";
                break;
            case "ar":
                url = "file:///android_asset/problem/problem_ar.html";
                break;
            case "it":
                url = "file:///android_asset/problem/problem_it.html";
                break;
            // These languages have no page of their own and take the English one, as does "nl"
            // below. Removing these cases would give the same result through the default.
            case "az":
            case "el":
                url = "file:///android_asset/problem/problem_en.html";
                break;
            case "pt":
                url = "file:///android_asset/problem/problem_pt.html";
                break;
            case "tr":
                url = "file:///android_asset/problem/problem_tr.html";
                break;
            case "nl":
                url = "file:///android_asset/problem/problem_en.html";
                break;
            case "iw":
                url = "file:///android_asset/problem/problem_iw.html";
                break;
            case "es":
                url = "file:///android_asset/problem/problem_es.html";
                break;
            case "hi":
                url = "file:///android_asset/problem/problem_hi.html";
                break;
            case "ms":
                url = "file:///android_asset/problem/problem_ms.html";
                break;
            case "pl":
                url = "file:///android_asset/problem/problem_pl.html";
                break;
            default:
                break;
        }
        wvPrivacy.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The back icon arrives as android.R.id.home; finishing closes the help page and
                // the super result is still returned.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Hosts the about screen inside a generic fragment container layout. initToolbar empties the
 * toolbar's own title, shows a resource string in a separate TextView and adds a back icon.
 * initView places an AboutFragment in the container and constructs an AboutPresenterImpl around
 * it. Choosing the home item closes the activity.
 */
package com.ixrinex.running.function.about;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.AboutPresenterImpl;
import unnamed.FragmentUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView titleName;
    public AboutFragment fragment;



    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initToolbar() {
        // The toolbar's built-in title is emptied so that only the text in titleName shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        titleName.setText(R.string.about_title);
    }

    @Override
    public void initView() {
        // A fragment restored into the container is reused; only when there is none is one
        // created and added, so neither repeated calls nor a recreation stack a second copy.
        fragment = (AboutFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = AboutFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        //为Fragment绑定Presenter
        new AboutPresenterImpl(fragment);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The navigation icon set in initToolbar arrives here as android.R.id.home because
                // the toolbar is the support action bar. Finishing closes this screen, and the
                // super result is still returned.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Hosts the portrait picker screen. It sets up a toolbar with a back icon and a visible menu text,
 * attaches a PortraitFragment to the stencil container and wraps it in a PortraitController.
 * Tapping the menu text commits the selection through the controller and closes the screen, while
 * the back icon only closes it.
 */
package com.ixrinex.running.function.portrait;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.PortraitController;
import unnamed.FragmentUtils;

public class PortraitActivity extends BaseActivity {

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    public PortraitFragment portraitFragment;
    public PortraitController portraitController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.personal_title);
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id reported for the navigation icon set in initToolbar, so back
        // closes without committing; the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbar_theme_menu)
    public void onViewClick(View view) {
        // Commit runs before finish, so the selection is committed while the activity and its
        // fragment are still live.
        portraitController.commitSelection();
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // After a recreation the fragment manager may already hold a fragment in the container;
        // reusing it avoids stacking a second copy.
        portraitFragment = (PortraitFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (portraitFragment == null) {
            portraitFragment = PortraitFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), portraitFragment,
                    R.id.fragment_activity_stencil);
        }

        // A fresh controller is built on every initView, around whichever fragment instance is in
        // use.
        portraitController = new PortraitController(portraitFragment);
    }

    @Override
    public void initListener() {

    }
}

/*
 * Hosts the personal profile screen: a themed toolbar, a PersonalFragment in the shared stencil
 * container, and a BodyMeasurePresenter built around that fragment. Every touch is inspected, so
 * that tapping away from the focused input hides the keyboard and locks the name field again. The
 * menu text saves the user info through the presenter and then closes the screen; the back arrow
 * closes it without calling the presenter.
 */
package com.ixrinex.running.function.personal;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.BodyMeasurePresenter;
import unnamed.KeyboardUtils;

/**
 * 个人中心 Activity
 */
public class PersonalActivity extends BaseActivity{

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;

    public PersonalFragment fragment;
    public BodyMeasurePresenter presenter;

    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.personal_title);
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // The fragment is reused if the container already holds one, for example after recreation,
        // so the presenter is bound to the fragment actually on screen.
        fragment = (PersonalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null){
            fragment = PersonalFragment.newInstance("");
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        presenter = new BodyMeasurePresenter(fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each tap triggers at most one check; the event still
        // goes to super in every case, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardUtils.shouldHideInput(view, ev)) {
                fragment.clearNameFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.toolbar_theme_menu)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_theme_menu:
                // saveUserInfo runs before finish, while the fragment is still attached.
                presenter.saveUserInfo();
                finish();
                break;
        }
    }
}

/*
 * Hosts the e-book screen: it sets up the toolbar, attaches a single BookFragment to the stencil
 * layout's container and builds a BookPresenter around that fragment. The toolbar's text button
 * toggles the fragment's edit mode, and the fragment in turn relabels or hides that button through
 * updateMenuItem. Back navigation, from either the system back key or the toolbar arrow, is
 * blocked with a toast while the presenter's transfer state is anything other than 0.
 */
package com.ixrinex.running.function.e_book;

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

import unnamed.BookPresenter;
import unnamed.ResourceUtils;
import unnamed.FragmentUtils;

/**
 * 电子书
 */
public class BookActivity extends BaseActivity {
    public final String TAG = BookActivity.class.getSimpleName();
    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_theme_menu)
    public TextView toolbarMenu;
    public BookFragment fragment;
    public BookPresenter bookPresenter;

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
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_e_book);
        toolbarMenu.setText(R.string.dial_edit);
    }

    public void updateMenuItem(boolean visible, String label) {
        toolbarMenu.setText(label);
        // INVISIBLE rather than GONE keeps the button's space in the toolbar layout when it is
        // hidden.
        toolbarMenu.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {
        // Reuses a fragment already in the container, such as one the FragmentManager restored
        // after recreation, so a second copy is not stacked on top.
        fragment = (BookFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = BookFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_activity_stencil);
        }
        bookPresenter = new BookPresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        // Leaves only when the transfer state is 0; otherwise the screen stays and a toast is
        // shown.
        if (bookPresenter.getTransferState() == 0) {
            super.onBackPressed();
        } else {
            fragment.showMessage("Transferring...");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow uses the same transfer check as onBackPressed, and the result of super is
        // returned in both cases.
        if (item.getItemId() == android.R.id.home) {
            // 处理返回按钮点击事件
            if (bookPresenter.getTransferState() == 0) {
                finish();
            } else {
                fragment.showMessage("Transferring...");
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.toolbar_theme_menu})
    public void onViewClick(View view) {
        // The button's current label decides the direction: if it reads the edit text, edit mode
        // is turned on and setEditMode relabels the button to cancel; any other label turns edit
        // mode off.
        String edit = toolbarMenu.getText().toString();
        fragment.setEditMode(edit.equals(ResourceUtils.getString(R.string.dial_edit)));
    }
}

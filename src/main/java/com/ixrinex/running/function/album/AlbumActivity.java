/*
 * Hosts the album screen: a toolbar with a back icon, one AlbumFragment in the stencil container,
 * and a PhotoSyncPresenter built around that fragment. Leaving the screen is allowed only while
 * the presenter's transfer state is 0. This holds for both the toolbar home button and the system
 * back key. Otherwise the fragment shows a "Transferring..." toast and the activity stays open.
 * Both back paths read selectionManager, so initView must have run before any back press.
 */
package com.ixrinex.running.function.album;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.FragmentUtils;
import unnamed.PhotoSyncPresenter;

public class AlbumActivity extends BaseActivity {
    public final String tag = AlbumActivity.class.getSimpleName();

    @BindView(R.id.toolbar_theme)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_theme_title)
    public TextView toolbarTitle;
    public AlbumFragment albumFragment;
    /**
     * Its getTransferState result decides whether the screen may be closed; it is created in
     * initView around the fragment that is in the container.
     */
    public PhotoSyncPresenter selectionManager;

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
        // The default title is blanked so only toolbarTitle shows the album title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_album);
    }

    @Override
    public void initView() {
        // A fragment restored into the container is reused, and a new one is added only when none
        // exists, so it is never added to the container twice.
        albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (albumFragment == null){
            albumFragment = AlbumFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), albumFragment, R.id.fragment_activity_stencil);
        }
        selectionManager=new PhotoSyncPresenter(albumFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // State 0 lets the activity finish; any other value keeps it open and only shows
                // the message.
                if (selectionManager.getTransferState()==0){
                    finish();
                }else {
                    albumFragment.showPath("Transferring...");
                }
                break;
        }

        // The item still reaches the superclass after finish or the message.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar home button, so neither back path can close the screen while
        // the state is nonzero.
        if (selectionManager.getTransferState()==0){
            super.onBackPressed();
        }else {
            albumFragment.showPath("Transferring...");
        }
    }
}

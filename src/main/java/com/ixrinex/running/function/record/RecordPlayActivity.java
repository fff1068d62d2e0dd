/*
 * Plays one watch recording and offers to share it. initData reads the file name from the intent.
 * initView reuses or adds a RecordPlayFragment for that name and builds an AudioPresenter around
 * the fragment and the name. A click on the toolbar icon asks the presenter for the local file and
 * sends it through the system chooser; the home button finishes.
 */
package com.ixrinex.running.function.record;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import java.io.File;

import unnamed.AudioPresenter;
import unnamed.FragmentUtils;

/**
 * Plays one recording of the watch, named by the extra "FileName"; the toolbar icon shares the
 * recording once it is on the phone.
 */
public class RecordPlayActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView toolbarMenu;
    public ImageView shareIv;

    public RecordPlayFragment fragment;
    public AudioPresenter presenter;
    public String fileName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stencil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // fragment and the presenter.
        fileName = getIntent().getStringExtra("FileName");
    }

    @Override
    public void initToolbar() {
        // The built-in toolbar title is emptied, so only toolbarTitle's text shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.install_sound);
        shareIv.setImageResource(R.mipmap.record_share);
    }

    @Override
    public void initView() {
        // An existing fragment in the container is reused after recreation instead of being added
        // again.
        fragment = (RecordPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil);
        if (fragment == null) {
            fragment = RecordPlayFragment.newInstance(fileName);
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_activity_stencil);
        }
        presenter = new AudioPresenter(fragment, fileName);
    }

    public void onViewClick(View view) {
        // The local file is fetched before the view is checked, so every click asks the presenter
        // for it.
        File file = presenter.getLocalFile();
        // Nothing happens unless the share icon was clicked and the recording already exists on
        // the phone.
        if (view.getId() != R.id.toolbar_theme_icon || !file.exists()) return;
        // The authority must equal the FileProvider authority declared for this package, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        // The read grant lets the app that receives the share open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, fileName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

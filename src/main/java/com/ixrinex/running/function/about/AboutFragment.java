/*
 * Displays a version string supplied by its presenter. newInstance stores one string argument,
 * which initData reads back into param. The presenter given through setPresenter is started from
 * initEvents and refreshed on every resume, and it fills the version TextView by calling
 * showVersion.
 */
package com.ixrinex.running.function.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import unnamed.AboutPresenter;
import unnamed.AboutView;

public class AboutFragment extends BaseFragment implements AboutView {
    public static final String TAG = AboutFragment.class.getSimpleName();
    public String param;

    @BindView(R.id.tv_about_version)
    public TextView tvVersion;
    public AboutPresenter presenter;

    public static AboutFragment newInstance(String param1) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        // The key must match the one read in initData, or param stays null.
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {

        // setPresenter must have been called before this point. Both here and in onResume, a
        // missing presenter throws NullPointerException.
        presenter.start();
    }

    @Override
    public void setPresenter(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void showVersion(String version) {
        tvVersion.setText(version);
    }
}

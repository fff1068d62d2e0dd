/*
 * Acts as an empty view half of a presenter pairing. newInstance stores a string argument that
 * initData reads back, and the presenter set through setPresenter is started in initEvents and
 * refreshed on each onResume. initView sets up no views from the fragment_stencil layout.
 */
package com.ixrinex.running.function.stencil;

import android.os.Bundle;
import android.view.View;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import unnamed.IStencilPresenter;
import unnamed.IStencilView;

public class StencilFragment extends BaseFragment implements IStencilView {
    public String param;
    public static final String STENCIL_TAG = StencilFragment.class.getSimpleName();
    public IStencilPresenter presenter;

    public static StencilFragment newInstance(String param1) {
        StencilFragment fragment = new StencilFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stencil;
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
        // setPresenter must have run before initEvents and onResume, since both call presenter
        // without a null check.
        presenter.start();
    }

    @Override
    public void setPresenter(IStencilPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }
}

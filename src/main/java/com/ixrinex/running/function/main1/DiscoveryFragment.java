/*
 * Shows a FoundInfoFragment nested inside this fragment. initView builds the child with fixed
 * arguments and adds it to the frame_layout container through the child fragment manager.
 */
package com.ixrinex.running.function.main1;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

public class DiscoveryFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {
        // The child manager ties the nested fragment's lifecycle to this fragment rather than to
        // the activity.
        FoundInfoFragment fragment = createFoundInfoFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = manager.beginTransaction();
        mFragmentTransaction.add(R.id.frame_layout, fragment);
        // commit only schedules the add, so the child is not yet attached when initView returns.
        mFragmentTransaction.commit();
    }

    @Override
    public void initEvents() {

    }

    /**
     * The values are constants, so every call returns a new fragment with the same four arguments.
     */
    public final FoundInfoFragment createFoundInfoFragment() {
        boolean params1 = true;
        boolean params2 = false;
        boolean params3 = true;
        String params4 = "";
        FoundInfoFragment fragment = new FoundInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("params1", params1);
        bundle.putBoolean("shortBack", params2);
        bundle.putBoolean("shortSearch", params3);
        bundle.putString("shortTitleName", params4);
        fragment.setArguments(bundle);
        return fragment;
    }
}

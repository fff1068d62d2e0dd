/*
 * Base fragment for the host screens. It defines argument key constants and an onBackProgress hook
 * that returns false unless a subclass overrides it; its lifecycle overrides only call super.
 */
package com.pelmebex.shortplay.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class HostFragment extends Fragment {
    public static String PARAM_BASEFRAGMENT_STATE = "host_fragment:state";
    public static String PARAM_P1 = "param_p1";
    public static String PARAM_P2 = "param_p2";
    public static String PARAM_P3 = "param_p3";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns false by default; FoundInfoFragment's override just returns this value.
     */
    public boolean onBackProgress() {
        return false;
    }
}

/*
 * Gives fragments a fixed setup order. onAttach stores the host as an AppCompatActivity.
 * onCreateView then inflates getLayoutId, binds views with ButterKnife and fetches the
 * notification manager, and after that calls initData, initView and initEvents in that order.
 * Bindings are released in onDestroyView and the root view is dropped in onDestroy, so each new
 * view is inflated and bound from scratch.
 */
package com.ixrinex.running.base;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    public View rootView;
    public AppCompatActivity activity;
    public Unbinder unbinder;
    public NotificationManager notificationManager;

    /**
     * Changes the alpha of the whole host window, so activity must already have been set by
     * onAttach.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other Context makes this cast throw.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the init hooks so that they can use the annotated views.
        unbinder = ButterKnife.bind(this, rootView);
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        initData(savedInstanceState);
        initView(rootView);
        initEvents();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. unbinder is set only in onCreateView, so this relies on a
        // view having been created.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initEvents();
}

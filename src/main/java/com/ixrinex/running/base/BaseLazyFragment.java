/*
 * Base for fragments whose data loads lazily: onLazyLoad from LazyLoadFragment forwards to
 * lazyLoadData. The inflated rootView is kept across view recreations, so the init hooks run only
 * on the first onCreateView. Later calls detach that same view and return it. The host must be an
 * AppCompatActivity, and a shared static timestamp throttles repeated clicks.
 */
package com.ixrinex.running.base;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseLazyFragment extends LazyLoadFragment {
    /**
     * Static, so one throttle is shared by every fragment of this kind.
     */
    public static long lastClickTime;
    public View rootView;
    public AppCompatActivity activity;
    public Unbinder unbinder;
    public NotificationManager notificationManager;

    /**
     * 防止快速连续点击创建多个相同的Activity
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted one is rejected without moving
        // lastClickTime. Accepted at 0, a click at 500 is rejected and one at 1200 is accepted.
        if (currentTime - lastClickTime < 1000L) {
            Log.e("sen", "double start activity");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public void onLazyLoad() {
        lazyLoadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and runs initData, initView and initEvents.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            initData(savedInstanceState);
            initView(rootView);
            initEvents();
        } else {
            //防止切换界面数据重新加载
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            // A reused view may still sit in its previous container. It is removed before being
            // returned, because a view can have only one parent.
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cleared so that a later onCreateView on this object inflates a fresh view.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Does not unbind, because rootView and its bound views are reused by the next
        // onCreateView.
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData(Bundle savedInstanceState);


    public abstract void lazyLoadData();

    public abstract void initEvents();
}

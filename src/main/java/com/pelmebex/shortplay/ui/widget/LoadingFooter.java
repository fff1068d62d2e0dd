/*
 * Footer row that shows one of five load states. Each setter stores its constant in mState, shows
 * the ProgressBar only for the loading state, and puts a matching message in the TextView.
 */
package com.pelmebex.shortplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ProgressBar + TextView
 */

public class LoadingFooter extends LinearLayout {

    /**
     * Values stored in mState; before any setter runs mState is 0, which matches none of them.
     */
    public static final int ERROR = 1;
    public static final int LOADING = 2;
    public static final int NO_NET = 3;
    public static final int NO_MORE = 4;
    public static final int NO_CONTENT = 5;

    public ProgressBar mProgressBar;
    public TextView mTextView;

    public int mState;

    public LoadingFooter(Context context) {
        super(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return mState;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by position, so the inflated layout must hold a ProgressBar first and
        // a TextView second; the setters below dereference these fields and so need
        // onFinishInflate to have run.
        mProgressBar = (ProgressBar) getChildAt(0);
        mTextView = (TextView) getChildAt(1);
    }

    public void setError() {
        mState = ERROR;
        mProgressBar.setVisibility(View.GONE);
        // The error and no-network messages ask the user to tap to retry, but this class sets no
        // click listener of its own.
        mTextView.setText("加载失败, 点击重试");
    }

    public void setLoading() {
        mState = LOADING;
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setText("加载中...");
    }

    public void setNoContent() {
        mState = NO_CONTENT;
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("没有内容");
    }

    public void setNoMore() {
        mState = NO_MORE;
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("内容加载完毕");
    }

    public void setNoNet() {
        mState = NO_NET;
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("没有网络, 点击重试");
    }

}

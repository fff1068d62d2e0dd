/*
 * Adds "load more" to pull-to-refresh: once inflated, it finds a RecyclerView among its children
 * and watches that list's scrolling. When a downward scroll or a settled scroll leaves the list
 * unable to scroll further down, it calls OnLoadListener.onLoad, unless a load is already marked,
 * a listener is missing or setNoMore(true) was called. onLoad itself sets no busy flag, so it may
 * fire again on each further scroll until the caller calls setLoading(true) or
 * setFooterLoading(true). setLoading(false) clears that mark and also stops the refresh spinner.
 */
package com.pelmebex.alib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmebex.alib.appbase.Res;
import com.pelmebex.shortplay.R;

import java.lang.reflect.Field;

/**
 * 刷新加载控件
 */
public class RefreshLoadLayout extends SwipeRefreshLayout {

    /**
     * 是否正在加载
     */
    private boolean mIsLoading = false;
    /**
     * 是否正在加载更多的条目
     */
    private boolean mIsLoadingMore;
    /**
     * 是否没有更多的了
     */
    private boolean mNoMore = false;
    private OnLoadListener mOnLoadListener;
    private RecyclerView mRecyclerView;

    public RefreshLoadLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    /**
     * Only direct children and their direct children are searched, and the first RecyclerView
     * wins. If none is found, no scroll listener is attached and the colour scheme is not set
     * either.
     */
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); ++i) {
            // The inner loop's break leaves only the inner loop, so this check ends the outer
            // search once a nested list has been found.
            if (mRecyclerView != null) break;
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) child;
                break;
            } else if (child instanceof ViewGroup) {
                ViewGroup childViewGroup = (ViewGroup) child;
                for (int j = 0; j < childViewGroup.getChildCount(); j++) {
                    View childchild = childViewGroup.getChildAt(j);
                    if (childchild instanceof RecyclerView) {
                        mRecyclerView = (RecyclerView) childchild;
                        break;
                    }
                }
            }
        }
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.addOnScrollListener(new OnScrollListener());
        setColorSchemeColors(Res.getColor(R.color.mg_color_primary));
    }

    /**
     * Writes a field by reflection, even a private one. Any failure, such as an unknown class, a
     * missing field or a wrong value type, is only printed and then ignored.
     */
    public static void setFieldOjbect(String className, String fieldName, Object target,
                                      Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置底部加载是否显示
     */
    public void setFooterLoading(boolean isLoader) {
        mIsLoading = isLoader;
    }

    /**
     * Passing true only marks a load as running and does not show the spinner; passing false also
     * ends any refresh animation.
     */
    public void setLoading(boolean mIsLoading) {
        this.mIsLoading = mIsLoading;
        if (!mIsLoading) {
            setRefreshing(false);
        }
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * Puts the given view into SwipeRefreshLayout's private mTarget field by reflection; if that
     * field cannot be found, the error is only logged.
     */
    public void setTarget(View view) {
        setFieldOjbect(SwipeRefreshLayout.class.getName(), "mTarget", this, view);
    }

    public interface OnLoadListener {
        void onLoad(RefreshLoadLayout layout);
    }

    public class OnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Holds whether the last onScrolled delta had dy > 0, meaning the content moved toward its
         * end.
         */
        public boolean isSlidingUpward = false;

        private OnScrollListener() {}

        /**
         * canScrollVertically(1) being false means the list is at its bottom edge.
         */
        private void onScroll() {
            if (!mRecyclerView.canScrollVertically(1)) {
                if (!mIsLoading && mOnLoadListener != null && !mNoMore) {
                    mIsLoadingMore = true;
                    mOnLoadListener.onLoad(RefreshLoadLayout.this);
                }
            } else {
                mIsLoadingMore = false;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checks again when a scroll toward the end comes to rest, so that a fling reaching
            // the bottom also triggers a load.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward) {
                onScroll();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSlidingUpward = dy > 0;
            if (dy > 0) {
                onScroll();
            }
        }
    }
}

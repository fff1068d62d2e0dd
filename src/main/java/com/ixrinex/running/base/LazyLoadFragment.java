package com.ixrinex.running.base;

import androidx.fragment.app.Fragment;

/**
 * Tells a fragment when it becomes visible or hidden, whether it is shown and hidden by a
 * FragmentTransaction or paged by a ViewPager, and loads its data the first time it is seen.
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean visible;
    private boolean loaded;
    private boolean userVisibleHint = true;

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
        updateVisibility();
    }

    private void updateVisibility() {
        boolean now = isResumed() && !isHidden() && userVisibleHint && getView() != null;
        if (now == visible) {
            return;
        }
        visible = now;
        if (now && !loaded) {
            loaded = true;
            onLazyLoad();
        }
        onFragmentVisibleChange(now);
    }

    public abstract void onLazyLoad();

    public void onFragmentVisibleChange(boolean isVisible) {
    }
}

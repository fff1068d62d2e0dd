// Stand-in for AlphaTabsIndicator of the widget library com.control (not served): a row of AlphaTabViews that reports the tapped tab's index.
package com.control.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnTabChangedListener;

public class AlphaTabsIndicator extends LinearLayout {
    private final List<AlphaTabView> tabs = new ArrayList<>();
    private OnTabChangedListener listener;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AlphaTabView) {
            int index = tabs.size();
            tabs.add((AlphaTabView) child);
            child.setOnClickListener(v -> select(index));
        }
    }

    private void select(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListener listener) {
        this.listener = listener;
    }
}

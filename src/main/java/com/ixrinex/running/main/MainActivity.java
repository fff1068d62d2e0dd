/*
 * Keeps the fragments array, the tabs array and TAGS in the same index order. selectTab hides
 * every known fragment, then shows the chosen one or creates it, and commits at once before it
 * updates the tab highlight. Fragments added with their tag are found again after the activity is
 * re-created.
 */
package com.ixrinex.running.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.function.main1.DiscoveryFragment;
import com.ixrinex.running.function.main1.HomeFragment1;
import com.ixrinex.running.function.main1.InstallFragment1;
import com.ixrinex.running.function.main1.MineFragment1;
import com.ixrinex.running.service.MainService;

/**
 * The launcher: starts MainService and hosts the four tabs (home, device, discovery, mine) in
 * R.id.rl_main, switched by the bottom bar. Each tab is created once and then shown or hidden.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index order matches the tab views and the cases in createTab.
     */
    private static final String[] TAGS = {"home", "install", "discovery", "mine"};

    private final Fragment[] fragments = new Fragment[TAGS.length];
    private TextView[] tabs;
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) always runs, even after a
     * re-creation.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        startService(new Intent(this, MainService.class));
        tabs = new TextView[]{findViewById(R.id.tab_main_home), findViewById(R.id.tab_main_install),
                findViewById(R.id.tab_main_discovery), findViewById(R.id.tab_main_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
            // After a re-creation the fragment manager already holds the tabs.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        selectTab(0);
    }

    public void selectTab(int index) {
        // Tapping the current tab again does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Valid indexes are 0 to 3, and other values throw here. A tab is created on its first
        // visit only.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.rl_main, fragments[index], TAGS[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change before current and the highlight are updated, so they match
        // the fragments that are showing.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorAccent : R.color.tab_text_normal));
        }
    }

    public int getCurrentTab() {
        return current;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment1.newInstance(TAGS[0]);
            case 1:
                return InstallFragment1.newInstance(TAGS[1]);
            case 2:
                return new DiscoveryFragment();
            // Index 3, and any other index, gives the mine tab.
            default:
                return MineFragment1.newInstance(TAGS[3]);
        }
    }
}

/*
 * Shows a sport chart screen whose toolbar title is the sport mode picked from the
 * sport_toolbar_arr string array. The screen hosts a SportChartFragment in R.id.fragment_sport and
 * builds a SportDetailPresenter from that fragment, the "dateStr" extra and the "sportType" extra.
 * Tapping the title opens a two-column popup grid of sport modes. The grid is built from the
 * device's supported-mode bitmasks stored in SettingsStore. Choosing an entry passes its type
 * index to the presenter, renames the title and closes the popup.
 */
package com.ixrinex.running.function.sportchart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.SportToolbarAdapter;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.bean.SportToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentUtils;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SportDetailPresenter;
import unnamed.SportModeReturn;

public class SportChartActivity extends BaseActivity {
    @BindView(R.id.toolbar_sport)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_sport_title)
    public TextView toolbarTitle;

    /**
     * Holds the fragment that initView finds or creates, and is handed to the presenter as its
     * view.
     */
    public SportChartFragment chartFragment;

    /**
     * Set only in initView; the popup's item clicks call it, so the popup must not be opened
     * before initView has run.
     */
    private SportDetailPresenter presenter;


    @Override
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);

        // The extra defaults to 0 here, and any index outside the array falls back to 1. For
        // example, an extra of 99 with a 20-entry array shows entry 1 as the title.
        int toolbarIndex = getIntent().getIntExtra("sportType", 0);
        String[] toolbarArr = ResourceUtils.getStringArray(R.array.sport_toolbar_arr);

        if (toolbarIndex < 0 || toolbarIndex >= toolbarArr.length) toolbarIndex = 1;

        String title = toolbarArr[toolbarIndex];
        toolbarTitle.setText(title);
    }

    @Override
    public void onCreateExtras(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    public void initView() {
        String dateStr = getIntent().getStringExtra("dateStr");
        // The same extra is read again with a default of 1, and this value, unchecked against the
        // array, goes to the presenter.
        int toolbarIndex = getIntent().getIntExtra("sportType", 1);


        // After the activity is recreated, the fragment manager already holds the fragment, so it
        // is reused instead of added a second time.
        chartFragment = (SportChartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sport);
        if (chartFragment == null) {
            chartFragment = SportChartFragment.newInstance("");
            FragmentUtils.addFragment(getSupportFragmentManager(), chartFragment, R.id.fragment_sport);
        }

        presenter = new SportDetailPresenter(chartFragment, dateStr, toolbarIndex);
    }

    @OnClick(R.id.toolbar_sport_title)
    public void onViewClick(View view) {
        showSportPopup();
    }


    /**
     * 构建运动模式列表
     *
     * @return 运动模式列表
     */
    private List<SportToolbar> buildSportToolbars() {
        // Returns an empty list when the stored string is empty or is not valid JSON. Otherwise
        // entry 0 of the array always comes first, followed by one entry for each set bit.
        List<SportToolbar> toolbars = new ArrayList<>();

        // 设备支持的运动模式
        SettingsStore settingsStore = SettingsStore.getInstance();
        final String bleSportModesStr = settingsStore.getBleSportModes();
        try {
            SportModeReturn sportModeReturn = new Gson().fromJson(bleSportModesStr, SportModeReturn.class);

            if (TextUtils.isEmpty(bleSportModesStr)) {
                return toolbars;
            }

            int configSport1 = sportModeReturn.getSportGroup1();
            int configSport2 = sportModeReturn.getSportGroup2();
            int configSport3 = sportModeReturn.getSportGroup3();

            String[] sportTypes = ResourceUtils.getStringArray(R.array.sport_toolbar_arr);
            SportToolbar sportToolbar = new SportToolbar();
            sportToolbar.setSportName(sportTypes[0]);
            sportToolbar.setSportType(0);
            toolbars.add(sportToolbar);

            // 每组 16 位，每一位对应一种运动模式
            for (int i = 0; i < sportTypes.length - 1; i++) {
                boolean support;

                if (i < 16) {
                    support = (configSport1 & (1 << i)) != 0;
                } else if (i < 32) {
                    support = (configSport2 & (1 << (i - 16))) != 0;
                } else if (i < 48) {
                    support = (configSport3 & (1 << (i - 32))) != 0;
                } else {
                    // Array entries past index 48 are never offered, whatever the device reports.
                    support = false;
                }

                if (support) {
                    SportToolbar stb = new SportToolbar();
                    stb.setSportName(sportTypes[i + 1]);
                    stb.setSportType(i + 1);

                    toolbars.add(stb);
                }
            }
        } catch (JsonSyntaxException e) {
            // Parsing is the first step in the try block, so a syntax error leaves the list empty.
            e.printStackTrace();
        }

        return toolbars;
    }


    private void showSportPopup() {
        View view = ResourceUtils.inflateView(R.layout.ppw_sport_select);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView ppwToolbar = view.findViewById(R.id.rv_sport_ppw_toolbar);
        ppwToolbar.setFocusable(true);
        ppwToolbar.setLayoutManager(new GridLayoutManager(this, 2));

        List<SportToolbar> toolbars = buildSportToolbars();

        final SportToolbarAdapter adapter = new SportToolbarAdapter(this, toolbars);
        ppwToolbar.setAdapter(adapter);
        adapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int index) {
                SportToolbar toolbar = adapter.getItem(index);

                // The sport type is the string-array index, the same value space as the
                // "sportType" extra.
                int toolbarIndex = toolbar.getSportType();
                String toolbarName = toolbar.getSportName();

                presenter.changeToolbarIndex(toolbarIndex);

                SportChartActivity.this.toolbarTitle.setText(toolbarName);

                popupWindow.dismiss();

            }
        });

        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shifts the popup so that it ends up roughly centred under the toolbar. For example, a
        // 1080 px toolbar with 130dp equal to 390 px gives 540 - 390 = 150 px.
        int xOff = (toolbar.getWidth() / 2) - (ResourceUtils.getDimensionPixelSize(R.dimen.dimen_130dp));
        popupWindow.showAsDropDown(toolbar, xOff, 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The navigation arrow closes the screen, and the item is still passed on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSetupListeners() {

    }
}

/*
 * Hosts the sport statistics screen: a SportFragment fills the fragment_sport container, and a
 * SportStatisticsPresenter created here drives it. Tapping the toolbar title opens a popup for
 * picking which sport type to show. The popup's entries come from getSportToolbars, which decodes
 * the stored sport-mode bitmasks into an All entry plus one entry per enabled mode. Picking one
 * tells the presenter to switch data type and retitles the toolbar, and the history menu item
 * hands the presenter's current date and type to SportChartActivity. initView must run before any
 * popup or menu action, since both dereference presenter.
 */
package com.ixrinex.running.function.sport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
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
import com.ixrinex.running.function.sportchart.SportChartActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentUtils;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SportModeReturn;
import unnamed.SportStatisticsPresenter;

public class SportActivity extends BaseActivity {

    @BindView(R.id.toolbar_sport)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_sport_title)
    public TextView toolbarTitle;

    public SportFragment sportFragment;
    /**
     * Set once in initView; the popup click handler and the history menu item read it and have no
     * null check.
     */
    public SportStatisticsPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    public void initToolbar() {
        // The built-in title is blanked so that only the centred toolbarTitle TextView shows a
        // title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.sport_all);
    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager may already hold the fragment, so
        // it is reused rather than added a second time.
        sportFragment = (SportFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sport);
        if (sportFragment == null) {
            sportFragment = SportFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), sportFragment, R.id.fragment_sport);
        }
        // The fragment is passed to the presenter as its view. The fragment's own presenter field
        // is assigned only through its setPresenter method.
        presenter = new SportStatisticsPresenter(sportFragment);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents() {

    }

    @OnClick(R.id.toolbar_sport_title)
    public void onViewClick(View view) {
        showSportPopup();
    }

    /**
     * Builds the popup entries from the stored sport-mode JSON. The first entry is always All
     * (type 0). Each later entry's type is its index in sport_toolbar_arr, and it appears only
     * when the matching bit is set.
     */
    public final List<SportToolbar> getSportToolbars() {
        List<SportToolbar> sportToolbarList = new ArrayList<>();
        final String sportModeSrc = SettingsStore.getInstance().getBleSportModes();
        //第一个toolbar是全部
        try {
            Gson gson = new Gson();
            SportModeReturn sportMode = gson.fromJson(sportModeSrc, SportModeReturn.class);
            // An empty source string returns an empty list, so the popup then shows no entries at
            // all, not even All.
            if (TextUtils.isEmpty(sportModeSrc)) {
                return sportToolbarList;
            }
            //获取到ble返回的用于格式化为记录运动模式的整数的值
            int sportGroup1 = sportMode.getSportGroup1();
            int sportGroup2 = sportMode.getSportGroup2();
            int sportGroup3 = sportMode.getSportGroup3();
            boolean isMode;
            String[] arrName = ResourceUtils.getStringArray(R.array.sport_toolbar_arr);
            SportToolbar allToolbar = new SportToolbar();
            // Index 0 of the string array is the All label, so array index k names sport type k
            // for k of 1 and above.
            allToolbar.setSportName(arrName[0]);
            allToolbar.setSportType(0);
            sportToolbarList.add(allToolbar);

            //每组16位，对应位为1表示该运动模式可用
            for (int i = 0; i < arrName.length - 1; i++) {
                // Type i+1 is tested against bit i%16 of group i/16. For example, i=17 checks bit
                // 1 of sportGroup2 and, if it is set, adds type 18 named arrName[18].
                if (i < 16) {
                    isMode = ((1 << i) & sportGroup1) != 0;
                } else if (i < 32) {
                    isMode = ((1 << (i - 16)) & sportGroup2) != 0;
                } else if (i < 48) {
                    isMode = ((1 << (i - 32)) & sportGroup3) != 0;
                } else {
                    // Modes past the 48th have no group to read, so they never appear even if the
                    // array lists them.
                    isMode = false;
                }
                if (isMode) {
                    SportToolbar sportToolbar = new SportToolbar();
                    sportToolbar.setSportName(arrName[i + 1]);
                    sportToolbar.setSportType(i + 1);
                    sportToolbarList.add(sportToolbar);
                }
            }
        } catch (JsonSyntaxException e) {
            // A syntax error is thrown by fromJson before anything is added, so the method returns
            // an empty list.
            e.printStackTrace();
        }
        return sportToolbarList;
    }

    public final void showSportPopup() {
        final View contentView = ResourceUtils.inflateView(R.layout.ppw_sport_select);
        // A new popup is built on every title tap and is held only by the click handler, which
        // dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView sportPPWToolbar = contentView.findViewById(R.id.rv_sport_ppw_toolbar);
        sportPPWToolbar.setFocusable(true);
        // Lays the sport entries out two per row.
        sportPPWToolbar.setLayoutManager(new GridLayoutManager(this, 2));
        List<SportToolbar> sportToolbarList = getSportToolbars();
        final SportToolbarAdapter adapter = new SportToolbarAdapter(this, sportToolbarList);
        sportPPWToolbar.setAdapter(adapter);
        adapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                SportToolbar sportToolbar = adapter.getItem(position);
                int selectType = sportToolbar.getSportType();
                String name = sportToolbar.getSportName();
                // The chosen type is pushed to the presenter, which reloads the fragment's data.
                // The title then shows the chosen name until the next pick.
                presenter.switchDataType(selectType);
                toolbarTitle.setText(name);
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int width = toolbar.getWidth();
        int w_ppw = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_130dp);
        // Centres the popup on the toolbar if the popup is twice the dimension wide. For a 1080 px
        // toolbar and a dimension of 390 px, the x offset is 540 - 390 = 150. When the popup is
        // wider than the toolbar, the offset goes negative and shifts it left.
        int paddingLeft = width / 2 - w_ppw;
        popupWindow.showAsDropDown(toolbar,
                paddingLeft, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sport_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // The chart screen receives the presenter's current date string and sport type under
            // the extras dateStr and sportType.
            case R.id.menu_history:
                String dateStr = presenter.getDate();
                int sportType = presenter.getDataType();
                Intent intent = new Intent(this, SportChartActivity.class);
                intent.putExtra("dateStr", dateStr);
                intent.putExtra("sportType", sportType);
                startActivity(intent);
                break;
        }
        // Both handled cases still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows one day's sport statistics as the view half of a presenter pairing. The presenter, handed
 * in through setPresenter, pushes formatted strings and lists into the show methods, which only
 * set text, visibility or adapter data. The date arrows ask the presenter for the previous or next
 * day, and onResume reloads the data each time the fragment returns to the foreground. Tapping a
 * list row opens SportDetailActivity for that record. Totals appear in either the cycling panel or
 * the other panel, chosen by showCyclingView.
 */
package com.ixrinex.running.function.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.running.adapter.SportAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.function.sportdetail.SportDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.SportPresenterBase;
import unnamed.SportView;
import unnamed.ToastUtils2;

public class SportFragment extends BaseFragment implements SportView {

    public static final String TAG = SportFragment.class.getSimpleName();
    @BindView(R.id.tv_date_content)
    public TextView tvDateStr;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;
    @BindView(R.id.view_sport_have_data)
    public View viewHaveData;
    @BindView(R.id.view_sport_not_data)
    public View viewNotData;

    @BindView(R.id.tv_sport_dis)
    public TextView tvTotalDis;
    @BindView(R.id.tv_sport_dis_unit)
    public TextView tvDisUnit;
    @BindView(R.id.tv_sport_steps)
    public TextView tvTotalSteps;
    @BindView(R.id.tv_sport_time)
    public TextView tvTotalTimes;
    @BindView(R.id.tv_sport_cal)
    public TextView tvTotalCal;

    @BindView(R.id.view_sport_other)
    public LinearLayout viewOther;
    @BindView(R.id.view_sport_cycling)
    public LinearLayout viewCycling;
    @BindView(R.id.tv_sport_cycling_time)
    public TextView tvCyclingTimes;
    @BindView(R.id.tv_sport_cycling_cal)
    public TextView tvCyclingCal;

    @BindView(R.id.rv_sport)
    public RecyclerView rvSport;

    public SportAdapter adapter;
    /**
     * Assigned only in setPresenter. initEvents, onResume and the date arrows dereference it, so
     * it must be set before the fragment starts.
     */
    public SportPresenterBase presenter;

    public static SportFragment newInstance() {
        SportFragment fragment = new SportFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty; the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    public void initView(View view) {
        rvSport.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with an empty list; showSportList later replaces the data.
        adapter = new SportAdapter(activity, new ArrayList<>());
        rvSport.setAdapter(adapter);
        rvSport.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL,
                25,
                ResourceUtils.getColor(R.color.colorDivider), 1));
        adapter.addOnItemClickListener(new SportItemClickListener());
        View listHead = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView headText = listHead.findViewById(R.id.tv_detail_item_text);
        headText.setText(R.string.sport_list_head);
        // The header row carries the sport_list_head caption above the records.
        adapter.addHeaderView(listHead);

    }

    @Override
    public void initEvents() {
        // Runs once during setup. Per-visit loading happens separately in onResume, so data is
        // refreshed after returning from the detail screen.
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onLoadData();
    }

    @OnClick({R.id.img_date_previous, R.id.img_date_next})
    public void onViewClick(View view) {
        // Both arrows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.onPreviousDay();
                break;
            case R.id.img_date_next:
                presenter.onNextDay();
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showToast(activity, message);
    }

    @Override
    public void setPresenter(SportPresenterBase presenterBase) {
        presenter = presenterBase;
    }

    @Override
    public void showDate(String dateStr) {
        tvDateStr.setText(dateStr);
    }

    @Override
    public void showHaveData(boolean isHaveData) {
        // Exactly one of the two containers is visible at a time, so the empty-state view replaces
        // the statistics rather than overlaying them.
        if (isHaveData) {
            viewHaveData.setVisibility(View.VISIBLE);
            viewNotData.setVisibility(View.GONE);
        } else {
            viewHaveData.setVisibility(View.GONE);
            viewNotData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTotalDistance(String disStr) {
        tvTotalDis.setText(disStr);
    }

    @Override
    public void showTotalCal(String calStr) {
        tvTotalCal.setText(calStr);
    }

    @Override
    public void showDistanceUnit(String unit) {
        tvDisUnit.setText(unit);
    }

    @Override
    public void showTotalSteps(String step) {
        tvTotalSteps.setText(step);
    }

    @Override
    public void showTotalTime(String time) {
        tvTotalTimes.setText(time);
    }

    @Override
    public void showCyclingCal(String cycleCal) {
        tvCyclingCal.setText(cycleCal);
    }

    @Override
    public void showCyclingTime(String cycleTimes) {
        tvCyclingTimes.setText(cycleTimes);
    }

    @Override
    public void showCyclingView(boolean isCycling) {
        // Same swap as showHaveData: cycling totals and the other totals never show together.
        if (isCycling) {
            viewCycling.setVisibility(View.VISIBLE);
            viewOther.setVisibility(View.GONE);
        } else {
            viewOther.setVisibility(View.VISIBLE);
            viewCycling.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSportList(List<Sport> sportList) {
        // Replaces the adapter's whole data set rather than appending.
        adapter.setNewData(sportList);
    }


    /**
     * Inner, not static, because it reads the fragment's adapter and activity.
     */
    public class SportItemClickListener extends OnItemClickListener {
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
            Sport sport = adapter.getItem(position);
            Intent intent = new Intent(activity, SportDetailActivity.class);
            // The detail screen receives the record's mode under SportType and its id under
            // SportId.
            intent.putExtra("SportType", sport.getMode());
            intent.putExtra("SportId", sport.getId());
            startActivity(intent);
        }
    }
}

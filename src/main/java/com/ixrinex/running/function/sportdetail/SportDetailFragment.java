/*
 * Renders one sport session's details as the view half of a presenter pairing. The presenter comes
 * in through setPresenter, is started in initEvents and is refreshed on every onResume; it pushes
 * formatted strings back through the show methods. Those methods only write text, visibility and
 * list data into the bound views, so they need the views bound, and showPaceList also needs the
 * adapter created in initView. showSportType switches the layout between two sets of rows, and
 * showDistanceUnit puts one unit string on both the distance and pace labels.
 */
package com.ixrinex.running.function.sportdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.SportSpeedAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.SportSpeedEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.ISportDetailPresenter;
import unnamed.ISportDetailView;
import unnamed.ResourceUtils;
import unnamed.WeatherUtils;

public class SportDetailFragment extends BaseFragment implements ISportDetailView {

    @BindView(R.id.img_sport_detail_icon)
    public ImageView imgIcon;
    @BindView(R.id.tv_sport_detail_text)
    public TextView tvText;
    @BindView(R.id.tv_sport_detail_text_unit)
    public TextView tvTextUnit;
    @BindView(R.id.ll_sport_detail_view1)
    public LinearLayout llView1;
    @BindView(R.id.ll_sport_detail_view2)
    public LinearLayout llView2;
    @BindView(R.id.tv_sport_detail_value)
    public TextView tvValue;
    @BindView(R.id.tv_sport_detail_time)
    public TextView tvTime;
    @BindView(R.id.tv_sport_detail_dis)
    public TextView tvDistance;
    @BindView(R.id.tv_sport_detail_dis_unit)
    public TextView tvDistanceUnit;
    @BindView(R.id.tv_sport_detail_step)
    public TextView tvStep;
    @BindView(R.id.tv_sport_detail_cal)
    public TextView tvCal;
    @BindView(R.id.tv_sport_detail_ava_hr)
    public TextView tvAvaHR;
    @BindView(R.id.tv_sport_detail_max_hr)
    public TextView tvMaxHR;
    @BindView(R.id.tv_sport_detail_pace_unit)
    public TextView tvPaceUnit;
    @BindView(R.id.rv_sport_detail_pace)
    public RecyclerView rvPace;
    public static final String SPORT_DETAIL_TAG = SportDetailFragment.class.getSimpleName();
    public String param;
    public ISportDetailPresenter presenter;
    public SportSpeedAdapter paceAdapter;


    /**
     * Passes param1 through the arguments Bundle rather than a constructor so that it survives the
     * framework recreating the fragment; initData reads it back under the same "param1" key.
     */
    public static SportDetailFragment newInstance(String param1) {
        SportDetailFragment fragment = new SportDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_detail;
    }

    @Override
    public void initView(View view) {
        // The adapter starts with an empty list and is filled later by showPaceList, which would
        // fail if called before this method created paceAdapter.
        rvPace.setLayoutManager(new LinearLayoutManager(activity));
        paceAdapter = new SportSpeedAdapter(activity, new ArrayList<SportSpeedEntry>());
        rvPace.setAdapter(paceAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    /**
     * presenter must already be set through setPresenter here and in onResume, or these calls
     * throw a NullPointerException.
     */
    @Override
    public void initEvents() {
        presenter.start();
    }

    @Override
    public void setPresenter(ISportDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void showTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void showPaceList(List<SportSpeedEntry> speedEntries) {
        paceAdapter.setNewData(speedEntries);
    }

    @Override
    public void showSportType(int sportType) {
        // Types accepted by WeatherUtils.isSportSupported show calories as the headline with its
        // unit and hide both extra rows. Any other type shows the rows and the average-pace label
        // with its unit hidden.
        boolean bIn = WeatherUtils.isSportSupported(sportType);
        if(bIn) {
            llView1.setVisibility(View.GONE);
            llView2.setVisibility(View.GONE);
            tvText.setText(R.string.sport_detail_calories);
            tvTextUnit.setVisibility(View.VISIBLE);
        }else {
            llView1.setVisibility(View.VISIBLE);
            llView2.setVisibility(View.VISIBLE);
            tvText.setText(R.string.sport_detail_average_speed);//平均配速
            // INVISIBLE rather than GONE keeps the unit's space in the layout, while the rows
            // above use GONE and collapse.
            tvTextUnit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showValue(String speed) {
        tvValue.setText(speed);
    }

    @Override
    public void showDistance(String distance) {
        tvDistance.setText(distance);
    }

    @Override
    public void showStep(String step) {
        tvStep.setText(step);
    }

    @Override
    public void showCalories(String calories) {
        tvCal.setText(calories);
    }

    @Override
    public void showHeartRate(String minHr, String maxHr) {
        tvAvaHR.setText(minHr);
        tvMaxHR.setText(maxHr);
    }
    @Override
    public void showDistanceUnit(boolean kilometer) {
        // true selects the kilometer string and false the mile string; both labels always get the
        // same unit.
        String unit = null;
        if(kilometer) {
            unit = ResourceUtils.getString(R.string.kilometer);
        }else {
            unit = ResourceUtils.getString(R.string.mile);
        }
        tvDistanceUnit.setText(unit);
        tvPaceUnit.setText(unit);
    }
}

/*
 * Shows step statistics for a day, week or month. Three tabs and the previous/next arrows pass the
 * user's choices to the presenter, and the presenter sends back the date text, totals, distance,
 * calories, time and bar chart values through the StepsView setters. The presenter is not created
 * here; it arrives through setPresenter and is then used by initEvents, onResume, the tab
 * listener, the arrow clicks and bar selection, so it must be set before any of them runs. Tapping
 * a bar asks the presenter for that bar's detail by its index.
 */
package com.ixrinex.running.function.stepdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.tabs.AlphaTabView;
import com.control.tabs.AlphaTabsIndicator;
import com.mpchart.charting.charts.BarChart;
import com.mpchart.charting.data.BarEntry;
import com.mpchart.charting.data.Entry;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;

import unnamed.BarData;
import unnamed.BarDataSet;
import unnamed.DayAxisFormatter;
import unnamed.Description;
import unnamed.HourAxisValueFormatter;
import unnamed.Highlight;
import unnamed.OnChartValueSelectedListener;
import unnamed.OnTabChangedListener;
import unnamed.PresenterContract;
import unnamed.ResourceUtils;
import unnamed.StepsView;
import unnamed.ToastUtils2;
import unnamed.WeekAxisValueFormatter;
import unnamed.XAxis;
import unnamed.YAxis;

/**
 * 功能描述：步数详情页
 */

public class StepDetailFragment extends BaseFragment implements StepsView {
    public static final String TAG = StepDetailFragment.class.getSimpleName();
    /**
     * Holds the "param1" argument; StepDetailActivity passes an empty string, and nothing else in
     * this class reads it.
     */
    public String argString;
    public PresenterContract presenter;
    @BindView(R.id.tv_date_content)
    public TextView tvDateStr;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;
    @BindView(R.id.tv_detail_step_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_detail_step)
    public TextView tvStep;
    @BindView(R.id.tv_detail_step_cal)
    public TextView tvCal;
    @BindView(R.id.tv_detail_step_time)
    public TextView tvTimes;
    @BindView(R.id.tv_detail_step_dis)
    public TextView tvDis;
    @BindView(R.id.tv_detail_step_dis_unit)
    public TextView tvDisUnit;
    @BindView(R.id.tv_detail_step_total)
    public TextView tvTotalStep;

    @BindView(R.id.tab_indicator_step)
    public AlphaTabsIndicator tabsIndicator;
    @BindView(R.id.tab_detail_step_day)
    public AlphaTabView tabDay;
    @BindView(R.id.tab_detail_step_week)
    public AlphaTabView tabWeek;
    @BindView(R.id.tab_detail_step_month)
    public AlphaTabView tabMonth;
    @BindView(R.id.chart_detail_step)
    public BarChart barChart;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public StepDetailFragment() {
    }

    /**
     * Puts param1 into the arguments bundle so it survives recreation through the empty
     * constructor; initData reads it back.
     */
    public static StepDetailFragment newInstance(String param1) {
        StepDetailFragment fragment = new StepDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built without newInstance, and then argString
        // stays null.
        if (getArguments() != null) {
            argString = getArguments().getString("param1");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_detail;
    }

    @Override
    public void initView(View view) {
        // Index 0, 1 and 2 select day, week and month; any other index changes nothing.
        tabsIndicator.setOnTabChangedListner(new OnTabChangedListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 0) {
                    // All three backgrounds are reset first so that only the chosen tab keeps the
                    // selected image.
                    clearTabBackgrounds();
                    tabDay.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.goToToday();
                } else if (index == 1) {
                    clearTabBackgrounds();
                    tabWeek.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.showWeek();
                } else if (index == 2) {
                    clearTabBackgrounds();
                    tabMonth.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.showMonth();
                }
            }
        });

        barChart.setOnChartValueSelectedListener(new ChartValueListener());
    }

    @Override
    public void setDate(String time) {
        tvDateStr.setText(time);
    }

    @Override
    public void initEvents() {
        // Needs setPresenter to have run already, or this line throws a NullPointerException.
        presenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.stop();
    }

    @Override
    public void setPresenter(PresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setChartData(int unitsCount, float[] xVals) {
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        barChart.setScaleEnabled(false);
        barChart.setDrawBarShadow(false);
        // 是否绘制背景
        barChart.setDrawGridBackground(false);
        setupChart(unitsCount);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < xVals.length; i++) {
            float val = xVals[i];
            values.add(new BarEntry(i, val));
        }
        // reuse the chart's existing data set when it already has data
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // Only the first data set is updated, in place, so its colour and value-label settings
            // from the first call carry over.
            BarDataSet set1 = barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            BarData data = barChart.getData();
            // Seven units (a week) get narrow bars at 0.2 of each x slot; every other count, such
            // as 24 or 31, uses 0.6.
            if (unitsCount == 7) {
                data.setBarWidth(0.2f);
            } else {
                data.setBarWidth(0.6f);
            }
            // The data set and the chart are both notified so that bounds and axis ranges are
            // worked out again for the new values before the redraw.
            data.notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, "Data Set");
            set1.setColors(ResourceUtils.getColor(R.color.textPrimary));
            set1.setDrawValues(false);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            if (unitsCount == 7) {
                data.setBarWidth(0.2f);
            } else {
                data.setBarWidth(0.6f);
            }
            barChart.setData(data);
            // Fitting the bars widens the x range by half a bar on each side so the first and last
            // bars are not cut off.
            barChart.setFitBars(true);


        }
        barChart.invalidate();
        // Bars grow upward over 500 ms each time data is set; the legend is hidden because there
        // is only one data set.
        barChart.animateY(500);
        barChart.getLegend().setEnabled(false);

    }

    /**
     * Configures the axes afresh on every setChartData call. The formatter is replaced each time,
     * so switching from day to week view relabels the same chart.
     */
    public final void setupChart(int count) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // 7 units: week, 24 units: hours of a day, otherwise days of a month
        if (count == 7) {
            xAxis.setValueFormatter(new WeekAxisValueFormatter(barChart));
        } else if (count == 24) {
            xAxis.setValueFormatter(new HourAxisValueFormatter(barChart));

        } else {
            // Any count other than 7 or 24, e.g. 30 for a month, falls through to day-of-month
            // labels.
            xAxis.setValueFormatter(new DayAxisFormatter(barChart));
        }
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // Pins the baseline at zero so bar heights stay comparable rather than starting from the
        // smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

    }




    @Override
    public void setTime(String time) {
        tvTimes.setText(time);
    }

    @Override
    public void setCalories(String calories) {
        tvCal.setText(calories);
    }

    @Override
    public void setDistance(String distance) {
        tvDis.setText(distance);
    }

    @Override
    public void setTotalSteps(String totalSteps) {
        tvTotalStep.setText(totalSteps);
    }

    @Override
    public void showMessage(String msg) {
        // activity comes from BaseFragment; the message is shown as a toast.
        ToastUtils2.showToast(activity, msg);
    }
    @Override
    public void setDescription(String des, String msg) {
        // des fills the description label and msg fills the step-count label beside it.
        tvDescribe.setText(des);
        tvStep.setText(msg);
    }

    @Override
    public void setDistanceUnit(String m) {
        tvDisUnit.setText(m);
    }

    @OnClick({R.id.img_date_previous, R.id.img_date_next})
    public void onViewClick(View view) {
        // Both arrows share this handler, and the clicked view's id decides which period the
        // presenter moves to.
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.onPreviousPeriod();
                break;
            case R.id.img_date_next:
                presenter.onNextPeriod();
                break;
        }
    }


    public final void clearTabBackgrounds() {
        tabDay.setBackgroundResource(R.mipmap.tab_date_default);
        tabWeek.setBackgroundResource(R.mipmap.tab_date_default);
        tabMonth.setBackgroundResource(R.mipmap.tab_date_default);
    }

    /**
     * Turns a tap on a bar into a request for that bar's detail.
     */
    public class ChartValueListener implements OnChartValueSelectedListener {

        /**
         * 被选中的条目
         *
         * @param e         条目
         * @param highlight
         */
        @Override
        public void onValueSelected(Entry e, Highlight highlight) {
            // setChartData places each entry at x = its array index, so casting x back gives the
            // position in xVals: tapping the fifth bar gives x = 4.0 and index 4.
            int index = (int) e.getX();
            presenter.showItemDetail(index);
        }

        /**
         * Deselecting makes no presenter call, so whatever detail was last shown stays on screen.
         */
        @Override
        public void onNothingSelected() {

        }
    }

}

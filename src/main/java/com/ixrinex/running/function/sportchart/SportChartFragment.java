/*
 * Serves as the chart view for a presenter. It offers previous/next date arrows, week/month tabs,
 * summary texts and a bar chart, and forwards every user action to the presenter. The presenter
 * arrives through setPresenter, and initEvents calls presenter.initialize, so setPresenter has to
 * happen before that point in the fragment lifecycle. The presenter in turn drives the display
 * through the setter methods and showBarChart. A bar tap reports the bar's x index back through
 * showItemDetail.
 */
package com.ixrinex.running.function.sportchart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import unnamed.ChartPresenter;
import unnamed.DayAxisFormatter;
import unnamed.ResourceUtils;
import unnamed.SportChartView;
import unnamed.ToastUtils2;
import unnamed.WeekAxisValueFormatter;
import unnamed.Highlight;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.Description;
import unnamed.OnTabChangedListener;
import unnamed.BarData;
import unnamed.OnChartValueSelectedListener;
import unnamed.BarDataSet;

public class SportChartFragment extends BaseFragment implements SportChartView {
    public static final String TAG = SportChartFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";

    /**
     * Filled from the "param1" argument in initData; newInstance is the way that argument gets
     * set.
     */
    public String paramValue;

    @BindView(R.id.tv_date_content)
    public TextView tvDateStr;

    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;

    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;

    @BindView(R.id.tv_sport_chart_describe)
    public TextView tvDescribe;

    @BindView(R.id.tv_sport_chart_entry_value)
    public TextView tvEntryValue;

    @BindView(R.id.tv_sport_chart_entry_unit)
    public TextView tvEntryUnit;

    @BindView(R.id.ll_sport_chart_step_view)
    public LinearLayout viewStep;

    @BindView(R.id.ll_sport_chart_distance_view)
    public LinearLayout viewDistance;

    @BindView(R.id.tv_sport_chart_step)
    public TextView tvStep;

    @BindView(R.id.tv_sport_chart_time)
    public TextView tvTimes;

    @BindView(R.id.tv_sport_chart_cal)
    public TextView tvCal;

    @BindView(R.id.tv_sport_chart_distance)
    public TextView tvDistance;

    @BindView(R.id.tv_sport_chart_distance_unit1)
    public TextView tvDistanceUnit1;

    @BindView(R.id.tabs_sport_chart)
    public AlphaTabsIndicator tabsIndicator;

    @BindView(R.id.tab_sport_chart_week)
    public AlphaTabView tabWeek;

    @BindView(R.id.tab_sport_chart_month)
    public AlphaTabView tabMonth;

    @BindView(R.id.chart_sport_chart)
    public BarChart barChart;

    /**
     * Injected through setPresenter; every tab, arrow and chart callback relies on it being
     * non-null.
     */
    private ChartPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_chart;
    }

    public SportChartFragment() {
    }

    public static SportChartFragment newInstance(String param1) {
        SportChartFragment fragment = new SportChartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        tabsIndicator.setOnTabChangedListner(new OnTabChangedListener() {
            @Override
            public void onTabSelected(int index) {

                // Both tabs are first reset to the default background, so only the chosen tab
                // shows the selected image. Index 0 loads the week view and index 1 the month
                // view; other indices do nothing.
                if (index == 0) {
                    resetTabs();
                    tabWeek.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.loadWeek();
                } else if (index == 1) {
                    resetTabs();
                    tabMonth.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.loadMonth();
                }
            }
        });

        // The listener converts a tapped bar into its x index for the presenter.
        barChart.setOnChartValueSelectedListener(new ChartValueListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are absent when the fragment is built through the public constructor, and
        // paramValue then stays null.
        if (getArguments() != null) {
            paramValue = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void initEvents() {
        presenter.initialize();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onDetach();
    }

    @Override
    public void setPresenter(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(activity, msg);
    }

    @Override
    public void setDateText(String time) {
        tvDateStr.setText(time);
    }

    @Override
    public void setDetailVisible(boolean usefulMotion) {
        // Passing true hides both the step row and the distance row, and passing false shows them.
        if (usefulMotion) {
            viewStep.setVisibility(View.GONE);
            viewDistance.setVisibility(View.GONE);
        } else {
            viewStep.setVisibility(View.VISIBLE);
            viewDistance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDistanceText(String unitValueDistanceWeek) {
        tvDistance.setText(unitValueDistanceWeek);
    }

    @Override
    public void setTimesText(String sport_movement_same) {
        tvTimes.setText(sport_movement_same);
    }

    @Override
    public void setCalText(String unitValueCaloriesSumWeek) {
        tvCal.setText(unitValueCaloriesSumWeek);
    }

    @Override
    public void setUnitText(String unitValue) {
        // One unit string labels both the entry value and the distance total.
        tvEntryUnit.setText(unitValue);

        tvDistanceUnit1.setText(unitValue);
    }

    @Override
    public void setStepText(String s) {
        tvStep.setText(s);
    }

    @Override
    public void setEntryUnit(String unit) {
        tvEntryUnit.setText(unit);
    }

    @Override
    public void showSummary(String describe, String value) {
        tvDescribe.setText(describe);
        tvEntryValue.setText(value);
    }

    /**
     * Draws xy as bars placed at x = 0, 1, …, n-1, with heights taken in array order. A
     * labelLength of 7 selects the week label formatter and narrow 0.2-wide bars. Any other length
     * selects the day formatter and 0.6-wide bars; for example, 30 values give bars at x 0 to 29.
     */
    @Override
    public void showBarChart(int labelLength, float[] xy) {
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        barChart.setScaleEnabled(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        configureAxes(labelLength);

        ArrayList<BarEntry> yValues = new ArrayList<>();

        for (int i = 0; i < xy.length; i++) {
            float val = xy[i];
            yValues.add(new BarEntry(i, val));
        }

        // When the chart already has a data set, its values are replaced in place and the chart is
        // notified, so the colour and value settings chosen on the first call are kept.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(yValues);

            BarData barData = barChart.getData();
            if (labelLength == 7) {
                barData.setBarWidth(0.2f);
            } else {
                barData.setBarWidth(0.6f);
            }
            barData.notifyDataChanged();

            barChart.notifyDataSetChanged();

        } else {
            // On first use, a single data set is built in the text colour with value labels turned
            // off, and setFitBars pads the x range so that the end bars are not clipped.
            BarDataSet barDataSet = new BarDataSet(yValues, "Data Set");
            barDataSet.setColors(ResourceUtils.getColor(R.color.textPrimary));
            barDataSet.setDrawValues(false);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData barData = new BarData(dataSets);
            if (labelLength == 7) {
                barData.setBarWidth(0.2f);
            } else {
                barData.setBarWidth(0.6f);
            }

            barChart.setData(barData);
            barChart.setFitBars(true);
        }

        // Redraws the chart and then animates the bars growing upward over 500 ms.
        barChart.invalidate();
        barChart.animateY(500);
        barChart.getLegend().setEnabled(false);

    }

    @OnClick({R.id.img_date_next, R.id.img_date_previous})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.goPreviousDate();
                break;

            case R.id.img_date_next:
                presenter.goNextDate();
                break;
        }
    }


    private class ChartValueListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // Bars are placed at whole-number x positions, so the cast yields the index into the
            // array passed to showBarChart.
            int index = (int) e.getX();

            presenter.showItemDetail(index);
        }

        @Override
        public void onNothingSelected() {

        }
    }

    /**
     * Puts the x labels below the chart and anchors the left axis at zero with six labels. The
     * right axis is turned off, so only one value scale is shown.
     */
    private void configureAxes(int labelLength) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        if (labelLength == 7) {
            xAxis.setValueFormatter(new WeekAxisValueFormatter(barChart));
        } else {
            xAxis.setValueFormatter(new DayAxisFormatter(barChart));
        }
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void resetTabs() {
        tabWeek.setBackgroundResource(R.mipmap.tab_date_default);
        tabMonth.setBackgroundResource(R.mipmap.tab_date_default);
    }
}

/*
 * Shows one sleep record: a date bar with previous and next arrows, text for awake, light, deep
 * and total sleep, a horizontal chart holding one stacked bar of a day's sleep stages, and a
 * vertical bar chart for a week or a month. As the SleepChartView, it draws what the presenter
 * hands to its show and set methods, and it passes arrow clicks, week or month tab changes and
 * taps on a bar back to the presenter. The presenter arrives through setPresenter and is used from
 * initEvents onward, so it must be set before then.
 */
package com.ixrinex.running.function.sleepdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.tabs.AlphaTabView;
import com.control.tabs.AlphaTabsIndicator;
import com.mpchart.charting.charts.BarChart;
import com.mpchart.charting.charts.HorizontalBarChart;
import com.mpchart.charting.data.BarEntry;
import com.mpchart.charting.data.Entry;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;

import unnamed.BarData;
import unnamed.BarDataSet;
import unnamed.BasePresenter;
import unnamed.DayAxisFormatter;
import unnamed.DayChartAxisFormatter;
import unnamed.DayChartData;
import unnamed.Description;
import unnamed.Highlight;
import unnamed.MathUtil;
import unnamed.OnChartValueSelectedListener;
import unnamed.OnTabChangedListener;
import unnamed.ResourceUtils;
import unnamed.SleepChartView;
import unnamed.ToastUtils2;
import unnamed.WeekAxisValueFormatter;
import unnamed.XAxis;
import unnamed.YAxis;

public class SleepDetailFragment extends BaseFragment implements SleepChartView {

    public static final String TAG = SleepDetailFragment.class.getSimpleName();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    public String param;
    /**
     * Set only by setPresenter; initEvents, the tab listener, the arrow clicks and the bar
     * listener all call through it without a null check.
     */
    public BasePresenter presenter;

    //date select
    @BindView(R.id.tv_date_content)
    public TextView tvDate;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;

    //date sleep stats
    @BindView(R.id.tv_detail_sleep_awake)
    public TextView tvAwake;
    @BindView(R.id.tv_detail_sleep_light)
    public TextView tvLight;
    @BindView(R.id.tv_detail_sleep_deep)
    public TextView tvDeep;
    @BindView(R.id.tv_detail_sleep_total)
    public TextView tvTotal;
    @BindView(R.id.tv_detail_sleep_describe)
    public TextView tvDateDescribe;
    @BindView(R.id.tv_detail_sleep_time)
    public TextView tvDayTimes;

    @BindView(R.id.tab_indicator_sleep)
    public AlphaTabsIndicator tabsIndicator;
    @BindView(R.id.tab_detail_sleep_week)
    public AlphaTabView tabWeek;
    @BindView(R.id.tab_detail_sleep_month)
    public AlphaTabView tabMonth;
    @BindView(R.id.chart_detail_sleep)
    public BarChart barChart;
    @BindView(R.id.chart_detail_sleep_day)
    public HorizontalBarChart dayBarChart;


    /**
     * The parameter goes into the arguments bundle, which the fragment manager keeps across
     * recreation; initData reads it back into param.
     */
    public static SleepDetailFragment newInstance(String param1) {
        SleepDetailFragment fragment = new SleepDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_detail;
    }

    @Override
    public void showSleepStats(String awake, String light, String deep, String total) {
        tvAwake.setText(awake);
        tvLight.setText(light);
        tvDeep.setText(deep);
        tvTotal.setText(total);
    }

    @Override
    public void showDateInfo(String date, String count) {
        tvDateDescribe.setText(date);
        tvDayTimes.setText(count);
    }

    @Override
    public void showDayChart(DayChartData dayChartData) {

        // Old data is dropped first so that a day with no sleep shows the no-data text instead of
        // the previous day's bar.
        dayBarChart.setData(null);

        // A total of zero means there is nothing to draw, so the chart shows the not-found string
        // and skips all setup.
        if(dayChartData.getTotal() == 0) {
            dayBarChart.setNoDataText(ResourceUtils.getString(R.string.detail_list_not));
            dayBarChart.invalidate();
        }else{
            float[] value = dayChartData.getValues();
            int[] type = dayChartData.getTypes();

            Description description = new Description();
            description.setEnabled(false);
            dayBarChart.setDescription(description);
            dayBarChart.setScaleEnabled(false);
            dayBarChart.setDrawBarShadow(false);
            dayBarChart.setDrawGridBackground(false);

            setupDayChartAxes(dayChartData);

            dayBarChart.animateY(500);

            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            // The whole day is one stacked entry at x 0: each value is the length of one segment,
            // and the type at the same index picks its color. For example, values {30, 90, 45}
            // with types {0, 1, 2} give awake, light and deep segments.
            yVals1.add(new BarEntry(0, value));

            if (dayBarChart.getData() != null &&
                    dayBarChart.getData().getDataSetCount() > 0) {
                dayBarChart.getData().getDataSetByIndex(0).setValues(yVals1);
                dayBarChart.getData().notifyDataChanged();
                dayBarChart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(yVals1, "");
                set1.setDrawValues(false);
                set1.setColors(getSleepColors(type));
                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                // A bar width of 2 is wider than the 0 to 1 category range set in
                // setupDayChartAxes, letting the single bar span it.
                data.setBarWidth(2f);
                data.setDrawValues(false);
                dayBarChart.setData(data);
                dayBarChart.setFitBars(true);
            }

            dayBarChart.invalidate();
            dayBarChart.getLegend().setEnabled(false);

        }

    }

    @Override
    public void showLog(String msg) {
        ToastUtils2.showToast(activity, msg);
    }

    @Override
    public void setDate(String date) {
        tvDate.setText(date);
    }

    @Override
    public void initView(View rootView) {

        // Tab 0 loads the week and tab 1 the month; other ids do nothing. Both tabs are reset
        // before the chosen one gets the selected image, so only one looks selected.
        tabsIndicator.setOnTabChangedListner(new OnTabChangedListener() {
            @Override
            public void onTabSelected(int checkedId) {
                if (checkedId == 0) {
                    resetTabBackgrounds();
                    tabWeek.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.refreshWeek();
                } else if (checkedId == 1) {
                    resetTabBackgrounds();
                    tabMonth.setBackgroundResource(R.mipmap.tab_date_select);
                    presenter.refreshMonth();
                }
            }
        });

        // Tapping a bar sends its index to the presenter through SleepChartListener.
        barChart.setOnChartValueSelectedListener(new SleepChartListener());

    }

    /**
     * A days value of 7 selects the week layout, with the weekday formatter and narrow 0.2 bars;
     * any other value gets the day formatter and 0.6 bars.
     */
    @Override
    public void showWeekChart(int days, float[] sleepDate) {

        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        barChart.setScaleEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        setupBarChartAxes(days);

        //显示数据
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < sleepDate.length; i++) {
            // Each value is divided by 60 with a scale argument of 1, so 450 becomes 7.5 and fits
            // the fixed 0 to 12 left axis.
            float sleepValue = (float)MathUtil.divide(sleepDate[i], 60.0, 1);
            // The x position is the array index, which SleepChartListener later hands to
            // selectDay.
            yVals1.add(new BarEntry((float)i, sleepValue));
        }

        // When a data set already exists, its entries and bar width are replaced and the chart is
        // told to recompute; otherwise a single-color data set is built from scratch.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            barChart.getData().getDataSetByIndex(0).setValues(yVals1);
            BarData barData = barChart.getData();
            if(days == 7) {
                barData.setBarWidth(0.2f);
            }else{
                barData.setBarWidth(0.6f);
            }
            barData.notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "Data Set");
            // Every weekly or monthly bar uses the one primary text color.
            set1.setColors(ResourceUtils.getColor(R.color.textPrimary));
            set1.setDrawValues(false);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            if(days == 7) {
                data.setBarWidth(0.2f);
            }else{
                data.setBarWidth(0.6f);
            }
            barChart.setData(data);
            barChart.setFitBars(true);
        }

        barChart.invalidate();

        barChart.animateY(500);

        barChart.getLegend().setEnabled(false);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public void initEvents() {
        // Starts the first load through the presenter.
        presenter.loadData();
    }



    @Override
    public void onResume() {
        super.onResume();
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(BasePresenter p) {
        presenter = p;
    }

    /**
     * Both arrow views are bound to this handler, which picks the previous or next period by the
     * clicked view's id.
     */
    @OnClick({R.id.img_date_previous, R.id.img_date_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.previousPeriod();
                break;
            case R.id.img_date_next:
                presenter.nextPeriod();
                break;
        }
    }

    /**
     * gets the sleep colors
     */
    public final int[] getSleepColors(int... sleepType) {
        // Builds one color per stage type, in the same order: 1 is light, 2 is deep, and any other
        // value, 0 included, counts as awake. For example, {2, 0, 1} gives deep, awake, light.
        int[] colors = new int[sleepType.length];
        for (int i = 0; i < sleepType.length; i++) {
            if (sleepType[i] == 1) {
                colors[i] = ResourceUtils.getColor(R.color.colorSleepLight);
            } else if(sleepType[i] == 2){
                colors[i] = ResourceUtils.getColor(R.color.colorSleepDeep);
            }else {
                colors[i] = ResourceUtils.getColor(R.color.colorSleepAwke);
            }
        }
        return colors;
    }

    /**
     * Puts both tabs back on the default image before one is marked selected.
     */
    public final void resetTabBackgrounds(){
        tabWeek.setBackgroundResource(R.mipmap.tab_date_default);
        tabMonth.setBackgroundResource(R.mipmap.tab_date_default);
    }

    /**
     * Puts the x labels at the bottom and picks their formatter by days, as in showWeekChart. The
     * left axis is fixed from 0 to 12 with six labels, and the right axis is hidden.
     */
    public final void setupBarChartAxes(int days) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        if(days == 7) {
            xAxis.setValueFormatter(new WeekAxisValueFormatter(barChart));
        }else{
            xAxis.setValueFormatter(new DayAxisFormatter(barChart));
        }
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(12f);
        axisLeft.setLabelCount(6, false);
        axisLeft.setTextSize(10f);
        axisLeft.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);

    }

    /**
     * On the horizontal chart the x axis is the hidden category axis, pinned to 0 to 1 for the one
     * bar, while both y axes span 0 to dayNum plus marginNum. Only the right one is shown, with
     * two labels and text from DayChartAxisFormatter. For example, dayNum 480 and marginNum 60
     * give a range of 0 to 540.
     */
    public final void setupDayChartAxes(DayChartData dayChartData) {
        XAxis xAxis = dayBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(1f);
        xAxis.setEnabled(false);

        YAxis axisLeft = dayBarChart.getAxisLeft();
        int dayNum = dayChartData.getDayNum();
        int magrinNum = dayChartData.getMarginNum();
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum((float)(dayNum + magrinNum));
        axisLeft.setEnabled(false);

        YAxis axisRight = dayBarChart.getAxisRight();
        axisRight.setAxisMinimum(0f);
        axisRight.setAxisMaximum((float)(dayNum + magrinNum));
        axisRight.setDrawGridLines(false);
        axisRight.setTextColor(ResourceUtils.getColor(R.color.textChart));
        axisRight.setValueFormatter(new DayChartAxisFormatter(dayBarChart, dayChartData));
        axisRight.setTextSize(10f);
        axisRight.setLabelCount(2, true);

    }

    /**
     * Passes the index of the tapped bar to the presenter.
     */
    public class SleepChartListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // The entry's x is the bar index assigned in showWeekChart, so the cast recovers the
            // day position.
            int index = (int) e.getX();
            presenter.selectDay(index);
        }

        @Override
        public void onNothingSelected() {
        }
    }

}

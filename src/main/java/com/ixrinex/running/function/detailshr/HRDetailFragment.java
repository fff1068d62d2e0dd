/*
 * Shows one day of heart-rate data and lets the user start a measurement. The fragment is the
 * passive HeartRateView: its presenter, handed in through setPresenter, pushes the readings list,
 * the chart points, the max/min/average summary, the value/description pair and the date line into
 * it, while date arrows, the measure button and chart taps are forwarded back to the presenter. A
 * DataManager listener registered in initEvents hears new heart-rate data, asks the presenter to
 * refresh and closes the loading dialog; a timer closes that dialog anyway if nothing arrives.
 * onDestroyView undoes the timer, collection, listening, presenter and listener.
 */
package com.ixrinex.running.function.detailshr;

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
import com.mpchart.charting.charts.LineChart;
import com.mpchart.charting.data.Entry;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.adapter.DetailsHRAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CountDownTimer;
import unnamed.DataListener;
import unnamed.HeartRateItem;
import unnamed.HeartRatePresenter;
import unnamed.HeartRateView;
import unnamed.HourAxisFormatter;
import unnamed.ILineDataSet;
import unnamed.ItemList;
import unnamed.Legend;
import unnamed.LineDataProvider;
import unnamed.LineDataSet;
import unnamed.LoadingDialog;
import unnamed.OnChartValueSelectedListener;
import unnamed.Description;
import unnamed.DataManager;
import unnamed.Highlight;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.IFillFormatter;
import unnamed.WeatherUtils;
import unnamed.XAxis;
import unnamed.YAxis;

/**
 * 心率详情页面
 */
public class HRDetailFragment extends BaseFragment implements HeartRateView {

    public static final String TAG = HRDetailFragment.class.getSimpleName();

    @BindView(R.id.tv_date_content)
    public TextView tvDate;

    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;

    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;

    @BindView(R.id.tv_detail_hr_describe)
    public TextView tvDescribe;

    @BindView(R.id.tv_detail_hr_value)
    public TextView tvValue;

    @BindView(R.id.tv_detail_hr_measure)
    public TextView btMeasure;

    @BindView(R.id.tv_detail_hr_max)
    public TextView tvMax;

    @BindView(R.id.tv_detail_hr_min)
    public TextView tvMin;

    @BindView(R.id.tv_detail_hr_average)
    public TextView tvAverage;

    @BindView(R.id.chart_detail_hr)
    public LineChart lineChart;

    @BindView(R.id.view_details_hr_not_data)
    public LinearLayout viewNotData;

    @BindView(R.id.rv_details_hr)
    public RecyclerView rvHRValue;

    //数据适配器
    public DetailsHRAdapter adapter;

    /**
     * Created in initView; showLoading and dismissLoading use it without a null check, so they
     * rely on initView having run.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Set only through setPresenter; initEvents, onResume, onStop, clicks and chart taps use it
     * without a null check, and onDestroyView sets it back to null.
     */
    public HeartRatePresenter presenter;
    public String param;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hr_detail;
    }

    /**
     * The argument is stored under "param1", the same key initData reads back into param.
     */
    public static HRDetailFragment newInstance(String param) {
        HRDetailFragment fragment = new HRDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        rvHRValue.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsHRAdapter(activity, new ArrayList<>());
        rvHRValue.setAdapter(adapter);
        rvHRValue.addItemDecoration(new ItemDecoration(1, 25, ResourceUtils.getColor(R.color.colorDivider), 1));
        //设置适配器头布局
        View headView = ResourceUtils.inflate(R.layout.item_list_data_head);
        TextView tvHead = headView.findViewById(R.id.tv_detail_item_text);
        tvHead.setText(R.string.detail_head_hr);
        adapter.addHeaderView(headView);

        //加载对话框
        loadingDialog = new LoadingDialog();

        // Chart taps go to ChartValueSelectedListener, which turns the tapped point into a slot
        // index for the presenter.
        lineChart.setOnChartValueSelectedListener(new ChartValueSelectedListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }

    }

    @Override
    public void initEvents() {
        // presenter must already be set here; the listener is registered only after the presenter
        // has been started on today's data.
        presenter.startAndLoadToday();
        DataManager.getInstance().register(heartRateListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout is cancelled together with the dialog's lifetime, collection is switched off
        // before listening stops, and the presenter reference is dropped before the heart-rate
        // listener is unregistered.
        cancelTimeout();
        if (presenter != null) {
            presenter.toggleCollection(false);
            presenter.stopListening();
            presenter = null;
        }
        DataManager.getInstance().unregister(heartRateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sync is requested every time the screen comes back to the foreground, and onStop asks
        // for a background sync, so presenter must be non-null in both.
        presenter.requestSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.requestBackgroundSync();
    }

    @Override
    public void setPresenter(HeartRatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHeartRates(List<HeartRate> heartRates) {
        // The adapter rows are replaced first, then the no-data view is shown for an empty list
        // and hidden otherwise, so it always follows the latest list.
        adapter.setNewData(heartRates);
        if (heartRates.isEmpty()) {
            viewNotData.setVisibility(View.VISIBLE);
        } else {
            viewNotData.setVisibility(View.GONE);
        }

    }

    @Override
    public void showItems(ArrayList<HeartRateItem> items) {
        //不要描述
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        //不可缩放
        lineChart.setScaleEnabled(false);
        //可以拖动
        lineChart.setDragEnabled(true);
        // 设置背景网格不显示
        lineChart.setDrawGridBackground(false);

        // 配置坐标轴
        configureAxes();

        // Each HeartRateItem becomes one Entry with its x and y, in list order; an empty list
        // gives an empty entry list.
        ArrayList<Entry> entries = new ArrayList<>();
        //添加数据
        for (int i = 0; i < items.size(); i++) {
            HeartRateItem item = items.get(i);
            float x = item.getX();
            float y = item.getY();
            entries.add(new Entry(x, y));
        }

        ItemList data;
        // If the chart already holds a data set, only the first set's values are swapped and both
        // the data and the chart are told they changed, which keeps the styling from the first
        // call; otherwise a styled set is built and installed.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(entries, "Data Set");
            dataSet.setDrawValues(false);
            dataSet.setColor(ResourceUtils.getColor(R.color.textPrimary));
            dataSet.setLineWidth(1.0f);
            dataSet.setCircleColor(R.color.textPrimary);
            dataSet.setCircleRadius(1.0f);
            dataSet.setDrawCircles(false);
            dataSet.setDrawCircleHole(true);

            dataSet.enableDashedLine(10f, 0f, 0f);
            dataSet.setDrawHorizontalHighlightIndicator(false);

            dataSet.setDrawVerticalHighlightIndicator(true);
            dataSet.setDrawFilled(true);

            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.chart_line_fill));
            dataSet.setDrawFilled(true);

            // The fill is closed at the left axis minimum, which configureAxes sets to 0, so the
            // shaded area reaches from the curve down to the bottom of the chart.
            dataSet.setFillFormatter(new IFillFormatter() {

                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }

            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            data = new ItemList(dataSets);
            lineChart.setData(data);

        }

        // Every call redraws and replays the x animation, so each refresh animates again; the
        // legend is configured and then hidden.
        lineChart.invalidate();
        lineChart.animateX(1500);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setEnabled(false);

    }

    @Override
    public void showSummary(String max, String min, String average) {
        tvMax.setText(max);
        tvMin.setText(min);
        tvAverage.setText(average);
    }

    @Override
    public void showEmpty() {
        // Reports a failed measurement (the toast asks the user to wear the device properly) and
        // closes the loading dialog, which also cancels its timeout.
        showTitle("测量失败，请佩戴好设备。");
        dismissLoading();
    }

    @Override
    public void showValuePair(String describe, String value) {
        tvValue.setText(value);
        tvDescribe.setText(describe);
    }

    @Override
    public void showSubtitle(String subtitle) {
        tvDate.setText(subtitle);
    }

    @Override
    public void showTitle(String title) {
        // Titles from the presenter appear as toasts rather than on the page.
        ToastUtils2.showToast(activity, title);
    }

    @OnClick({R.id.img_date_previous, R.id.img_date_next, R.id.tv_detail_hr_measure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.showPreviousDay();
                break;
            case R.id.img_date_next:
                presenter.showNextDay();
                break;
            case R.id.tv_detail_hr_measure:
                // Collection starts and the loading dialog appears only when
                // WeatherUtils.isDefaultUnitMode() returns true; otherwise the
                // device-not-connected message is shown and nothing starts.
                if (WeatherUtils.isDefaultUnitMode()) {
                    presenter.toggleCollection(true);
                    showLoading(ResourceUtils.getString(R.string.detail_detection_point));
                } else {
                    showTitle(ResourceUtils.getString(R.string.device_not_connect));
                }
                break;
        }
    }

    /**
     * 显示进度条
     */
    public final void showLoading(String msg) {
        // Skipped while the activity is finishing; each shown dialog also starts the timeout, so
        // it closes on its own if no data arrives.
        if (!activity.isFinishing()) {
            loadingDialog.show(activity, msg);
            startTimeout();
        }
    }

    /**
     * 停止进度条
     */
    public final void dismissLoading() {
        // Does nothing unless the dialog is showing, so a late timeout or a second heart-rate
        // callback leaves the timer and dialog alone; otherwise the timer is cancelled before the
        // dialog closes.
        if (!activity.isFinishing() && loadingDialog.isShowing()) {
            cancelTimeout();
            loadingDialog.dismiss();
        }
    }


    /**
     * 超时执行
     */
    public final CountDownTimer timer = new CountDownTimer();

    /**
     * 心率详情页超时处理任务
     */
    public final CountDownTimer.TickCallback timeoutTask = () -> HRDetailFragment.this.dismissLoadingOnUiThread();

    /**
     * 停止进度条
     */
    private void dismissLoadingOnUiThread() {
        // The timeout goes through runOnUiThread so the dialog is dismissed on the UI thread
        // whichever thread the timer calls back on.
        activity.runOnUiThread(() -> dismissLoading());
    }

    /**
     * 开启进度条超时定时器
     */
    public final void startTimeout() {
        // Runs timeoutTask once 30000L has elapsed on the timer; cancelTimeout is the only shown
        // way to stop it early.
        timer.start(30000L, timeoutTask);
    }

    /**
     * 取消进度条超时定时器
     */
    public final void cancelTimeout() {
        timer.cancel();
    }

    /**
     * 坐标轴样式重新配置
     */
    public final void configureAxes() {
        // x runs from -1 to 48 with 50 labels, matching the 50 whole values -1, 0, ..., 48;
        // HourAxisFormatter turns those values into label text.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(48f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));
        xAxis.setValueFormatter(new HourAxisFormatter(lineChart));
        xAxis.setLabelCount(50);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // The y range is fixed at 0 to 220 rather than following the day's data, and its minimum 0
        // is also the baseline the fill formatter in showItems returns.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(220f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        // Only the left axis is shown.
        lineChart.getAxisRight().setEnabled(false);
    }


    /**
     * 图表指向变化
     */
    public class ChartValueSelectedListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // The value from e.getX() is truncated to an int (for example, 3.7 gives 3) and used as
            // the item index.
            int index = (int) e.getX();
            presenter.showHalfHourSlot(index);
        }

        /**
         * Deselection is ignored, so whatever the last tap led the presenter to show stays on
         * screen.
         */
        @Override
        public void onNothingSelected() {
        }
    }

    /**
     * Only onHeartRate reacts; every other data type is ignored. Each heart-rate callback asks the
     * presenter to refresh if today is shown and closes the loading dialog, which ends a
     * measurement started from the measure button before the timeout does.
     */
    public DataListener heartRateListener = new DataListener() {
        @Override
        public void onHeartRate(HeartRate heartRate) {
            presenter.refreshIfToday();
            dismissLoading();
        }

        @Override
        public void onSport(Sport sport) {

        }

        @Override
        public void onPressure(Pressure pressure) {

        }

        @Override
        public void onSteps(Steps step) {

        }

        @Override
        public void onTemperature(Temperature temperature) {

        }

        @Override
        public void onSleep(Sleep sleep) {

        }

        @Override
        public void onOxygen(Oxygen oxygen) {

        }

    };

}

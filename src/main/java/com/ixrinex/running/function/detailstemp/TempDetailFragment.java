/*
 * Shows one day of temperature readings: a summary (value, description, unit, max and min), a line
 * chart and a list with a header row, all filled by the presenter through the TemperatureView
 * methods. The presenter arrives through setPresenter and is started in initEvents, which also
 * registers a data listener; onDestroyView undoes both. onResume and onStop ask the presenter to
 * sync. Pressing measure opens a loading dialog guarded by a 30-second timer. The dialog closes on
 * a temperature event, a failure report or the timer, whichever comes first.
 */
package com.ixrinex.running.function.detailstemp;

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
import com.ixrinex.running.adapter.DetailsTempAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CountDownTimer;
import unnamed.DataListener;
import unnamed.DataManager;
import unnamed.Description;
import unnamed.Highlight;
import unnamed.HourAxisFormatter;
import unnamed.IFillFormatter;
import unnamed.ILineDataSet;
import unnamed.Legend;
import unnamed.ItemList;
import unnamed.LineDataProvider;
import unnamed.LineDataSet;
import unnamed.LoadingDialog;
import unnamed.OnChartValueSelectedListener;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.TemperatureContract;
import unnamed.TemperatureItem;
import unnamed.TemperatureUtils;
import unnamed.TemperatureView;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;
import unnamed.XAxis;
import unnamed.YAxis;

public class TempDetailFragment extends BaseFragment implements TemperatureView {
    public static final String TAG = TempDetailFragment.class.getSimpleName();

    @BindView(R.id.tv_date_content)
    public TextView tvDate;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;
    @BindView(R.id.tv_detail_temp_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_detail_temp_value)
    public TextView tvValue;
    @BindView(R.id.tv_detail_temp_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_detail_temp_measure)
    public TextView btMeasure;
    @BindView(R.id.tv_detail_temp_max)
    public TextView tvMax;
    @BindView(R.id.tv_detail_temp_min)
    public TextView tvMin;
    @BindView(R.id.chart_detail_temp)
    public LineChart lineChart;
    @BindView(R.id.view_details_temp_not_data)
    public LinearLayout viewNotData;
    @BindView(R.id.rv_details_temp)
    public RecyclerView rvTemperature;
    public DetailsTempAdapter adapter;

    public TemperatureContract presenter;
    /**
     * Created in initView and reused for every measurement; onMeasureTimeout and onDestroyView
     * dismiss it only when it is showing.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Holds the param1 argument read in initData; the activity passes an empty string.
     */
    public String argument;

    /**
     * The one timer shared by startTimeout and stopTimeout, so cancelling it stops the pending
     * measuring timeout.
     */
    public final CountDownTimer delayHandler = new CountDownTimer();
    /**
     * The callback is bound once, so each start hands the timer the same object.
     */
    public final CountDownTimer.TickCallback timeoutTask = this::handleTimeout;

    public TempDetailFragment() {
    }

    /**
     * Stores param1 in the arguments bundle, which the system keeps across fragment recreation;
     * initData reads it back.
     */
    public static TempDetailFragment newInstance(String param1) {
        TempDetailFragment fragment = new TempDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_temp_detail;
    }

    @Override
    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(activity, msg);
    }

    @Override
    public void setDate(String date) {
        tvDate.setText(date);
    }

    @Override
    public void showChart(ArrayList<TemperatureItem> temperatureList) {
        Description desc = new Description();
        desc.setEnabled(false);
        lineChart.setDescription(desc);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setDrawGridBackground(false);

        setupChartAxes();

        // add data
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // The unit is read once per call, so every point uses the same conversion; each entry's x
        // is the item's position and its y the converted value.
        boolean isC = presenter.isCelsius();
        for (int i = 0; i < temperatureList.size(); i++) {
            TemperatureItem item = temperatureList.get(i);
            float value;
            value = isC ? WeatherUtils.centimetersToMeters(item.getValue()) : WeatherUtils.celsiusToFahrenheit(item.getValue());
            yVals.add(new Entry(item.getPosition(), value));
        }

        LineDataSet set1;

        // Once the chart holds a data set, later calls only swap its values and notify the chart,
        // so repeated calls never stack extra data sets or restyle the line.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(yVals, "Data Set");
            set1.setDrawValues(false);
            set1.setColor(ResourceUtils.getColor(R.color.textPrimary));
            set1.setLineWidth(1f);
            set1.setDrawCircleHole(false);
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setFillDrawable(ResourceUtils.getDrawable(R.drawable.chart_line_fill));
            set1.setDrawFilled(true);
            // The filled area reaches down to the left axis minimum, which setupChartAxes fixes at
            // the bottom of the visible range.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            ItemList data = new ItemList(dataSets);

            // set data
            lineChart.setData(data);
        }

        // Redraws with the new data, then animates it in along the x axis.
        lineChart.invalidate();
        lineChart.animateX(1500);

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setEnabled(false);
    }

    @Override
    public void onMeasureFailed() {
        // Shows a fixed message, then closes the dialog through the same path as a timeout, which
        // also stops the timer.
        showToast("测量失败，请佩戴好设备。");
        onMeasureTimeout();
    }

    @Override
    public void setMaxMin(String max, String min) {
        tvMax.setText(max);
        tvMin.setText(min);
    }

    @Override
    public void setValueDescribe(String value, String describe) {
        tvValue.setText(describe);
        tvDescribe.setText(value);
    }

    @Override
    public void initView(View view) {

        // The adapter starts with an empty list; setTemperatureList replaces its data later.
        rvTemperature.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsTempAdapter(activity, new ArrayList<>());
        rvTemperature.setAdapter(adapter);
        rvTemperature.addItemDecoration(new ItemDecoration(1, 25, ResourceUtils.getColor(R.color.colorDivider), 1));
        View headView = ResourceUtils.inflate(R.layout.item_list_data_head);
        TextView headTime = headView.findViewById(R.id.tv_detail_item_text);
        // The header text is chosen from the stored function config when the view is created.
        boolean cOrF = TemperatureUtils.isCelsius(SettingsStore.getInstance().getBleFunctionConfig1());
        String tempString = ResourceUtils.getString(R.string.detail_head_temp);
        if (!cOrF) {
            tempString = ResourceUtils.getString(R.string.detail_head_temp1);
        }
        headTime.setText(tempString);
        adapter.addHeaderView(headView);

        loadingDialog = new LoadingDialog();
        // Tapping a chart point reports it through TempDetailChartListener, which asks the
        // presenter for that position's details.
        lineChart.setOnChartValueSelectedListener(new TempDetailChartListener());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            argument = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // The presenter must already be set here, since it is called without a null check.
        presenter.init();
        DataManager.getInstance().register(dataListener);
    }


    @Override
    public void setTemperatureList(List<Temperature> temperatureList) {
        // The adapter always gets the list, even an empty one, and the no-data view is shown only
        // when it has no items.
        adapter.setNewData(temperatureList);
        if (temperatureList.isEmpty()) {
            viewNotData.setVisibility(View.VISIBLE);
        } else {
            viewNotData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped first so a late timeout cannot try to dismiss the dialog after the
        // view is gone.
        stopTimeout();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // The presenter is told measuring stopped before it is detached and dropped; the listener
        // is unregistered with the same instance that initEvents registered.
        if (presenter != null) {
            presenter.setMeasuring(false);
            presenter.detach();
            presenter = null;
        }
        DataManager.getInstance().unregister(dataListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter for a sync, and onStop asks it to sync
        // everything.
        presenter.requestSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.requestSyncAll();
    }

    /**
     * Only temperature events matter here: each one asks the presenter to refresh if the shown day
     * is today and closes the measuring dialog; all other data types are ignored.
     */
    public DataListener dataListener = new DataListener() {
        @Override
        public void onTemperature(Temperature temperature) {
            presenter.refreshIfToday();
            onMeasureTimeout();
        }

        @Override
        public void onPressure(Pressure data) {
        }

        @Override
        public void onSleep(Sleep sleep) {

        }

        @Override
        public void onSteps(Steps steps) {

        }

        @Override
        public void onOxygen(Oxygen oxygen) {

        }

        @Override
        public void onHeartRate(HeartRate heartRate) {

        }

        @Override
        public void onSport(Sport data) {

        }
    };

    // Runs when the measuring timeout expires; the dialog is closed on the UI thread.
    private void handleTimeout(){
        activity.runOnUiThread(this::onMeasureTimeout);
    }

    /**
     * Shared closing path for timeout, failure and a new reading. Nothing happens when the
     * activity is finishing or the dialog is already hidden, so a second call is a no-op.
     */
    public final void onMeasureTimeout(){
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog.isShowing()) {
            stopTimeout();
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.img_date_next, R.id.img_date_previous, R.id.tv_detail_temp_measure})
    public void onViewClick(View view) {
        // Date arrows hand day changes to the presenter. Measure starts a reading only when
        // WeatherUtils.isDefaultUnitMode() is true; otherwise it shows the not-connected message.
        switch (view.getId()) {
            case R.id.img_date_next:
                presenter.onNextDay();
                break;
            case R.id.img_date_previous:
                presenter.onPreviousDay();
                break;
            case R.id.tv_detail_temp_measure:
                if (!WeatherUtils.isDefaultUnitMode()) {
                    showToast(ResourceUtils.getString(R.string.device_not_connect));
                    break;
                }
                // The presenter is marked as measuring before the dialog and its 30-second timer
                // start.
                presenter.setMeasuring(true);
                showMeasuringDialog(ResourceUtils.getString(R.string.detail_detection_point));
                break;
            default:
                break;
        }
    }

    public final void setupChartAxes() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The x range from -1 to 48 spans 50 whole positions (48 - (-1) + 1 = 50), matching the
        // label count of 50 requested below.
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(48f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));
        xAxis.setValueFormatter(new HourAxisFormatter(lineChart));
        xAxis.setLabelCount(50);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        int minY, maxY;

        // The left axis is fixed rather than fitted to the data. It runs from 30 to 45 in Celsius;
        // otherwise both ends come from WeatherUtils.celsiusToFahrenheit and are truncated to int.
        if (!presenter.isCelsius()) {
            minY = (int) WeatherUtils.celsiusToFahrenheit(3000);
            maxY = (int) WeatherUtils.celsiusToFahrenheit(4500);
        } else {
            minY = 30;
            maxY = 45;
        }
        leftAxis.setAxisMinimum(minY);
        leftAxis.setAxisMaximum(maxY);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        // Only the left axis shows labels.
        lineChart.getAxisRight().setEnabled(false);
    }

    @Override
    public void setPresenter(TemperatureContract presenter) {
        // The presenter set here is used by initEvents, onResume, onStop and the click and chart
        // handlers.
        this.presenter = presenter;
    }

    public final void showMeasuringDialog(String msg) {
        // Does nothing once the activity is finishing, so neither the dialog nor the timer starts
        // then.
        if (activity.isFinishing()) {
            return;
        }
        loadingDialog.show(activity, msg);
        startTimeout();
    }

    public class TempDetailChartListener implements OnChartValueSelectedListener {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // The entry's x, which showChart set from the item's position, is truncated to an int
            // (12.0 becomes 12) and passed to presenter.showHalfHour.
            int pos = (int) e.getX();
            presenter.showHalfHour(pos);
        }

        @Override
        public void onNothingSelected() {
        }
    }

    // Closes the measuring dialog if no result arrives within 30 seconds.
    public final void startTimeout() {
        delayHandler.start(30000L, timeoutTask);
    }

    public final void stopTimeout() {
        delayHandler.cancel();
    }

}

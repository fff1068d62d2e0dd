/*
 * Shows one day of uric acid readings: a record list with a header, a line chart, a summary value
 * with its description, max and min texts, and previous/next day arrows. The fragment is a passive
 * view for a UADetailContract presenter, which is injected through setPresenter. It forwards day
 * clicks, the hour of a tapped chart point, uric acid events from the event bus, and resume/stop
 * lifecycle syncs to the presenter. The presenter pushes results back through showRecords,
 * showChart, showValue, setDate and setMaxMin. The presenter must be set before initEvents,
 * onResume or any click, and initView must run before showRecords, because it creates the adapter.
 */
package com.ixrinex.running.function.detailsUA;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mpchart.charting.charts.LineChart;
import com.mpchart.charting.data.Entry;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.running.adapter.DetailsUAAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Description;
import unnamed.ChartPoint;
import unnamed.EventBusHelper;
import unnamed.HourAxisFormatter;
import unnamed.Highlight;
import unnamed.ILineDataSet;
import unnamed.ItemList;
import unnamed.Legend;
import unnamed.LineDataSet;
import unnamed.OnChartValueSelectedListener;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.UADetailContract;
import unnamed.UADetailView;
import unnamed.UricAcidListener;
import unnamed.IFillFormatter;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.LineDataProvider;

public class UADetailFragment extends BaseFragment implements UADetailView {
    public static final String TAG = UADetailFragment.class.getSimpleName();

    /**
     * Filled by the generated binding class and set to null again when it unbinds.
     */
    @BindView(R.id.tv_date_content) public TextView tvDate;
    @BindView(R.id.img_date_previous) public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next) public ImageView imgDateNext;
    @BindView(R.id.tv_detail_ua_describe) public TextView tvDescribe;
    @BindView(R.id.tv_detail_ua_value) public TextView tvValue;

    @BindView(R.id.tv_detail_ua_max) public TextView tvMax;
    @BindView(R.id.tv_detail_ua_min) public TextView tvMin;
    @BindView(R.id.chart_detail_ua) public LineChart lineChart;
    @BindView(R.id.view_detail_ua_not_data) public LinearLayout viewNotData;
    @BindView(R.id.rv_detail_ua) public RecyclerView rvUAValue;
    @BindView(R.id.rv_time)
    public RecyclerView rv_time;

    /**
     * Holds the "param1" argument, read in initData. It stays null when the fragment has no
     * arguments.
     */
    public String paramValue;

    public DetailsUAAdapter adapter;
    public UADetailContract presenter;

    /**
     * Storing the value in the arguments bundle lets it survive fragment recreation; initData
     * reads it back under the same key.
     */
    public static UADetailFragment newInstance(String value) {
        UADetailFragment fragment = new UADetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", value);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showRecords(List<UricAcid> records) {
        // records must be non-null, since isEmpty is called on it. An empty list shows the no-data
        // placeholder.
        adapter.setNewData(records);
        if (records.isEmpty()) viewNotData.setVisibility(View.VISIBLE);
        else viewNotData.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showToast(activity, msg);
    }

    @Override
    public void setDate(String value) {
        tvDate.setText(value);
    }

    @Override
    public void showChart(ArrayList<ChartPoint> points) {

        // no description text
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        // Zooming is off but dragging stays on, so the user can only pan the fixed axes that
        // configureCharts sets.
        lineChart.setScaleEnabled(false);

        lineChart.setDragEnabled(true);

        lineChart.setDrawGridBackground(false);

        // The axes are reconfigured on every call, so their ranges stay fixed no matter which
        // points arrive.
        configureCharts();

        ArrayList<Entry> values = new ArrayList<>();
        // Each ChartPoint is copied into a chart Entry, with its x and y taken over unchanged.
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);

            float val1 = point.getX();
            float val2 = point.getY();
            values.add(new Entry(val1, val2));
        }

        LineDataSet set1;

        // If the chart already holds a data set, only the values of set 0 are replaced and both
        // notify calls refresh it, keeping the earlier styling. Otherwise a new styled set is
        // built once.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {

            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "Data Set");
            set1.setDrawValues(false);
            set1.setColor(ResourceUtils.getColor(R.color.color_spot_bs));
            set1.setLineWidth(1f);
            set1.setCircleColor(R.color.color_spot_bs);
            set1.setCircleRadius(2f);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.enableDashedLine(10f, 0, 0f);
            set1.setDashedLineColor(ResourceUtils.getColor(R.color.textPrimary));
            set1.setDashedLineWidth(2f);
            // Only the vertical highlight line is drawn when a point is selected.
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setFillDrawable(ResourceUtils.getDrawable(R.drawable.chart_line_fill));

            set1.setDrawFilled(true);

            // Filling down to the left axis minimum, which configureCharts sets to 0, makes the
            // shaded area reach the bottom of the chart.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet set, LineDataProvider provider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // ItemList wraps the single data set and is handed to setData as the chart's data.
            ItemList itemList = new ItemList(dataSets);

            lineChart.setData(itemList);
        }

        // The chart is redrawn first, then animated along the x axis with a duration of 1500.
        lineChart.invalidate();
        lineChart.animateX(1500);

        // The legend form is set, but the legend is then disabled, so it is never shown.
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);

        l.setEnabled(false);
    }

    @Override
    public void showValue(String describe, String value) {
        tvValue.setText(value);
        tvDescribe.setText(describe);
    }

    @Override
    public void initView(View view) {
        // The adapter starts with an empty list. Records arrive later through showRecords.
        rvUAValue.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsUAAdapter(activity, new ArrayList<UricAcid>());
        rvUAValue.setAdapter(adapter);

        View viewHead = ResourceUtils.inflate(R.layout.item_details_data_head);
        TextView tvRecordsHead = viewHead.findViewById(R.id.tv_detail_bp_item_text);
        tvRecordsHead.setText(R.string.detail_head_records);
        // The header is added once here, above the records, and is not rebuilt when new data comes
        // in.
        adapter.addHeaderView(viewHead);

        lineChart.setOnChartValueSelectedListener(new ChartValueSelectedListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are null when the fragment was created without newInstance, and paramValue
        // then stays null.
        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // Today's data is requested before the listener is registered. The registration is undone
        // in onDestroyView, so each view lifetime registers exactly once.
        presenter.loadToday();
        EventBusHelper.getInstance().register(dataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getInstance().unregister(dataListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter for a full sync, and each stop asks for
        // a sync.
        presenter.requestFullSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.requestSync();
    }



    public class ChartValueSelectedListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // The x value is truncated to an int, so a point at x = 13.7 reports hour 13 to the
            // presenter.
            int hour = (int) e.getX();
            presenter.showHourDetail(hour);
        }

        @Override
        public void onNothingSelected() {

        }
    }

    @OnClick({R.id.img_date_previous, R.id.img_date_next})
    public void onViewClick(View view) {
        // Only the two arrow ids are handled; a click on any other view does nothing.
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.previousDay();
                break;
            case R.id.img_date_next:
                presenter.nextDay();
                break;
        }
    }


    /**
     * The x axis runs from -1 to 48, so a point at x = 0 sits one unit in from the left edge. The
     * left axis is fixed at 0 to 1200 for any data, so higher values fall above the visible range.
     * Only the left axis shows labels, since the right axis is disabled.
     */
    public final void configureCharts() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(-1F);
        xAxis.setAxisMaximum(48f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));
        xAxis.setValueFormatter(new HourAxisFormatter(lineChart));
        xAxis.setLabelCount(50);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);

        leftAxis.setDrawAxisLine(false);

        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(1200f);
        // The second argument, false, asks for about 6 labels without forcing exactly 6.
        leftAxis.setLabelCount(6, false);

        leftAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Kept in a final field so that register and unregister receive the same instance. Only uric
     * acid events reach the presenter; blood sugar and blood fat events are ignored.
     */
    public final UricAcidListener dataListener = new UricAcidListener() {
        @Override
        public void onUricAcid(UricAcid value) {
            presenter.onRecordChanged(value);
        }

        @Override
        public void onBloodSugar(BloodSugar value) {
        }

        @Override
        public void onBloodFat(BloodFat value) {
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ua_detail;
    }

    @Override
    public void setPresenter(UADetailContract presenter) {
        this.presenter = presenter;
    }

    /**
     * maxStr and minStr are shown as given; the unit argument is not displayed.
     */
    @Override
    public void setMaxMin(String maxStr, String minStr, String unit) {
        tvMax.setText(maxStr);
        tvMin.setText(minStr);
    }
}

/*
 * Shows one day of blood fat data: four current readings, the max and min of each measure, a
 * record list and a four-line chart. A presenter, supplied through setPresenter, drives the screen
 * by calling the show methods. The fragment passes lifecycle events (start in initEvents, then
 * resume and stop), date arrow clicks and chart taps back to that presenter. Blood fat events from
 * the event bus are relayed to the presenter's showBloodFat while the view exists. The presenter
 * must be set before initEvents, because start, resume and stop are called on it without a null
 * check.
 */
package com.ixrinex.running.function.detailsBF;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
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
import com.ixrinex.running.adapter.DetailsBFAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BFDetailView;
import unnamed.BloodFatChartItem;
import unnamed.BloodFatView;
import unnamed.Description;
import unnamed.EventBusHelper;
import unnamed.Highlight;
import unnamed.HourAxisFormatter;
import unnamed.ILineDataSet;
import unnamed.ItemList;
import unnamed.LineDataSet;
import unnamed.Legend;
import unnamed.MathUtil;
import unnamed.OnChartValueSelectedListener;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.UricAcidListener;
import unnamed.IFillFormatter;
import unnamed.LineDataProvider;
import unnamed.XAxis;
import unnamed.YAxis;

/**
 * 血脂详情
 */
public class BFDetailFragment extends BaseFragment implements BFDetailView {
    public static final String TAG = BFDetailFragment.class.getSimpleName();
    @BindView(R.id.tv_date_content)
    public TextView tvDate;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;

    @BindView(R.id.tv_detail_bf_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_detail_bf_cholesterol)
    public TextView tvCholesterol;
    @BindView(R.id.tv_detail_bf_triglyceride)
    public TextView tvTriglyceride;
    @BindView(R.id.tv_detail_bf_high_cholesterol)
    public TextView tvHighDensityCholesterol;
    @BindView(R.id.tv_detail_bf_low_cholesterol)
    public TextView tvLowDensityCholesterol;
    @BindView(R.id.tv_detail_bf_max_cholesterol)
    public TextView tvMaxCholesterol;
    @BindView(R.id.tv_detail_bf_min_cholesterol)
    public TextView tvMinCholesterol;
    @BindView(R.id.tv_detail_bf_max_triglyceride)
    public TextView tvMaxTriglyceride;
    @BindView(R.id.tv_detail_bf_min_triglyceride)
    public TextView tvMinTriglyceride;
    @BindView(R.id.tv_detail_bf_max_high_density_cholesterol)
    public TextView tvMaxHighDensityCholesterol;
    @BindView(R.id.tv_detail_bf_min_high_density_cholesterol)
    public TextView tvMinHighDensityCholesterol;
    @BindView(R.id.tv_detail_bf_max_low_density_cholesterol)
    public TextView tvMaxLowDensityCholesterol;
    @BindView(R.id.tv_detail_bf_min_low_density_cholesterol)
    public TextView tvMinLowDensityCholesterol;

    @BindView(R.id.chart_detail_bf)
    public LineChart lineChart;
    @BindView(R.id.view_detail_bf_not_data)
    public LinearLayout viewNotData;
    @BindView(R.id.rv_detail_bf)
    public RecyclerView rvBSValue;
    @BindView(R.id.rv_time)
    public RecyclerView rv_time;

    /**
     * Created in initView with an empty list; showRecords replaces its data wholesale.
     */
    public DetailsBFAdapter adapter;
    public String param;
    /**
     * Set only through setPresenter. Every lifecycle, click, chart and event path below
     * dereferences it.
     */
    public BloodFatView presenter;

    /**
     * Only the blood fat callback acts, handing the reading to the presenter; uric acid and blood
     * sugar events reach this listener but are dropped.
     */
    public final UricAcidListener bloodFatListener = new UricAcidListener() {
        @Override
        public void onBloodFat(BloodFat bloodFat) {
            getPresenter(BFDetailFragment.this).showBloodFat(bloodFat);
        }

        @Override
        public void onUricAcid(UricAcid uricAcid) {
        }

        @Override
        public void onBloodSugar(BloodSugar bloodSugar) {
        }
    };
    /**
     * Static accessor that the anonymous listener and ChartSelectedListener use to fetch the
     * presenter at call time instead of capturing it when created. A presenter swapped in later
     * through setPresenter is therefore the one they reach.
     */
    public static BloodFatView getPresenter(BFDetailFragment detailFragment) {
        return detailFragment.presenter;
    }

    public BFDetailFragment() {
    }

    /**
     * Stores param1 under the key "param1" so the value survives fragment recreation; initData
     * reads it back.
     */
    public static BFDetailFragment newInstance(String param1) {
        BFDetailFragment fragment = new BFDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bf_detail;
    }

    @Override
    public void initView(View view) {
        rvBSValue.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsBFAdapter(activity, new ArrayList<>());
        rvBSValue.setAdapter(adapter);
        // A shared header layout is inflated and its text swapped for the records title. Adding it
        // through the adapter keeps it above the record rows.
        View head = ResourceUtils.inflateView(R.layout.item_details_data_head);
        TextView headItemTextView = head.findViewById(R.id.tv_detail_bp_item_text);
        headItemTextView.setText(R.string.detail_head_records);
        adapter.addHeaderView(head);

        // The tap listener is attached once here and stays for every later showChart call.
        lineChart.setOnChartValueSelectedListener(new ChartSelectedListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are absent when the fragment was built with the no-arg constructor instead of
        // newInstance, which leaves param null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.start();
        // Registration is paired with the unregister in onDestroyView, so bus events reach the
        // presenter only while the view exists.
        EventBusHelper.getInstance().register(bloodFatListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getInstance().unregister(bloodFatListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void setDate(String dateStr) {
        tvDate.setText(dateStr);
    }

    @Override
    public void showBloodFat(BloodFat bloodFat, String describe) {
        // Every value starts as the default placeholder, so a null reading still overwrites the
        // previous numbers on screen. The description is applied in both cases.
        String cholesterol = ResourceUtils.getString(R.string.home_default_value);
        String triglyceride = ResourceUtils.getString(R.string.home_default_value);
        String highDensityCholesterol = ResourceUtils.getString(R.string.home_default_value);
        String lowDensityCholesterol = ResourceUtils.getString(R.string.home_default_value);
        if (bloodFat != null) {
            // Each raw reading is divided by 100.0 with 2 as the scale argument. For example, a
            // stored 520 becomes 5.2, and String.valueOf prints it as 5.2 without a trailing zero.
            double fatCholesterol = MathUtil.divide(bloodFat.getCholesterol(), 100.0, 2);
            double fatTriglyceride = MathUtil.divide(bloodFat.getTriglyceride(), 100.0, 2);
            double fatHighDensityCholesterol = MathUtil.divide(bloodFat.getHighCholesterol(), 100.0, 2);
            double fatLowDensityCholesterol = MathUtil.divide(bloodFat.getLowCholesterol(), 100.0, 2);

            cholesterol = String.valueOf(fatCholesterol);
            triglyceride = String.valueOf(fatTriglyceride);
            highDensityCholesterol = String.valueOf(fatHighDensityCholesterol);
            lowDensityCholesterol = String.valueOf(fatLowDensityCholesterol);
        }
        tvCholesterol.setText(cholesterol);
        tvTriglyceride.setText(triglyceride);
        tvHighDensityCholesterol.setText(highDensityCholesterol);
        tvLowDensityCholesterol.setText(lowDensityCholesterol);

        tvDescribe.setText(describe);
    }

    @Override
    public void showCholesterol(String max, String min, String describe) {
        tvMaxCholesterol.setText(max);
        tvMinCholesterol.setText(min);
    }

    @Override
    public void showTriglyceride(String max, String min, String describe) {
        tvMaxTriglyceride.setText(max);
        tvMinTriglyceride.setText(min);
    }

    @Override
    public void showHighDensityCholesterol(String max, String min, String describe) {
        tvMaxHighDensityCholesterol.setText(max);
        tvMinHighDensityCholesterol.setText(min);
    }

    @Override
    public void showLowDensityCholesterol(String max, String min, String describe) {
        tvMaxLowDensityCholesterol.setText(max);
        tvMinLowDensityCholesterol.setText(min);
    }

    @Override
    public void showRecords(List<BloodFat> bslList) {
        // The list must be non-null, since isEmpty is called on it right after the adapter takes
        // it.
        adapter.setNewData(bslList);
        // The no-data view is shown for an empty day and hidden again for a non-empty one, so it
        // always tracks the latest call.
        if (bslList.isEmpty()) {
            viewNotData.setVisibility(View.VISIBLE);
        } else {
            viewNotData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChart(ArrayList<BloodFatChartItem> list, int maximum) {
        // no description text
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        // disable scaling, enable dragging
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);

        lineChart.setDrawGridBackground(false);

        // Axes are configured on every call, so a new maximum from the presenter takes effect on
        // the left axis.
        setupAxes(maximum);

        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Entry> values3 = new ArrayList<>();
        ArrayList<Entry> values4 = new ArrayList<>();

        // Each item yields one point in each of the four series at the same x, its index, which
        // keeps the lines aligned by slot. For example, an item with index 14 gives four entries
        // at x = 14.
        for (int i = 0; i < list.size(); i++) {
            BloodFatChartItem item = list.get(i);

            float hourIndex = item.getIndex();
            float cholesterol = (float) item.getCholesterol();
            float triglyceride = (float) item.getTriglyceride();
            float highCholesterol = (float) item.getHighCholesterol();
            float lowCholesterol = (float) item.getLowCholesterol();

            values1.add(new Entry(hourIndex, cholesterol));
            values2.add(new Entry(hourIndex, triglyceride));
            values3.add(new Entry(hourIndex, highCholesterol));
            values4.add(new Entry(hourIndex, lowCholesterol));
        }

        ILineDataSet iDataSet1;
        ILineDataSet iDataSet2;
        ILineDataSet iDataSet3;
        ILineDataSet iDataSet4;
        // If the chart already holds at least four data sets, the first four are reused by
        // position and given new values. Their order (cholesterol, triglyceride, high density, low
        // density) must therefore match the order of the sets created in the else branch.
        // Otherwise four styled sets are built, and only the cholesterol set is primary.
        if (lineChart.getData() != null &&
                lineChart.getData().size() >= 4) {
            iDataSet1 = (LineDataSet) lineChart.getData().get(0);
            iDataSet1.setValues(values1);
            iDataSet2 = (LineDataSet) lineChart.getData().get(1);
            iDataSet2.setValues(values2);
            iDataSet3 = (LineDataSet) lineChart.getData().get(2);
            iDataSet3.setValues(values3);
            iDataSet4 = (LineDataSet) lineChart.getData().get(3);
            iDataSet4.setValues(values4);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = createDataSet(values1, R.color.color_spot_bf_cholesterol, true);
            LineDataSet set2 = createDataSet(values2, R.color.color_spot_bf_triglyceride, false);
            LineDataSet set3 = createDataSet(values3, R.color.color_spot_bf_high_cholesterol, false);
            LineDataSet set4 = createDataSet(values4, R.color.color_spot_bf_low_cholesterol, false);

            iDataSet1 = set1;
            iDataSet2 = set2;
            iDataSet3 = set3;
            iDataSet4 = set4;
        }

        // The list is rebuilt in both branches, so the chart always receives exactly these four
        // sets in this order.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(iDataSet1); // add the data sets
        dataSets.add(iDataSet2); // add the data sets
        dataSets.add(iDataSet3); // add the data sets
        dataSets.add(iDataSet4); // add the data sets

        // create a data object with the data sets
        ItemList data = new ItemList(dataSets);

        // set data
        lineChart.setData(data);
        // invalidate redraws immediately, and animateX then replays the lines from left to right
        // over 1500 ms.
        lineChart.invalidate();
        lineChart.animateX(1500);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setEnabled(false);
    }

    public final void setupAxes(int maximum) {
        // The x range runs from -1 to 48, so a point at x = 0 does not sit on the chart's left
        // edge. HourAxisFormatter turns the x values into labels.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(-1);
        xAxis.setAxisMaximum(48f);

        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));
        xAxis.setValueFormatter(new HourAxisFormatter(lineChart));
        xAxis.setLabelCount(50);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // The left axis spans 0 up to the maximum passed in by the presenter. Passing false to
        // setLabelCount asks for about six labels without forcing exact positions.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(maximum);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        YAxis rightAxis = lineChart.getAxisRight();
        // The right axis is disabled, so only the left axis shows values.
        rightAxis.setEnabled(false);
    }

    /**
     * Styles one series in the given colour for both line and points, with per-point values
     * hidden. The primary series keeps only its vertical highlight line and the others keep only
     * the horizontal one. A selected point on the cholesterol line is therefore marked vertically,
     * and one on any other line horizontally.
     */
    public final LineDataSet createDataSet(ArrayList<Entry> values, @ColorRes int color, boolean isPrimary) {
        LineDataSet set = new LineDataSet(values, "Data Set");
        set.setDrawValues(false);
        set.setColor(ResourceUtils.getColor(color));
        set.setLineWidth(1.0f);
        set.setCircleColor(ResourceUtils.getColor(color));
        set.setCircleRadius(2.0f);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        if (isPrimary) {
            set.enableDashedLine(10f, 0f, 0f);
            set.setDashedLineColor(ResourceUtils.getColor(R.color.textPrimary));
            set.setDashedLineWidth(2f);
            set.setDrawHorizontalHighlightIndicator(false);
        } else {
            set.setDrawVerticalHighlightIndicator(false);
        }

        set.setDrawFilled(true);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setFillDrawable(ResourceUtils.getDrawable(R.drawable.chart_line_fill));
        set.setDrawFilled(true);
        // fill down to the left axis minimum
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The minimum is read at draw time, so the fill follows the 0 minimum that
                // setupAxes sets on the left axis.
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });
        return set;
    }

    @OnClick({R.id.img_date_previous, R.id.img_date_next})
    public void onViewClick(View view) {
        // Only the two arrow ids are bound to this method, so the default branch is not reached
        // through the binding.
        switch (view.getId()) {
            case R.id.img_date_next:
                presenter.hideLoading();
                break;
            case R.id.img_date_previous:
                presenter.showLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils2.showToast(activity, string);
    }

    @Override
    public void setPresenter(BloodFatView presenter) {
        // The fragment gets its presenter only through this method, so it must run before
        // initEvents.
        this.presenter = presenter;
    }

    /**
     * Passes the tapped point's x value, truncated to an int, to the presenter as an index. Since
     * entries are placed at item.getIndex(), a tap at x = 14.0 asks for status 14. Clearing the
     * selection does nothing.
     */
    public class ChartSelectedListener implements OnChartValueSelectedListener {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            int index = (int) e.getX();
            BFDetailFragment.getPresenter(BFDetailFragment.this).showStatus(index);
        }

        @Override
        public void onNothingSelected() {

        }
    }
}

/*
 * Shows one day of blood sugar readings as a presenter-driven view. The presenter pushes the date,
 * the current value, the max and min, the record list and the chart points into the show methods.
 * The fragment sends user actions back: previous/next day, a tapped chart point, and blood sugar
 * events from the event bus. The presenter reference arrives only through setPresenter, and
 * initEvents, onResume, onStop and every click call it without a null check, so it must be set
 * first.
 */
package com.ixrinex.running.function.detailsBS;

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
import com.ixrinex.running.adapter.DetailsBSAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BSChartPoint;
import unnamed.LineDataProvider;
import unnamed.Highlight;
import unnamed.IBSDetailPresenter;
import unnamed.IBSDetailView;
import unnamed.ILineDataSet;
import unnamed.ItemList;
import unnamed.LineDataSet;
import unnamed.Legend;
import unnamed.Description;
import unnamed.EventBusHelper;
import unnamed.HourAxisFormatter;
import unnamed.OnChartValueSelectedListener;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.UricAcidListener;
import unnamed.IFillFormatter;
import unnamed.XAxis;
import unnamed.YAxis;

public class BSDetailFragment extends BaseFragment implements IBSDetailView {
    public static final String TAG = BSDetailFragment.class.getSimpleName();
    @BindView(R.id.tv_date_content)
    public TextView tvDate;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;
    @BindView(R.id.tv_detail_bs_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_detail_bs_value)
    public TextView tvValue;
    @BindView(R.id.tv_detail_bs_max)
    public TextView tvMax;
    @BindView(R.id.tv_detail_bs_min)
    public TextView tvMin;
    @BindView(R.id.chart_detail_bs)
    public LineChart lineChart;
    @BindView(R.id.view_detail_bs_not_data)
    public LinearLayout viewNotData;
    @BindView(R.id.rv_detail_bs)
    public RecyclerView rvBSValue;
    @BindView(R.id.rv_time)
    public RecyclerView rv_time;
    public String mParam;
    public DetailsBSAdapter adapter;

    public IBSDetailPresenter presenter;

    /**
     * The param is kept in the arguments Bundle under "param1" so it survives fragment recreation,
     * and initData reads it back under the same key.
     */
    public static BSDetailFragment newInstance(String param) {
        BSDetailFragment fragment = new BSDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showBloodSugarList(List<BloodSugar> bloodSugarList) {
        // The adapter takes the list first, then the no-data placeholder is shown only for an
        // empty list. A null list would fail at isEmpty.
        adapter.setNewData(bloodSugarList);
        if (bloodSugarList.isEmpty()) {
            viewNotData.setVisibility(View.VISIBLE);
        } else {
            viewNotData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDate(String date) {
        tvDate.setText(date);
    }

    @Override
    public void showValue(String value, String describe) {
        tvValue.setText(describe);
        tvDescribe.setText(value);
    }

    @Override
    public void showMaxMin(String max, String min, String avg) {
        tvMax.setText(max);
        tvMin.setText(min);
    }

    @Override
    public void showChart(ArrayList<BSChartPoint> dataList) {

        // The chart-wide settings and the axis styling are applied again on every call, so
        // repeated data pushes leave the chart configured the same way.
        Description description = new Description();
        description.setEnabled(false);

        lineChart.setDescription(description); //设置图表描述信息
        lineChart.setScaleEnabled(false);//禁止缩放
        lineChart.setDragEnabled(true);//能否拖动
        lineChart.setDrawGridBackground(false);//不绘制表格背景
        initChartStyle();

        // Each point becomes one Entry. An empty list gives an empty data set rather than leaving
        // the old points in place.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            BSChartPoint data = dataList.get(i);
            // The x value is later cast back to int and passed to presenter.selectEntry, so it
            // doubles as the selection index.
            float x = data.getX();
            float y = (float) data.getValue();
            values.add(new Entry(x, y));
        }
        LineDataSet dataSet;
        //判断图表中原来是否有数据
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            //获取数据1
            dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            lineChart.getData().notifyDataChanged();

            //刷新图表
            lineChart.notifyDataSetChanged();
        } else {
            // The first call builds and styles the single data set; later calls reach it through
            // index 0 above.
            dataSet = new LineDataSet(values, "Data Set");
            dataSet.setDrawValues(false);
            dataSet.setColor(ResourceUtils.getColor(R.color.color_spot_bs));
            dataSet.setLineWidth(1f);
            dataSet.setCircleColor(R.color.color_spot_bs);
            dataSet.setCircleRadius(2f);
            dataSet.setDrawCircles(true);
            dataSet.setDrawCircleHole(false);
            //基本设置
            dataSet.enableDashedLine(10f, 0, 0f);
            dataSet.setDashedLineColor(ResourceUtils.getColor(R.color.textPrimary));
            dataSet.setDashedLineWidth(2f);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawFilled(true);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置折线类型
            dataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.chart_line_fill));
            dataSet.setDrawFilled(true);

            // The area under the curve fills down to the left axis minimum, which initChartStyle
            // has just fixed at 0, so the fill reaches the bottom of the plot.
            dataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet2, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet); // add the datasets

            // create a data object with the datasets
            ItemList data = new ItemList(dataSets);

            // set data
            lineChart.setData(data);
        }
        // invalidate redraws at once, then animateX replays the line from left to right over 1500
        // ms.
        lineChart.invalidate();
        lineChart.animateX(1500);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setEnabled(false); // 不显示side表格
    }

    @Override
    public void showMessage(String text) {
        ToastUtils2.showToast(activity, text);
    }

    @Override
    public void initView(View view) {
        // The records list starts empty with a fixed header row holding the records title.
        // showBloodSugarList fills it later.
        rvBSValue.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsBSAdapter(activity, new ArrayList<>());
        rvBSValue.setAdapter(adapter);

        View adapterHeader = ResourceUtils.inflateView(R.layout.item_details_data_head);
        TextView headerText = adapterHeader.findViewById(R.id.tv_detail_bp_item_text);
        headerText.setText(R.string.detail_head_records);
        adapter.addHeaderView(adapterHeader);

        // Taps on chart points go through ChartSelectListener to presenter.selectEntry.
        lineChart.setOnChartValueSelectedListener(new ChartSelectListener());
    }

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            mParam = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // The presenter is started before the listener is registered. The registration here is
        // balanced by the unregister in onDestroyView, so a recreated view registers again.
        presenter.start();
        EventBusHelper.getInstance().register(bloodSugarListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view is destroyed keeps events from reaching a fragment whose
        // bound views are gone.
        EventBusHelper.getInstance().unregister(bloodSugarListener);
    }

    @OnClick({R.id.img_date_next, R.id.img_date_previous})
    public void onViewClick(View view) {
        // Only the two date arrows are bound to this method; any other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.showPreviousDay();
                break;
            case R.id.img_date_next:
                presenter.showNextDay();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed every time the fragment returns to the foreground. It is paired with
        // presenter.requestBloodSugarSync in onStop.
        presenter.requestSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop, each time the fragment leaves the screen.
        presenter.requestBloodSugarSync();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bs_detail;
    }

    /**
     * The x axis runs from -1 to 48, which leaves one unit before 0. Fifty labels over that
     * 49-unit span give roughly one label per unit, formatted by HourAxisFormatter. The y axis is
     * fixed at 0 to 22 with six labels whose spacing is not forced, and the right axis is hidden.
     */
    public final void initChartStyle() {
        //X轴的一些设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 横轴显示在底部
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(48f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));
        xAxis.setValueFormatter(new HourAxisFormatter(lineChart));
        xAxis.setLabelCount(50);

        // Y轴的设置
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(22f);
        yAxis.setLabelCount(6, false);
        yAxis.setTextColor(ResourceUtils.getColor(R.color.textChart));

        //右侧Y轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false); // 不显示右侧Y轴
    }

    @Override
    public void setPresenter(IBSDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only blood sugar events are forwarded. Uric acid and blood fat events delivered through the
     * same listener type are ignored here.
     */
    public final UricAcidListener bloodSugarListener = new UricAcidListener() {
        @Override
        public void onBloodSugar(BloodSugar bloodSugar) {
            //由presenter 跟新ui
            presenter.onBloodSugarChanged(bloodSugar);
        }

        @Override
        public void onUricAcid(UricAcid uricAcid) {

        }

        @Override
        public void onBloodFat(BloodFat bloodFat) {

        }
    };

    /**
     * Casting the entry's x to int truncates, so an x of 12.0 gives 12. Clearing the selection
     * does not notify the presenter.
     */
    public class ChartSelectListener implements OnChartValueSelectedListener {

        //chart选中
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            int x = (int) e.getX();
            presenter.selectEntry(x);
        }

        //chart没选中
        @Override
        public void onNothingSelected() {

        }
    }
}

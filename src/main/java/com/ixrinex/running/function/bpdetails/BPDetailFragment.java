/*
 * Shows blood pressure readings for one date and lets the user start a new measurement. The
 * presenter decides what is shown and calls back with the date text, the low and high values for
 * the two gauges, a time and the list of readings, while the date arrows ask it to move. A
 * measurement turns on the presenter's measuring mode and shows a loading dialog. That dialog
 * closes when a pressure record arrives through the DataManager listener, when the presenter
 * reports failure, or after 30 seconds. The presenter is started, resumed, stopped and destroyed
 * along with the fragment, and the listener is registered and removed alongside it.
 */
package com.ixrinex.running.function.bpdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.circleprogress.SemiCircleProgress;
import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.adapter.DetailsBPAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BPDetailPresenter;
import unnamed.BPDetailView;
import unnamed.CountDownTimer;
import unnamed.DataListener;
import unnamed.DataManager;
import unnamed.LoadingDialog;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class BPDetailFragment extends BaseFragment implements BPDetailView {

    public final static String TAG = BPDetailFragment.class.getSimpleName();

    @BindView(R.id.tv_date_content)
    public TextView tvDate;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;
    @BindView(R.id.progress_bp_low)
    public SemiCircleProgress progressBPLow;
    @BindView(R.id.progress_bp_height)
    public SemiCircleProgress progressBPHeight;
    @BindView(R.id.tv_detail_bp_time)
    public TextView tvTime;
    @BindView(R.id.tv_detail_bp_measure)
    public TextView btMeasure;
    @BindView(R.id.view_details_bp_not_data)
    public LinearLayout viewNotData;
    @BindView(R.id.rv_details_bp)
    public RecyclerView rvBPValue;

    public String param;
    public BPDetailPresenter presenter;
    public DetailsBPAdapter adapter;
    /**
     * Created in initView; startMeasure and dismissMeasureDialog both use it, so neither may run
     * before the view is set up.
     */
    public LoadingDialog measureDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bp_detail;
    }

    public static BPDetailFragment newInstance(String param1) {
        BPDetailFragment fragment = new BPDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle arguments) {
        // Arguments come from newInstance; without them param stays null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initView(View view) {
        rvBPValue.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsBPAdapter(activity, new ArrayList<>());
        rvBPValue.setAdapter(adapter);
        rvBPValue.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL, 25, AppUtils.getColor(R.color.colorDivider), 1));
        // The header row is inflated once and added above the readings, with its label set to the
        // blood pressure heading.
        View headView = AppUtils.inflateView(R.layout.item_list_data_head);
        TextView tvHead = headView.findViewById(R.id.tv_detail_item_text);
        tvHead.setText(R.string.detail_head_bp);
        adapter.addHeaderView(headView);

        measureDialog = new LoadingDialog();
    }

    @Override
    public void initEvents() {
        presenter.start();
        /** 注册该处理 **/
        DataManager.getInstance().register(dataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer first keeps a pending timeout from trying to dismiss the dialog
        // after the view is gone.
        stopTimeout();
        // Measuring is switched off before destroy, and the reference is dropped afterwards so
        // this block runs only once.
        if (this.presenter != null) {
            this.presenter.setMeasuring(false);
            this.presenter.destroy();
            this.presenter = null;
        }
        /** 取消注册该处理 **/
        DataManager.getInstance().unregister(dataListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.stop();
    }

    @OnClick({R.id.img_date_previous,
            R.id.img_date_next,
            R.id.tv_detail_bp_measure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_previous:
                presenter.previousDate();
                break;
            case R.id.img_date_next:
                presenter.nextDate();
                break;
            case R.id.tv_detail_bp_measure:
                // Measurement starts only when WeatherUtils.isDefaultUnitMode returns true;
                // otherwise the not-connected toast is shown and the presenter stays out of
                // measuring mode.
                if (WeatherUtils.isDefaultUnitMode()) {
                    /** 可以测量。 **/
                    presenter.setMeasuring(true);
                    startMeasure(AppUtils.getString(R.string.detail_detection_point));
                }
                else{
                    showToast(AppUtils.getString(R.string.device_not_connect));
                }
                break;
        }
    }

    @Override
    public void setPresenter(BPDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDate(String date) {
        tvDate.setText(date);
    }

    @Override
    public void showToast(String content) {
        ToastUtils2.showToast(activity, content);
    }

    @Override
    public void showPressureList(List<Pressure> pressureList) {
        adapter.setNewData(pressureList);
        // An empty list shows the no-data view, and any reading hides it again.
        if (pressureList.isEmpty()) {
            viewNotData.setVisibility(View.VISIBLE);
        } else {
            viewNotData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBloodPressure(int bpLow, int bpHeight, String style) {
        progressBPLow.setValue(bpLow);
        progressBPHeight.setValue(bpHeight);
        // The style text is set only as the hint of the low gauge; the high gauge shows just its
        // value.
        progressBPLow.setHint(style);
    }

    @Override
    public void showTime(String time) {
        tvTime.setText(time);
    }

    public final CountDownTimer timeoutTimer = new CountDownTimer();
    /**
     * A method reference to onTimeout kept in a field, so the same callback object is passed to
     * every start call.
     */
    public final CountDownTimer.TickCallback timeoutTask = this::onTimeout;

    private void onTimeout() {
        // Dismissal is posted to the UI thread, so the dialog is handled there whatever thread the
        // timer calls back on.
        activity.runOnUiThread(this::dismissMeasureDialog);
    }

    public final void startMeasure(String msg) {
        // A finishing activity gets neither a dialog nor a timer.
        if (!activity.isFinishing()) {
            measureDialog.show(activity, msg);
            startTimeout();
        }
    }

    public final void startTimeout() {
        // 30 * 1000L gives 30000 ms, so an unanswered measurement closes its dialog after 30
        // seconds.
        timeoutTimer.start(30 * 1000L, timeoutTask);
    }

    public final void stopTimeout() {
        timeoutTimer.cancel();
    }

    public DataListener dataListener = new DataListener() {
        @Override
        public void onHeartRate(HeartRate timeItem) {
        }

        @Override
        public void onSteps(Steps timeItem) {
        }

        @Override
        public void onSport(Sport timeItem) {
        }

        @Override
        public void onSleep(Sleep timeItem) {
        }

        @Override
        public void onOxygen(Oxygen timeItem) {
        }

        @Override
        public void onPressure(Pressure timeItem) {
            // Any incoming pressure record reloads the presenter's data and closes a showing
            // dialog, whether or not a measurement was started here.
            presenter.refreshData();
            /** 数据更新了 **/
            dismissMeasureDialog();
        }

        @Override
        public void onTemperature(Temperature timeItem) {
        }
    };

    public final void dismissMeasureDialog() {
        // Does nothing when the activity is finishing or no dialog is showing, so repeated calls
        // from the timeout, data and failure paths have no further effect.
        if (activity.isFinishing() || !measureDialog.isShowing())
            return;
        /** 取消定时器 **/
        stopTimeout();
        measureDialog.dismiss();
    }

    @Override
    public void onMeasureFailed() {
        // Shows a fixed failure message and then closes the dialog through the same guarded path.
        showToast("测量失败，请佩戴好设备。");
        dismissMeasureDialog();
    }
}

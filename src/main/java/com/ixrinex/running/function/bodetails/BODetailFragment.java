/*
 * Shows one day of blood-oxygen readings and runs on-demand measurements. The presenter, handed in
 * through setPresenter, drives the screen by calling setDate, setTime, showData and
 * updateProgress. It is started in initEvents, asked to sync on resume and on stop, and released
 * in onDestroyView. A measurement shows a loading dialog and starts a 30-second timer. It ends
 * when a new oxygen reading arrives through the registered data listener, when the presenter
 * reports failure, or when the timer runs out, whichever happens first.
 */
package com.ixrinex.running.function.bodetails;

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
import com.ixrinex.running.adapter.DetailsBOAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BOPresenterContract;
import unnamed.BOViewContract;
import unnamed.CountDownTimer;
import unnamed.DataListener;
import unnamed.DataManager;
import unnamed.LoadingDialog;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

/***
 * 血氧详情界面
 */
public class BODetailFragment extends BaseFragment implements BOViewContract {
   public static final String TAG = BODetailFragment.class.getSimpleName();
    @BindView(R.id.tv_date_content)
    public TextView tvDateContent;
    @BindView(R.id.img_date_previous)
    public ImageView imgDatePrevious;
    @BindView(R.id.img_date_next)
    public ImageView imgDateNext;
    @BindView(R.id.progress_bo_value)
    public SemiCircleProgress progressView;
    @BindView(R.id.tv_detail_bo_time)
    public TextView tvTime;
    @BindView(R.id.tv_detail_bo_measure)
    public TextView btMeasure;
    @BindView(R.id.view_details_bo_not_data)
    public LinearLayout viewNotData;
    @BindView(R.id.rv_details_bo)
    public RecyclerView rvBOValue;

    public DetailsBOAdapter adapter;
    public BOPresenterContract presenter;
    public String param;
    public LoadingDialog loadingDialog = null;
    /**
     * Registered with the shared DataManager in initEvents and unregistered in onDestroyView; only
     * oxygen readings are acted on, and the other data types are ignored.
     */
    public DataListener dataListener = new DataListener() {
        @Override
        public void onHeartRate(HeartRate heartRate) {
        }

        @Override
        public void onOxygen(Oxygen oxygen) {
            // Reloads today's list so the new reading appears, then closes the measurement dialog
            // and cancels its timer.
            presenter.refreshToday();
            finishMeasure();
        }

        @Override
        public void onPressure(Pressure pressure) {
        }

        @Override
        public void onSport(Sport sport) {
        }

        @Override
        public void onSteps(Steps steps) {
        }

        @Override
        public void onSleep(Sleep sleep) {
        }

        @Override
        public void onTemperature(Temperature temperature) {
        }
    };

    /**
     * Shared by startTimeout and cancelTimeout; finishMeasure cancels it, so an early result stops
     * the pending timeout.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer();

    /**
     * 倒计时回调：测量倒计时停止的回调函数
     */
    public final CountDownTimer.TickCallback timeoutCallback = () -> {
        // Posts finishMeasure to the UI thread, because dismissing the dialog touches views.
        activity.runOnUiThread(this::finishMeasure);
    };

    public BODetailFragment() {
    }

    /**
     * Passes the parameter through the arguments bundle so that it survives fragment recreation;
     * initData reads it back under the same "param1" key.
     */
    public static BODetailFragment newInstance(String param) {
        BODetailFragment fragment = new BODetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setTime(String s) {
        tvTime.setText(s);
    }

    @Override
    public void showToast(String str) {
        ToastUtils2.showToast(activity, str);
    }

    @Override
    public void setDate(String date) {
        tvDateContent.setText(date);
    }

    @Override
    public void onMeasureFailed() {
        // Closes the dialog right away instead of waiting for the 30-second timeout.
        String errorMsg = "测量失败，请佩戴好设备。";
        showToast(errorMsg);
        finishMeasure();
    }

    public final void startTimeout() {
        // 30 * 1000L gives 30000 ms; the long literal keeps the product in long arithmetic.
        countDownTimer.start(30 * 1000L, timeoutCallback);
    }

    public final void cancelTimeout() {
        countDownTimer.cancel();

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_bo_detail;
    }

    @Override
    public void initView(View view) {
        // The adapter starts with an empty list, and showData later replaces its contents.
        rvBOValue.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DetailsBOAdapter(activity, new ArrayList<>());
        rvBOValue.setAdapter(adapter);

        ItemDecoration itemDecoration = new ItemDecoration(1, 25, ResourceUtils.getColor(R.color.colorDivider), 1);
        rvBOValue.addItemDecoration(itemDecoration);

        View headView = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView tvTitle = headView.findViewById(R.id.tv_detail_item_text);
        tvTitle.setText(R.string.detail_head_bo);
        adapter.addHeaderView(headView);

        loadingDialog = new LoadingDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");

        }

    }

    @Override
    public void initEvents() {
        // Relies on setPresenter having run before this point, because presenter is used here
        // without a null check.
        presenter.start();
        DataManager.getInstance().register(dataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer first so that a pending timeout no longer fires after the view is
        // destroyed.
        cancelTimeout();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            // Detection is switched off before release, matching setOxygenDetect(true) in
            // onViewClick; setting the field to null keeps a second onDestroyView from releasing
            // it twice.
            presenter.setOxygenDetect(false);
            presenter.release();
            presenter = null;
        }

        DataManager.getInstance().unregister(dataListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter to sync, and onStop pairs this with an
        // oxygen-specific sync.
        presenter.syncData();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.syncOxygenData();
    }

    @OnClick({R.id.img_date_previous,
            R.id.img_date_next,
            R.id.tv_detail_bo_measure})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.img_date_next:
                presenter.nextDay();
                break;
            case R.id.img_date_previous:
                presenter.previousDay();
                break;
            case R.id.tv_detail_bo_measure:
                // 发起血氧检测
                if (WeatherUtils.isDefaultUnitMode()) {
                    // This branch runs only when WeatherUtils.isDefaultUnitMode returns true.
                    // Detection is enabled on the presenter before the dialog and timer start;
                    // when the check returns false, only the not-connected message is shown.
                    presenter.setOxygenDetect(true);
                    this.startMeasure(ResourceUtils.getString(R.string.detail_detection_point));
                } else {
                    showToast(ResourceUtils.getString(R.string.device_not_connect));
                }

                break;
        }

    }

    @Override
    public void showData(List<Oxygen> oxygenList) {
        adapter.setNewData(oxygenList);
        // An empty list shows the no-data view and a non-empty one hides it; a null list would
        // throw here.
        if (oxygenList.isEmpty()) {
            viewNotData.setVisibility(View.VISIBLE);

        } else {
            viewNotData.setVisibility(View.GONE);
        }

    }

    /**
     * 测量完成
     */
    public final void finishMeasure() {
        // Skipped while the activity is finishing. The isShowing check makes repeated calls
        // harmless: a reading that arrives after the timeout has already closed the dialog does
        // nothing.
        if (!activity.isFinishing()) {
            if (loadingDialog.isShowing()) {
                cancelTimeout();
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void updateProgress(int value, String hint) {
        // progressView is null once the view binding's unbind has cleared it, so late updates are
        // dropped.
        if (progressView != null) {
            progressView.setValue(value);
            progressView.setHint(hint);
        }

    }

    @Override
    public void setPresenter(BOPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * 开始测量
     *
     * @param tips 提示
     */
    public final void startMeasure(String tips) {
        // Does nothing while the activity is finishing, so no dialog or timer starts then.
        if (!activity.isFinishing()) {
            loadingDialog.show(activity, tips);
            startTimeout();
        }
    }

}

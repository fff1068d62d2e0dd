package com.ixrinex.running.function.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.adapter.AlarmClockAdapter;
import com.ixrinex.running.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.RemindItem;
import unnamed.RemindView;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

/**
 * The watch's alarm clocks: one row each with an on/off switch, or a hint when there are none.
 */
public class AlarmFragment extends BaseFragment implements RemindView {

    /** The watch keeps at most this many alarms. */
    public static final int MAX_ALARMS = 10;

    @BindView(R.id.ll_alarm_not)
    public LinearLayout llNotAlarm;

    @BindView(R.id.rv_alarm_clock)
    public RecyclerView rvAlarmClock;

    @BindView(R.id.bt_alarm_add)
    public TextView btAddAlarm;

    public RemindItem presenter;
    public AlarmClockAdapter adapter;

    public static AlarmFragment newInstance() {
        return new AlarmFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    public void initView(View view) {
        rvAlarmClock.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AlarmClockAdapter(activity, new ArrayList<>(), presenter);
        rvAlarmClock.setAdapter(adapter);
        rvAlarmClock.addItemDecoration(new ItemDecoration(1, 25, ResourceUtils.getColor(R.color.colorDivider), 1));
        adapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                openAlarm(presenter.getRemindId(position));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents() {
        presenter.register();
    }

    /** The list reloads each time it shows, so an alarm added or edited meanwhile is in it. */
    @Override
    public void onResume() {
        super.onResume();
        presenter.reload();
    }

    @Override
    public void onDestroyView() {
        presenter.unregister();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(RemindItem presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRemindList(List<Remind> remindList) {
        adapter.setNewData(remindList);
    }

    /**
     * The presenter passes whether the list has rows: the list shows then, the hint otherwise.
     */
    @Override
    public void setEmptyVisible(boolean hasAlarms) {
        rvAlarmClock.setVisibility(hasAlarms ? View.VISIBLE : View.GONE);
        llNotAlarm.setVisibility(hasAlarms ? View.GONE : View.VISIBLE);
    }

    public void onViewClick() {
        if (presenter.getRemindCount() >= MAX_ALARMS) {
            ToastUtils2.showToast(activity, ResourceUtils.getString(R.string.alarm_max));
        } else {
            openAlarm(0);
        }
    }

    /** Opens the alarm editor on the Remind with this id, or on a new alarm for id 0. */
    public void openAlarm(long remindId) {
        startActivity(new Intent(activity, AddAlarmActivity.class).putExtra(AddAlarmActivity.EXTRA_ID, remindId));
    }
}

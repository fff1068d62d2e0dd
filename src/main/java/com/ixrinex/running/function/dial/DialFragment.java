/*
 * Shows the dial list supplied by a DialListPresenter through a DeviceDialAdapter. The presenter
 * arrives via setPresenter and must be set before initView, because the adapter is built with the
 * presenter held at that moment, and before initEvents and onResume, which call start and refresh
 * on it. The adapter is attached to the RecyclerView only when showDialList delivers data, so a
 * footer from addFootView waits in the adapter until then.
 */
package com.ixrinex.running.function.dial;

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
import com.ixrinex.running.adapter.DeviceDialAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.ItemDial;
import com.ixrinex.running.function.moredial.MoreDialActivity;

import java.util.ArrayList;

import unnamed.DialListPresenter;
import unnamed.DialListView;
import unnamed.ResourceUtils;

/**
 * 表盘
 */
public class DialFragment extends BaseFragment implements DialListView {
    public static final String TAG = DialFragment.class.getSimpleName();
    public DialListPresenter presenter;
    public String param;
    public DeviceDialAdapter adapter;

    @BindView(R.id.rv_dial)
    public RecyclerView rvDial;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dial;
    }

    /**
     * Stores param under the key param1, which initData reads back; the framework restores these
     * arguments when the fragment is recreated.
     */
    public static DialFragment newInstance(String param) {
        DialFragment fragment = new DialFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        rvDial.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list and is not attached to rvDial here.
        adapter = new DeviceDialAdapter(activity, new ArrayList<>(), presenter);
        rvDial.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL, 25, ResourceUtils.getColor(R.color.colorDivider), 1));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are null if the fragment was built without newInstance; param then stays null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run even if setPresenter never ran, and clearing the field
        // keeps detach from running twice.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from MoreDialActivity asks the presenter for fresh
        // data.
        presenter.refresh();
    }

    @Override
    public void setPresenter(DialListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDialList(ArrayList<ItemDial> dialList) {
        // 刷新列表
        adapter.setNewData(dialList);
        // The first call is what makes the list and any footer visible.
        rvDial.setAdapter(adapter);
    }

    @Override
    public void showSelectedDial(int index) {
        // 取消勾选
        ItemDial dial = adapter.getData().get(index);
        // index must lie inside the adapter data, or get throws IndexOutOfBoundsException; the
        // payload 0 allows a partial rebind of that one row.
        dial.setSelected(false);
        adapter.notifyItemChanged(index, 0);
    }

    @Override
    public void addFootView() {
        View headView = ResourceUtils.inflateView(R.layout.item_dial_data_foot);
        headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tvMore = headView.findViewById(R.id.tv_dial_item_more);
        tvMore.setOnClickListener(v -> {
            startActivity(new Intent(activity, MoreDialActivity.class));
        });
        adapter.addFooterView(headView);
    }
}

/*
 * Shows modules in two vertical lists, one for modules already added and one for those not added,
 * each with its own header row. Data flows from the presenter into showModules, which replaces the
 * contents of both adapters in one call. The presenter arrives through setPresenter and is read by
 * initView, initEvents and onResume, so it has to be set before any of those run.
 */
package com.ixrinex.running.function.module;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.ModuleAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.ItemModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModulePresenterContract;
import unnamed.ModuleViewContract;
import unnamed.ResourceUtils;

public class ModuleFragment extends BaseFragment implements ModuleViewContract {
    public static final String TAG = ModuleFragment.class.getSimpleName();

    @BindView(R.id.rv_module_in)
    public RecyclerView rvIn;
    @BindView(R.id.rv_module_not_in)
    public RecyclerView rvNotIn;

    public ModulePresenterContract presenter;

    public ModuleAdapter inAdapter, notInAdapter;
    public String paramValue;

    public ModuleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param Value Parameter 1.
     * @return A new instance of fragment ModuleFragment.
     */
    public static ModuleFragment newInstance(String Value) {
        ModuleFragment fragment = new ModuleFragment();
        Bundle args = new Bundle();
        args.putString("param1", Value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_module;
    }

    @Override
    public void initView(View root) {
        rvIn.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters are handed whatever presenter holds at this moment, so a presenter set
        // after initView would not reach them.
        inAdapter = new ModuleAdapter(activity, new ArrayList<>(), presenter);
        rvIn.setAdapter(inAdapter);
        // The divider settings here are repeated unchanged for the second list below.
        rvIn.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, 25, ResourceUtils.getColor(R.color.colorDivider), 1));
        // Each list gets its own inflated header row so it can carry its own label, "added" here
        // and "not added" for the second list.
        View headView  = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView tvField = headView.findViewById(R.id.tv_detail_item_text);
        tvField.setText(R.string.module_added);
        inAdapter.addHeaderView(headView);

        rvNotIn.setLayoutManager(new LinearLayoutManager(activity));
        notInAdapter = new ModuleAdapter(activity, new ArrayList<>(), presenter);
        rvNotIn.setAdapter(notInAdapter);
        rvNotIn.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, 25, ResourceUtils.getColor(R.color.colorDivider), 1));
        View notInHeadView  = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView notInTvField = notInHeadView.findViewById(R.id.tv_detail_item_text);
        notInTvField.setText(R.string.module_not_added);
        notInAdapter.addHeaderView(notInHeadView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments paramValue stays null.
        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // Loads once here and again on every return in onResume; both calls need
        // presenter to be non-null.
        presenter.loadData();
    }

    @Override
    public void setPresenter(ModulePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showModules(List<ItemModule> data, List<ItemModule> notInData) {
        inAdapter.setNewData(data);
        notInAdapter.setNewData(notInData);
    }
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData();
    }
}

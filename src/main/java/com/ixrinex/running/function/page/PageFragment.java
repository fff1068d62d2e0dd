/*
 * Shows a vertical list of device pages and forwards each item's checked state to the page
 * presenter. The presenter arrives through setPresenter, is started in initEvents and refreshed on
 * every onResume. It pushes list contents back through showPages, which replaces the adapter's
 * data. initData reads the optional param1 string that newInstance stores in the arguments.
 */
package com.ixrinex.running.function.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.DevicePageAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.DevicePageShow;

import java.util.ArrayList;

import unnamed.PagePresenterBase;
import unnamed.PageView;
import unnamed.ResourceUtils;

/**
 * 独立页面fragment
 */
public class PageFragment extends BaseFragment implements PageView {

    public static final String TAG = PageFragment.class.getSimpleName();

    @BindView(R.id.rv_page_show)
    public RecyclerView recyclerView;

    public PagePresenterBase presenter;

    public String param;
    public DevicePageAdapter adapter;

    public PageFragment() {
    }

    /**
     * Arguments go into a Bundle rather than a constructor so they survive when the system
     * recreates the fragment; the empty public constructor is needed for that same recreation.
     */
    public static PageFragment newInstance(String param) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void setPresenter(PagePresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPages(ArrayList<DevicePageShow> list) {
        // Requires initView to have run first, since the adapter is created there.
        adapter.setNewData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void initView(View rootView) {
        // The list uses a vertical layout and starts with an empty adapter. The presenter fills it
        // later through showPages. No PageFragment_ViewBinding exists to bind the list.
        recyclerView = rootView.findViewById(R.id.rv_page_show);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DevicePageAdapter(activity, new ArrayList<>());
        adapter.setOnItemClickListener(new OnPageItemClickListener());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration(1, 25,
                ResourceUtils.getColor(R.color.colorDivider), 1));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // presenter must already have been set through setPresenter, otherwise this throws a
        // NullPointerException.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    public class OnPageItemClickListener implements DevicePageAdapter.ItemClickListener {
        @Override
        public void onItemClick(View view, int position, boolean isChecked) {
            // The adapter position and the new checked state are passed to the presenter
            // unchanged.
            presenter.onItemChecked(position, isChecked);
        }
    }


}

/*
 * Lets the user search stocks by keyword and save one to the local store. Submitting a non-empty
 * query sends a search through StockApi on an IO thread. The response arrives on the main thread,
 * replaces searchResults and refills the adapter. Tapping a row builds a Stock with its name and
 * prefixed code, stores it in the stock box and finishes the host activity. A new search or
 * onDestroy disposes the previous subscription, so at most one search is pending.
 */
package com.ixrinex.running.function.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Stock;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.FinSearchListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import unnamed.HealthDataStore;
import unnamed.Logger;
import unnamed.RetrofitClient;
import unnamed.StockApi;

/**
 * 股票添加界面
 */
public class StockAddFragment extends BaseFragment {

    @BindView(R.id.sv_stock)
    public SearchView searchView;

    @BindView(R.id.rv_stock)
    public RecyclerView recyclerView;

    /**
     * The latest search subscription, kept so it can be cancelled.
     */
    public Disposable searchDisposable;

    public List<FinSearchListResponse.FinSearchListItem> searchResults; // 存储搜索结果的列表
    public StockAddAdapter adapter; // 自定义适配器，用于显示搜索结果给用户
    /**
     * Stocks already in the store when data is set up.
     */
    public List<Stock> localStocks;

    public String tag = "StockAddFragment";

    /**
     * Puts param1 into the arguments so it survives recreation.
     */
    public static StockAddFragment newInstance(String param1) {
        StockAddFragment fragment = new StockAddFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_add;
    }

    @Override
    public void initView(View view) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty queries skip the network. Typing alone never searches; only a submit does.
                if(!query.isEmpty()) {
                    searchStocks(query);
                }
                // Returning false lets the SearchView run its default submit action.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // The adapter starts out holding the searchResults list.
        adapter = new StockAddAdapter(R.layout.item_stock_add, searchResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes searchResults, which handleSearchResponse points at the same
                // data as the adapter, so the tapped row and the item match.
                Logger.log(tag, "选择的股票：" + searchResults.get(position));
                FinSearchListResponse.FinSearchListItem item = searchResults.get(position);
                String id = "";
                if (item.getExchange_code().equalsIgnoreCase("XSHG")) {
                    id = "sh" + item.getTicker();
                } else if (item.getExchange_code().equalsIgnoreCase("XSHE")){
                    id = "sz" + item.getTicker();
                } else {
                    id = "hk" + item.getTicker();
                }
                Stock stock = new Stock();
                stock.setName(item.getName());
                stock.setCode(id);
                // The code is built exactly as in StockAddAdapter, so the saved code equals the
                // one the user saw.
                HealthDataStore.getInstance().getStockBox().put(stock);
                // The host activity closes right after saving, so each visit adds at most one
                // stock.
                requireActivity().finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with an empty list so the click and response handlers have a list before the
        // first search returns.
        searchResults = new ArrayList<>();

        localStocks = HealthDataStore.getInstance().getStockBox().getAll();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dispose the disposable to prevent memory leaks
        if (searchDisposable != null) {
            // Disposing stops a pending response from reaching the adapter after the fragment is
            // destroyed.
            searchDisposable.dispose();
        }
    }

    /**
     * 搜索股票
     * @param keyword 搜索关键字
     */
    public final void searchStocks(String keyword) {
        // 搜索条件
        String apiKey = "YOUR_API_KEY"; // 替换为你的 API Key
        String exchangeCode = "CHN"; // 替换为你想搜索的交易所代码
        String type = "STOCK"; // 替换为你想搜索的资产类型

        // 获取 Retrofit 实例
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit("https://tsanghi.com/");

        // 创建 StockApi 接口的实例
        StockApi stockApi = retrofit.create(StockApi.class);

        // 使用 RxJava 发起搜索请求
        if (searchDisposable != null) {
            // Cancelling the previous request keeps a slower, earlier response from overwriting
            // the results of a newer query.
            searchDisposable.dispose();
        }
        // The request runs on the IO scheduler, and results are observed on the main thread
        // because the handler updates the adapter.
        searchDisposable = stockApi.searchStock(apiKey, keyword, exchangeCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleSearchResponse,
                        StockAddFragment::handleSearchError
                );
    }
    /**
     * Empties the old list object, then points searchResults and the adapter at the response data
     * so click positions match the rows shown.
     */
    private void handleSearchResponse(FinSearchListResponse response) throws Exception {
        // 处理搜索结果，更新列表数据
        searchResults.clear();
        Logger.log(tag, "股票搜索结果返回" + response.getData().toString());
        searchResults = response.getData();
        adapter.setList(response.getData());
    }

    /**
     * Errors are only printed to standard output, and the list keeps its previous results. The
     * method is static so it can be passed as a method reference.
     */
    public static void handleSearchError(Throwable throwable) throws Exception {
        // 处理搜索请求的错误
        System.out.println("Error: " + throwable.getMessage());
    }
}

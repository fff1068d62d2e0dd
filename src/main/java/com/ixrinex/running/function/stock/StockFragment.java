/*
 * Shows the user's stored stocks in a list, refreshes their prices over HTTP and sends them to the
 * paired watch over Bluetooth. Each resume reloads the stocks from the local store, joins their
 * codes into one request and, when the text reply arrives on the main thread, parses it into
 * StockInfoBean objects, copies the prices onto matching stocks and syncs the list to the watch. A
 * Bluetooth event asking for stock data also triggers a sync, routed through a main-looper
 * Handler. The stocks, selection and search lists are shared by the adapter, the search box and
 * the delete action.
 */
package com.ixrinex.running.function.stock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Stock;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.StockInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.BleEventRegistry;
import unnamed.BluetoothCommandManager;
import unnamed.CommandListener;
import unnamed.HealthDataStore;
import unnamed.ApiConfig;
import unnamed.Logger;
import unnamed.ScheduleItem;
import unnamed.StockApi;
import unnamed.StockCalc;

public class StockFragment extends BaseFragment {
    public static final String TAG = StockFragment.class.getSimpleName();

    @BindView(R.id.rv_stock)
    public RecyclerView stockRv;
    @BindView(R.id.tv_add_stock)
    public TextView addStock;
    @BindView(R.id.tv_delete_stock)
    public TextView deleteStock;
    @BindView(R.id.bt_sync_stock)
    public TextView syncBtn;
    @BindView(R.id.sv_stock)
    public SearchView searchView;

    public boolean editMode;

    public List<Stock> stocks;
    public List<Stock> selectedStocks;
    public List<Stock> searchResults;
    public StockAdapter adapter;

    public Disposable requestDisposable;

    /**
     * Listens for Bluetooth events; it is registered in initData and unregistered in onDestroy.
     */
    public final CommandListener messageListener = new CommandListener() {
        @Override
        public void onResponse(byte type) {

        }

        @Override
        public void onReceive(byte type, Object object) {
            switch (type) {
                // 68: stock data requested
                case 68:
                    int mode = (int) object;
                    Logger.log(TAG, "请求股票数据！类型：" + mode);
                    // Posting to the main-looper handler runs the sync on the main thread
                    // whichever thread delivers the event.
                    handler.sendEmptyMessage(0);
                default:
                    break;
            }
        }
    };

    /**
     * Turns message 0 into a sync with the watch, on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                syncToWatch();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stores param1 in the fragment arguments under the key "param1".
     */
    public static StockFragment newInstance(String param1) {
        StockFragment fragment = new StockFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock;
    }

    @Override
    public void initEvents() {
    }

    /**
     * Error path of the quote request; it only logs, so the list keeps its previous prices.
     */
    public static void logRequestError(Throwable throwable) throws Exception {
        Logger.log(TAG, "股票请求结果 -》 Error" + throwable);
    }

    private void handleResponse(String response) throws Exception {
        updateStocks(response);
    }

    /**
     * 更新本地模型的股票数据
     */
    public final void updateStocks(String response) {
        // For example, a reply "a=\"...\";b=\"...\";\n" splits into three segments, and only the
        // first two are parsed.
        String[] tmpArray = response.split(";");
        // the segment after the last ';' is skipped
        for (int i = 0; i < tmpArray.length - 1; i++) {
            StockInfoBean bean = parseStockInfo(tmpArray[i]);
            Logger.log(TAG, "股票请求结果 -》" + bean);
            // Matching is by exact name, so a parsed bean whose name matches no stored stock
            // changes nothing, and several stocks with the same name all receive the same prices.
            for (Stock stock : stocks) {
                if (stock.getName().equals(bean.getStockName())) {
                    stock.setCurrentPrice(bean.getCurrentPrice());
                    stock.setTodayLowPrice(bean.getTodayLowPrice());
                    stock.setTodayHighPrice(bean.getTodayHighPrice());
                    stock.setTodayOpenPrice(bean.getTodayOpenPrice());
                    stock.setYesterdayClosePrice(bean.getYesterdayClosePrice());
                }
            }
        }
        // Redraws and syncs only after every segment is applied, so the watch receives one
        // complete update.
        adapter.setList(stocks);
        syncToWatch();
    }

    /**
     * Parses one segment of the form key="f0,f1,...": the part after '=' has its quotes stripped
     * and is split on commas. Fields are used only when there are at least 33; index 0 is the
     * name, 1 to 5 are prices, 30 the date and 31 the time. A segment without exactly one '=' or
     * with fewer fields yields a bean with nothing set.
     */
    public final StockInfoBean parseStockInfo(String str) {
        StockInfoBean stockInfo = new StockInfoBean();
        String[] tmpArray = str.split("=");
        if (tmpArray.length == 2) {
            String value = tmpArray[1].replaceAll("\"", "").trim();
            tmpArray = value.split(",");
            if (tmpArray.length >= 33) {
                stockInfo.setStockName(tmpArray[0]);
                // 今日开盘价
                stockInfo.setTodayOpenPrice(Double
                        .parseDouble(tmpArray[1]));
                // 昨日收盘价
                stockInfo.setYesterdayClosePrice(Double
                        .parseDouble(tmpArray[2]));
                // 当前价格
                stockInfo.setCurrentPrice(Double.parseDouble(tmpArray[3]));
                // 今日最高价
                stockInfo.setTodayHighPrice(Double
                        .parseDouble(tmpArray[4]));
                // 今日最低价
                stockInfo.setTodayLowPrice(Double.parseDouble(tmpArray[5]));
                stockInfo.setDate(tmpArray[30]);
                stockInfo.setTime(tmpArray[31]);
            }
        }
        return stockInfo;
    }

    /**
     * Builds a fresh Retrofit client with a scalars converter, so the reply reaches handleResponse
     * as a raw String.
     */
    public final void requestStocks(String codes) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.url("http://hq.sinajs.cn/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        StockApi stockApi = retrofit.create(StockApi.class);

        // Disposing the previous subscription drops a reply still in flight, so only the latest
        // request updates the list.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, where updateStocks may touch the adapter.
        requestDisposable = stockApi.fetchQuotes(codes).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, StockFragment::logRequestError);
    }

    /**
     * Clears any selection from the previous mode before the checkboxes are shown or hidden.
     */
    public void setEditMode(boolean editMode) {
        selectedStocks.clear();
        adapter.setShowCheckBox(editMode);
        this.editMode = editMode;
    }

    /**
     * Builds one ScheduleItem per stock in list order, with the change worked out from the current
     * price and yesterday's close, and sends the whole list in one call. requireContext needs the
     * fragment to be attached when the toast is shown.
     */
    public final void syncToWatch() {
        ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();
        for (Stock stock : stocks) {
            ScheduleItem item = new ScheduleItem();
            item.setCode(stock.getCode());
            item.setName(stock.getName());
            item.setCurrentPrice(stock.getCurrentPrice());
            item.setHighPrice(stock.getTodayHighPrice());
            item.setLowPrice(stock.getTodayLowPrice());
            item.setChange(StockCalc.calcChange(stock.getCurrentPrice(), stock.getYesterdayClosePrice()));
            scheduleItems.add(item);
        }
        BluetoothCommandManager.getInstance().sendScheduleList(scheduleItems);
        ToastUtils.s(requireContext(), "已同步到手表");
    }


    @Override
    public void initView(View view) {
        // The adapter is built on this same list object, so later in-place changes to stocks show
        // up after adapter.setList or a refresh.
        stocks = HealthDataStore.getInstance().getStockBox().getAll();
        adapter = new StockAdapter(R.layout.item_stock, stocks);
        // selectedStocks is created in initData, so it must already exist here for the adapter and
        // the fragment to share one selection list.
        adapter.setStocks(selectedStocks);
        stockRv.setLayoutManager(new LinearLayoutManager(getContext()));
        stockRv.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(stockRv.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider));
        stockRv.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps only toggle the row checkbox while edit mode is on; otherwise they are
                // ignored.
                if (editMode) {
                    Stock stock = (Stock) adapter.getItem(position);
                    CheckBox checkBox = view.findViewById(R.id.checkBox1);
                    if (checkBox.isChecked() || selectedStocks.contains(stock)) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filters by case-sensitive substring of name or code into the reused
                // searchResults list; for example "60" matches a code "600000". An empty query
                // shows the full list again.
                if (!query.isEmpty()) {
                    searchResults.clear();
                    for (Stock stock : stocks) {
                        if (stock.getName().contains(query) || stock.getCode().contains(query)) {
                            searchResults.add(stock);
                        }
                    }
                    adapter.setList(searchResults);
                } else {
                    adapter.setList(stocks);
                }
                // Returning false lets the SearchView carry on with its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Logger.log(TAG, "搜索框：" + newText);
                // Typing alone does not filter; only clearing the box restores the full list.
                if (newText.isEmpty()) {
                    adapter.setList(stocks);
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // These lists are created once per initData call and reused, so they are cleared rather
        // than replaced.
        selectedStocks = new ArrayList<>();
        searchResults = new ArrayList<>();
        BleEventRegistry.getInstance().register(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending quote request and unregisters the listener, so neither keeps the
        // destroyed fragment alive.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        BleEventRegistry.getInstance().unregister(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the store on each resume, for example after StockAddActivity has added a
        // stock.
        stocks = HealthDataStore.getInstance().getStockBox().getAll();

        // Joins the codes with commas, for example "a" and "b" give "a,b"; an empty store gives an
        // empty string.
        StringBuilder builder = new StringBuilder();
        for (Stock stock : stocks) {
            if (builder.length() == 0) {
                builder.append(stock.getCode());
            } else {
                builder.append(",").append(stock.getCode());
            }
        }
        requestStocks(builder.toString());
    }

    @OnClick({R.id.tv_add_stock, R.id.iv_add, R.id.tv_delete_stock, R.id.iv_delete, R.id.bt_sync_stock})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_stock:
            case R.id.iv_add:
                startActivity(new Intent(activity, StockAddActivity.class));
                break;
            case R.id.iv_delete:
            case R.id.tv_delete_stock:
                deleteSelected();
                break;
            case R.id.bt_sync_stock:
                syncToWatch();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the selected stocks from the store first, then from the in-memory list, then
     * redraws; an empty selection changes nothing.
     */
    public final void deleteSelected() {
        HealthDataStore.getInstance().getStockBox().remove(selectedStocks);
        stocks.removeAll(selectedStocks);
        adapter.setList(stocks);
    }

    public void refreshList() {
        adapter.refreshData();
    }
}

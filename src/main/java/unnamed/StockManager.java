/*
 * Fetches quotes for the stocks held in HealthDataStore and sends them out as ScheduleItem
 * records. refresh() builds a Retrofit client, requests the comma-joined codes on the io scheduler
 * and handles the text reply on the Android main thread. parseResponse updates the matching Stock
 * objects, and saveStockRecords passes one record per stock to BluetoothCommandManager. The stocks
 * field is shared: getStockCodes reloads it and the parse and save steps work on that list, so
 * getStockCodes must run first, as refresh ensures.
 */
package unnamed;

import com.ixrinex.data.bean.Stock;
import com.ixrinex.running.bean.StockInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class StockManager {

    public final String tag = "StockManager";

    public static StockManager instance;

    public Disposable disposable;
    public List<Stock> stocks;

    public StockManager() {
    }

    public static StockManager getInstance() {
        if (instance == null) {
            instance = new StockManager();
        }
        return instance;
    }


    /**
     * 获取股票数据
     */
    public void refresh() {
        // Each call builds a new client and keeps only the newest subscription in disposable.
        disposable = new Retrofit.Builder()
                .baseUrl(ApiConfig.url("http://hq.sinajs.cn/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StockApi.class)
                .fetchQuotes(getStockCodes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onResponse,
                        this::onError
                );
    }

    private void onResponse(String string) throws Exception {
        parseResponse(string);
    }

    private void onError(Throwable e) throws Exception {
        Logger.log(tag, "股票请求结果 -》 Error" + e);
    }

    /**
     * Joins codes with commas and no trailing comma, so codes a, b, c give "a,b,c"; an empty store
     * gives an empty string.
     */
    public final String getStockCodes() {
        stocks = HealthDataStore.getInstance().getStockBox().getAll();
        StringBuilder sb = new StringBuilder();
        for (Stock stock : stocks) {
            if (sb.length() == 0) {
                sb.append(stock.getCode());
            } else {
                sb.append(",");
                sb.append(stock.getCode());
            }
        }
        return sb.toString();
    }

    public final void parseResponse(String resultData) {
        String[] lines = resultData.split(";");
        // The segment after the last ';' is never parsed, so a reply with a single segment updates
        // nothing.
        for (int i = 0; i < lines.length - 1; i++) {
            StockInfoBean data = parseLine(lines[i]);
            Logger.log(tag, "股票请求结果 -》" + data);

            for (Stock stock : stocks) {
                // Matches by name, not code, so every stock with that name is updated; a bean from
                // a rejected line has no fields set by parseLine.
                if (stock.getName().equals(data.getStockName())) {
                    stock.setCurrentPrice(data.getCurrentPrice());
                    stock.setTodayLowPrice(data.getTodayLowPrice());
                    stock.setTodayHighPrice(data.getTodayHighPrice());
                    stock.setTodayOpenPrice(data.getTodayOpenPrice());
                    stock.setYesterdayClosePrice(data.getYesterdayClosePrice());
                }
            }
        }
        saveStockRecords();
    }

    public final StockInfoBean parseLine(String line) {
        StockInfoBean data = new StockInfoBean();
        String[] str = line.split("=");
        // A line must split into exactly two parts on '=', so a line whose value contains '=' is
        // left unparsed.
        if (str.length == 2) {
            String[] strings = str[1].replaceAll("\"", "").trim()
                    .split(",");
            // Fewer than 33 comma fields leaves the bean unset; with enough fields, a non-numeric
            // price throws NumberFormatException out of parseLine.
            if (strings.length >= 33) {
                data.setStockName(strings[0]);
                data.setTodayOpenPrice(Double.parseDouble(strings[1]));
                data.setYesterdayClosePrice(Double.parseDouble(strings[2]));
                data.setCurrentPrice(Double.parseDouble(strings[3]));
                data.setTodayHighPrice(Double.parseDouble(strings[4]));
                data.setTodayLowPrice(Double.parseDouble(strings[5]));
                data.setDate(strings[30]);
                data.setTime(strings[31]);
            }
        }

        return data;
    }

    public final void saveStockRecords() {
        ArrayList<ScheduleItem> stockRecords = new ArrayList<>();
        // Every stored stock gets a record, including stocks that no reply line updated; the
        // change value is computed from the current price against yesterday's close.
        for (Stock stock : stocks) {
            ScheduleItem record = new ScheduleItem();
            record.setCode(stock.getCode());
            record.setName(stock.getName());
            record.setCurrentPrice(stock.getCurrentPrice());
            record.setHighPrice(stock.getTodayHighPrice());
            record.setLowPrice(stock.getTodayLowPrice());
            record.setChange(StockCalc.calcChange(stock.getCurrentPrice(), stock.getYesterdayClosePrice()));
            stockRecords.add(record);
        }
        BluetoothCommandManager.getInstance().sendScheduleList(stockRecords);
    }
}

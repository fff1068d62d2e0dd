/*
 * Binds each Stock to a row showing its name, code, current, high and low prices, and the percent
 * change from yesterday's close. The change is coloured red when it rises, green when it falls and
 * grey when it is zero. When checkboxes are shown, toggling a row adds or removes that stock in
 * the list passed to setStocks, so the caller reads the selection from that shared list.
 * setShowCheckBox redraws every row to show or hide the boxes.
 */
package com.ixrinex.running.function.stock;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Stock;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.StockCalc;

public class StockAdapter extends BaseQuickAdapter<Stock, BaseViewHolder> {

    public final String tag = "StockAdapter";

    /**
     * The selection list belongs to the caller. It must be set through setStocks before any
     * checkbox is toggled, because the listener uses it directly.
     */
    public List<Stock> stocks;

    public boolean showCheckBox = false;

    public StockAdapter(int layoutResId, @Nullable List<Stock> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final Stock stock) {
        holder.setText(R.id.tv_stock_name, stock.getName());
        holder.setText(R.id.tv_stock_id, stock.getCode());

        holder.setText(R.id.tv_cur_price, formatPrice(stock.getCurrentPrice()));
        holder.setText(R.id.tv_highest_price, formatPrice(stock.getTodayHighPrice()));
        holder.setText(R.id.tv_lowest_price, formatPrice(stock.getTodayLowPrice()));

        // The change comes from StockCalc using the current price and yesterday's close. The sign
        // of the raw value, not the formatted text, chooses the colour below.
        double increaseV = StockCalc.calcChange(stock.getCurrentPrice(), stock.getYesterdayClosePrice());
        String increase = formatPrice(increaseV);
        // Each branch sets both colours because rows are reused. A change of 0.001 formats as
        // "0.00" but is above zero, so the row shows "+0.00%" in red.
        if (increaseV == 0) {
            Logger.log(tag, "涨幅为0 " + stock.toString());
            holder.setTextColor(R.id.tv_increase, ResourceUtils.getColor(R.color.colorProgressBg));
            holder.setTextColor(R.id.tv_cur_price, ResourceUtils.getColor(R.color.colorProgressBg));
        }
        if (increaseV > 0) {
            // The formatter already writes "-" for falls, so only rises need a "+" prefix.
            increase = "+" + increase;
            holder.setTextColor(R.id.tv_increase, ResourceUtils.getColor(R.color.textRed));
            holder.setTextColor(R.id.tv_cur_price, ResourceUtils.getColor(R.color.textRed));
        }
        if (increaseV < 0) {
            holder.setTextColor(R.id.tv_increase, ResourceUtils.getColor(R.color.colorGreen));
            holder.setTextColor(R.id.tv_cur_price, ResourceUtils.getColor(R.color.colorGreen));
        }

        holder.setGone(R.id.checkBox1, !showCheckBox);
        holder.setText(R.id.tv_increase, increase + "%");

        CheckBox checkBox = holder.getView(R.id.checkBox1);
        // The old listener is removed before the reset. Otherwise setChecked(false) on a reused
        // row would fire the previous stock's listener and drop that stock from the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(false);

        // 设置CheckBox的选中状态监听器
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.log(tag, stock.getName() + " checkBox " + isChecked);

                // 处理股票的选择逻辑
                if (isChecked && !stocks.contains(stock)) {
                    stocks.add(stock);
                } else if (!isChecked && stocks.contains(stock)) {
                    stocks.remove(stock);
                }
            }
        });
    }

    public String formatPrice(double price) {
        // Always gives two decimals: 3.1 becomes "3.10" and 10 becomes "10.00".
        DecimalFormat formatter = new DecimalFormat("0.00");
        return formatter.format(price);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        // Every row is redrawn so the new checkbox visibility applies to rows already on screen.
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }
}

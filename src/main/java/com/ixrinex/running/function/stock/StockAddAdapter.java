/*
 * Shows each search hit's name and a market-prefixed code built from its exchange code and ticker.
 */
package com.ixrinex.running.function.stock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.FinSearchListResponse;

import java.util.List;

/**
 * 搜索列表
 */
public class StockAddAdapter extends BaseQuickAdapter<FinSearchListResponse.FinSearchListItem, BaseViewHolder> {

    public StockAddAdapter(int layoutResId, @Nullable List<FinSearchListResponse.FinSearchListItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FinSearchListResponse.FinSearchListItem item) {
        holder.setText(R.id.tv_stock_name, item.getName());
        String id = "";
        // Matching ignores case: XSHG gives "sh", XSHE gives "sz", and any other code gives "hk".
        // For example, ticker 600000 on XSHG shows as sh600000. This mapping must match the one in
        // StockAddFragment's click handler, because that code is what gets saved for the chosen
        // row.
        if (item.getExchange_code().equalsIgnoreCase("XSHG")) {
            id = "sh" + item.getTicker();
        } else if (item.getExchange_code().equalsIgnoreCase("XSHE")){
            id = "sz" + item.getTicker();
        } else {
            id = "hk" + item.getTicker();
        }
        holder.setText(R.id.tv_stock_id, id);
    }
}

/*
 * Fills the history grid cells from AiDialImgBean entries using the same item_ai_dial layout as
 * the style grid: each recent image path loads through Glide into a rounded view with radius 30,
 * and the bean's style name is set on the label.
 */
package com.ixrinex.running.function.aiDial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.AiDialImgBean;
import com.ixrinex.running.view.RoundedImageView;

import java.util.List;

/**
 * @Description: AI表盘历史记录
 */
public class AiHistoryImgAdapter extends BaseQuickAdapter<AiDialImgBean, BaseViewHolder> {

    public Context context;
    public RequestOptions glideOptions = new RequestOptions().transform(
            new CenterCrop(), new GranularRoundedCorners(30, 30, 30, 30));

    /**
     * The fragment passes its historyList, clears and refills it on state changes, then notifies
     * this adapter.
     */
    public AiHistoryImgAdapter(Context context, @Nullable List<AiDialImgBean> aiList) {
        super(R.layout.item_ai_dial, aiList);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AiDialImgBean item) {
        // The select icon in the shared layout is never touched here, so it keeps whatever
        // visibility the layout gives it.
        RoundedImageView image = helper.getView(R.id.ai_style_img);
        image.setRadius(30);
        Glide.with(context).load(item.getPath()).into(image);
        helper.setText(R.id.ai_style_tv, item.getStyleName());

    }
}

/*
 * Fills each item_ai_dial cell of the style grid from one AiDialImgBean: the image at the bean's
 * path loads through Glide into a rounded view, the style name goes into the label, and the select
 * icon shows only for the selected bean.
 */
package com.ixrinex.running.function.aiDial;

import android.content.Context;

import androidx.annotation.NonNull;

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
 * @Description: AI表盘
 */
public class AiDialAdapter extends BaseQuickAdapter<AiDialImgBean, BaseViewHolder> {

    public Context context;
    public RequestOptions glideOptions = new RequestOptions().transform(
            new CenterCrop(), new GranularRoundedCorners(30, 30, 30, 30));

    public AiDialAdapter(Context context, List<AiDialImgBean> aiList) {
        // The fragment passes its styleList here and changes entries through getData and setData.
        super(R.layout.item_ai_dial, aiList);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AiDialImgBean item) {
        RoundedImageView imageView = helper.getView(R.id.ai_style_img);
        // The corner radius is set on the view itself on every bind.
        imageView.setRadius(30);
        Glide.with(context).load(item.getPath()).into(imageView);
        helper.setText(R.id.ai_style_tv, item.getStyleName());
        // Visibility follows isSelected, which the fragment's click handler flips for the old and
        // new positions.
        helper.setVisible(R.id.select_icon, item.isSelected());
    }
}

/*
 * Shows a list of ItemMoreDial previews, each loaded from its URL into a DialHolder, and tracks
 * one selected dial. Binding happens in convertPayloads, which records the position of any item
 * flagged as selected in selectedPosition. A tap on a row's frame calls selectItem, which moves
 * the selected flag in the data list, redraws every row and reports the new position to the
 * listener set through setListener.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.ItemMoreDial;

import java.util.List;

import unnamed.ResourceUtils;

public class MoreDialAdapter extends BaseTurboAdapter<ItemMoreDial, BaseViewHolder> {
    /**
     * -1 means no selection has been seen yet. Otherwise it holds the adapter position whose item
     * carries the selected flag.
     */
    public int selectedPosition = -1;
    public OnDialSelectedListener listener;

    public MoreDialAdapter(Context context, List<ItemMoreDial> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @Override
    public void convertPayloads(BaseViewHolder holder, ItemMoreDial data, List<Object> payloads) {
        if (holder instanceof DialHolder) {
            boolean isSelected = data.isSelected();
            final int position = holder.getAdapterPosition();
            // Only a selected item updates selectedPosition, so binding unselected rows keeps the
            // last known selection.
            selectedPosition = isSelected ? position : selectedPosition;
            // The image, background and click listener are set only on a full bind. A bind that
            // carries payloads changes nothing visible.
            if (payloads.isEmpty()) {
                // Glide caches the image on disk and shows more_error both while loading and when
                // the load fails.
                Glide.with(ResourceUtils.getContext())
                        .load(data.getDiaUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.more_error)
                        .error(R.mipmap.more_error)
                        .into(((DialHolder) holder).imgIcon);
                ((DialHolder) holder).llFrame.setBackgroundResource(isSelected ? R.drawable.bg_more_dial_selected : R.drawable.bg_more_dial_default);
                ((DialHolder) holder).llFrame.setOnClickListener(view -> selectItem(position, view));
            }
        }
    }

    /**
     * Clears the flag on the previously tracked item before flagging the tapped one, so the old
     * and new selections never both stay flagged. notifyDataSetChanged then rebinds all rows so
     * their backgrounds follow the flags.
     */
    private void selectItem(int position, View view) {
        if (selectedPosition != -1) {
            data.get(selectedPosition).setSelected(false);
        }
        data.get(position).setSelected(true);
        selectedPosition = position;
        notifyDataSetChanged();
        // Called after the redraw is requested, with the new position. setListener must have been
        // called first.
        listener.onSelected(selectedPosition);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DialHolder(inflateItemView(R.layout.item_more_dial, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, ItemMoreDial data) {

    }

    public void setListener(OnDialSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDialSelectedListener {
        void onSelected(int position);
    }

    public class DialHolder extends BaseViewHolder {

        @BindView(R.id.img_more_dial_icon)
        public ImageView imgIcon;

        @BindView(R.id.ll_more_dial_frame)
        public LinearLayout llFrame;

        public DialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
